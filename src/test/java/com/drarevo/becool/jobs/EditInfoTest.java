/*
 * Signs in a new female user, opens the edit-info screen from Edit profile and checks that the
 * form starts from the session's name and gender. It then checks that an empty name is refused,
 * and that a changed name and gender are saved both in the session and on the web API, read back
 * through getProfile.
 */
package com.drarevo.becool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.EditInfoFragment;
import com.drarevo.becool.function.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Edit profile, edit info: name and gender start from the session and are saved on the web API. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoTest {
	@After
	public void tearDown() {
		// Runs after every test, so the chat teardown happens even when an assertion fails.
		TestSupport.closeChat();
	}

	@Test
	public void editedNameAndGenderAreSaved() throws Exception {
		JSONObject me = TestSupport.user("Ayse", "female", 0);
		UserSession session = TestSupport.signIn(me);
		MainActivity main = ScreensSupport.editProfile(41);
		// The fragment's view is read only after the spinner exists, so the lookups below find the
		// form.
		TestSupport.idleUntil(() -> main.findViewById(R.id.spn_gender) != null, 20000);
		View info = TestSupport.fragmentView(main, EditInfoFragment.class);
		EditText name = (EditText) info.findViewById(R.id.edt_name);
		Spinner gender = (Spinner) info.findViewById(R.id.spn_gender);
		assertEquals("Ayse", name.getText().toString());
		// Position 1 is what the form shows for the session's "female"; the save below picks
		// position 0 and expects "male".
		assertEquals(1, gender.getSelectedItemPosition());

		name.setText("");
		info.findViewById(R.id.btn_save).performClick();
		// An empty name leaves an error on the field, and the test relies on this click not
		// saving, since the later wait looks only for the new values.
		assertNotNull(name.getError());
		name.setText("Aysel");
		gender.setSelection(0);
		info.findViewById(R.id.btn_save).performClick();
		// The session's gender changes only once the save reply is applied, so the name is checked
		// after this wait.
		TestSupport.idleUntil(() -> "male".equals(session.getGender()), 20000);
		assertEquals("Aysel", session.getFirstname());
		JSONObject saved = TestSupport.api("getProfile", "user_id", me.getString("id")).getJSONObject("user");
		assertEquals("Aysel", saved.getString("firstname"));
		assertEquals("male", saved.getString("gender"));
	}
}
