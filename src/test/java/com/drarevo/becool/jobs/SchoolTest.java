/*
 * Opens the choose-school screen of Edit profile and taps the third school. The list must close
 * with a message naming that school, and the session must store its name. The second row of the
 * Edit profile menu must then show the name after its title.
 */
package com.drarevo.becool.jobs;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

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

/** Edit profile, choose school: the tapped school is saved and shown in the menu. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {
	@After
	public void tearDown() {
		TestSupport.closeChat();
	}

	@Test
	public void tappedSchoolIsSavedAndShownInTheMenu() throws Exception {
		TestSupport.signIn(TestSupport.user("Ayse", "female", 0));
		// Index 2 of the API's list is matched against row 2 of the screen's list.
		JSONObject school = TestSupport.api("getSchools").getJSONArray("schools").getJSONObject(2);
		MainActivity main = ScreensSupport.editProfile(42);
		TestSupport.idleUntil(() -> main.findViewById(R.id.list_school) != null
				&& ((ListView) main.findViewById(R.id.list_school)).getAdapter() != null, 20000);
		ListView schools = (ListView) main.findViewById(R.id.list_school);
		TestSupport.rowView(schools, 2).performClick();
		// Waits for both the message and the school list going away, so the menu is read after the
		// school screen has closed.
		TestSupport.idleUntil(() -> TestSupport.shownMessage() != null
				&& main.findViewById(R.id.list_school) == null, 20000);
		assertEquals("Okulunuz kaydedildi: " + school.getString("name"), TestSupport.shownMessage());
		assertEquals(school.getString("name"), new UserSession(main).getSchoolName());
		ListView menu = (ListView) TestSupport.fragmentView(main, EditProfileFragment.class).findViewById(R.id.list_edit_profile);
		// The menu joins the title and the school name with " - ".
		assertEquals(main.getString(R.string.menu_editprofile_choose_school) + " - " + school.getString("name"),
				ScreensSupport.rowTitle(menu, 1));
	}
}
