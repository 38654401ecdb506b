/*
 * Gives two women three likes each, puts only one of them in a school, and checks the female
 * leaderboard with and without the school filter. board scans the fragment manager for a
 * FemaleLeaderboardFragment whose school_id argument matches, which tells the filtered board apart
 * from the unfiltered one. It collects that board's row titles once its list has an adapter.
 * Choosing a school in the filter must not change the school saved in the session.
 */
package com.drarevo.becool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.FemaleLeaderboardFragment;
import com.drarevo.becool.function.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Leaderboard: the female board, then the board of one school through the filter. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
	@After
	public void tearDown() {
		TestSupport.closeChat();
	}

	/** The rows of the female board asked for this school (null: no filter), once loaded. */
	static List<String> board(MainActivity main, String schoolId) {
		// Filled inside the wait, but only on the pass that finds the adapter and returns true, so
		// the rows are collected once.
		List<String> rows = new ArrayList<String>();
		TestSupport.idleUntil(() -> {
			for (Fragment f : main.getSupportFragmentManager().getFragments())
				if (f instanceof FemaleLeaderboardFragment && f.getView() != null
						&& java.util.Objects.equals(schoolId, f.getArguments().getString("school_id"))) {
					ListView list = (ListView) f.getView().findViewById(R.id.list_leaderboard_cools);
					for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
						rows.add(ScreensSupport.rowTitle(list, i));
					// Ends the wait as soon as the matching fragment has an adapter, even an empty
					// one.
					return list.getAdapter() != null;
				}
			return false;
		}, 20000);
		return rows;
	}

	@Test
	public void femaleBoardAndItsSchoolFilter() throws Exception {
		JSONObject me = TestSupport.user("Ahmet", "male", 0);
		JSONObject deniz = TestSupport.user("Deniz", "female", 0);
		JSONObject ece = TestSupport.user("Ece", "female", 0);
		// Each of the three men, the signed-in one included, likes both women, so both have the
		// same count.
		for (JSONObject fan : new JSONObject[] { me, TestSupport.user("Fatih", "male", 0), TestSupport.user("Gokhan", "male", 0) })
			for (JSONObject girl : new JSONObject[] { deniz, ece })
				TestSupport.api("voteUser", "user_id", fan.getString("id"), "voted_user_id", girl.getString("id"), "type", "like");
		// Index 1 of the API's school list is used, and row 1 of the filter list is expected to
		// show the same school.
		JSONObject school = TestSupport.api("getSchools").getJSONArray("schools").getJSONObject(1);
		TestSupport.api("submitSchool", "user_id", deniz.getString("id"), "school_id", school.getString("id"));
		TestSupport.signIn(me);
		MainActivity main = TestSupport.mainScreen(3);
		List<String> all = board(main, null);
		assertTrue(all.contains("Deniz, " + deniz.getString("age")));
		assertTrue(all.contains("Ece, " + ece.getString("age")));

		main.findViewById(R.id.btn_leaderboard_filter).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.list_school) != null
				&& ((ListView) main.findViewById(R.id.list_school)).getAdapter() != null, 20000);
		ListView schools = (ListView) main.findViewById(R.id.list_school);
		assertEquals(school.getString("name"), ScreensSupport.rowTitle(schools, 1));
		TestSupport.rowView(schools, 1).performClick();
		List<String> filtered = board(main, school.getString("id"));
		assertTrue(filtered.contains("Deniz, " + deniz.getString("age")));
		assertFalse(filtered.contains("Ece, " + ece.getString("age")));
		// The filter's choice is not stored as the user's own school.
		assertEquals("", new UserSession(main).getSchoolName());
	}
}
