package com.drarevo.becool.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.EditProfileFragment;
import com.drarevo.becool.function.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Edit profile, choose school: the tapped school is saved and shown in the menu. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {
	@After
	public void tearDown() {
		ScreensSupport.close();
	}

	@Test
	public void tappedSchoolIsSavedAndShownInTheMenu() throws Exception {
		ScreensSupport.signIn(ScreensSupport.user("Ayse", "female", 0));
		JSONObject school = ScreensSupport.api("getSchools").getJSONArray("schools").getJSONObject(2);
		MainActivity main = ScreensSupport.editProfile(42);
		TestSupport.idleUntil(() -> main.findViewById(R.id.list_school) != null
				&& ((ListView) main.findViewById(R.id.list_school)).getAdapter() != null, 20000);
		ListView schools = (ListView) main.findViewById(R.id.list_school);
		schools.getAdapter().getView(2, null, schools).performClick();
		TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& main.findViewById(R.id.list_school) == null, 20000);
		assertEquals("Your school is saved: " + school.getString("name"),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertEquals(school.getString("name"), new UserSession(main).getSchoolName());
		ListView menu = (ListView) ScreensSupport.page(main, EditProfileFragment.class).findViewById(R.id.list_edit_profile);
		assertEquals(main.getString(R.string.menu_editprofile_choose_school) + " - " + school.getString("name"),
				((TextView) menu.getAdapter().getView(1, null, menu).findViewById(R.id.txt_more_title)).getText().toString());
	}
}
