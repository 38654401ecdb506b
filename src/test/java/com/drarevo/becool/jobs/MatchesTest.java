/*
 * Makes two matches for a new user, the second one a second later, then opens cool matches from
 * the More list. The list must show the later match first and keep the default picture when a row
 * with a loaded photo is recycled for a user who has none. It must also narrow its rows to the
 * search text and open the tapped match's profile, which profile finds among the fragments that
 * have a view.
 */
package com.drarevo.becool.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.CoolMatchesFragment;
import com.drarevo.becool.fragment.ProfileFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** More, cool matches: the list newest first, its search and a match's profile. */
@RunWith(RobolectricTestRunner.class)
public class MatchesTest {
	@After
	public void tearDown() {
		TestSupport.closeChat();
	}

	@Test
	public void listShowsTheMatchesAndOpensAProfile() throws Exception {
		JSONObject me = TestSupport.user("Ayse", "female", 0);
		JSONObject burak = TestSupport.user("Burak", "male", 0);
		// register rather than user, so Cem has no photo and his row needs the default picture.
		JSONObject cem = TestSupport.register("Cem", "male", 0); // no photo
		TestSupport.match(me, burak);
		// Keeps the two match times apart, so newest first puts Cem before Burak.
		Thread.sleep(1100);
		TestSupport.match(me, cem);
		TestSupport.signIn(me);
		MainActivity main = TestSupport.mainScreen(4);
		TestSupport.tapRow((ListView) main.findViewById(R.id.list_more), 51);
		TestSupport.idleUntil(() -> main.findViewById(R.id.list_cool_matches) != null, 20000);
		ListView list = (ListView) main.findViewById(R.id.list_cool_matches);
		TestSupport.idleUntil(() -> list.getAdapter() != null, 20000);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Cem, " + cem.getString("age"), ScreensSupport.rowTitle(list, 0));
		assertEquals("Burak, " + burak.getString("age"), ScreensSupport.rowTitle(list, 1));
		// Burak's row, once his photo is in, recycled for Cem: the default picture, not Burak's
		View row = TestSupport.rowView(list, 1);
		ImageView photo = (ImageView) row.findViewById(R.id.img_more_icon);
		TestSupport.idleUntil(() -> photo.getDrawable() instanceof BitmapDrawable
				&& shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.default_user_circle, 20000);
		// Rebinds Burak's row view for position 0, Cem's row, as the list does when it recycles a
		// row.
		list.getAdapter().getView(0, row, list);
		assertEquals(R.drawable.default_user_circle, shadowOf(photo.getDrawable()).getCreatedFromResId());

		((EditText) TestSupport.fragmentView(main, CoolMatchesFragment.class).findViewById(R.id.et_search)).setText("bu");
		// Only Burak's row is left for "bu", so the search ignores case.
		assertEquals(1, list.getAdapter().getCount());
		TestSupport.rowView(list, 0).performClick();
		TestSupport.idleUntil(() -> profile(main) != null, 20000);
		// The opened profile's user_id argument must be the tapped match's id.
		assertEquals(burak.getString("id"), profile(main).getArguments().getString("user_id"));
	}

	/**
	 * Returns the first ProfileFragment that has a view, or null, so the wait above can poll it.
	 */
	static Fragment profile(MainActivity main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof ProfileFragment && f.getView() != null)
				return f;
		return null;
	}
}
