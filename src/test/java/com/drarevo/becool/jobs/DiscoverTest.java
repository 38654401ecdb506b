/*
 * Robolectric tests of the Discover page of MainActivity. categories finds the tile grid inside a
 * given fragment's view. openCategory taps a tile, then waits for the fragment tagged
 * "discoverstep2fragment" and returns its grid. The first test checks the category tiles, opens a
 * sub-category and votes on its top card. It then checks through the web API that the card is
 * gone. The second test opens a sub-category with nothing left and checks the message and the
 * hidden buttons. tearDown closes the chat through TestSupport.
 */
package com.drarevo.becool.jobs;

import static com.drarevo.becool.TestSupport.fragmentView;
import static com.drarevo.becool.TestSupport.rowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.LifestyleContentFragment;
import com.drarevo.becool.fragment.LifestyleFragment;
import com.drarevo.becool.fragment.LifestyleSubcategoryFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Discover: the categories, a sub-category and its content cards with a vote, or its end. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
	@After
	public void tearDown() {
		TestSupport.closeChat();
	}

	/**
	 * The page class picks which fragment's grid is searched, since the main and sub-category
	 * pages use the same grid id.
	 */
	static GridView categories(MainActivity main, Class<? extends android.support.v4.app.Fragment> page) {
		return (GridView) fragmentView(main, page).findViewById(R.id.grd_lifestyle_categories);
	}

	/** Taps the category's tile; returns the sub-category grid it opens. */
	static GridView openCategory(MainActivity main, int category) {
		rowView(categories(main, LifestyleFragment.class), category).performClick();
		// The sub-category fragment is added under this tag; the grid is read only after it
		// appears.
		TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("discoverstep2fragment") != null, 20000);
		return categories(main, LifestyleSubcategoryFragment.class);
	}

	@Test
	public void categoryOpensContentCardsAndALikeIsSaved() throws Exception {
		TestSupport.newPlace();
		JSONObject me = TestSupport.user("Ayse", "female", 0);
		TestSupport.signIn(me);
		TestSupport.location();
		MainActivity main = TestSupport.mainScreen(1);
		GridView categories = categories(main, LifestyleFragment.class);
		// There are 19 category tiles, and the one at position 15 is not available yet, so it
		// carries the "soon" label.
		assertEquals(19, categories.getAdapter().getCount());
		assertEquals(main.getString(R.string.lifestyle_soon),
				((TextView) rowView(categories, 15).findViewById(R.id.txt_lifestyle_state)).getText().toString());
		// a "soon" tile recycled for a category that is there keeps no label
		View recycled = categories.getAdapter().getView(0, rowView(categories, 15), categories);
		assertEquals("", ((TextView) recycled.findViewById(R.id.txt_lifestyle_state)).getText().toString());
		GridView subs = openCategory(main, 0);
		assertEquals(main.getString(R.string.lifestyle_dizi),
				((TextView) rowView(subs, 1).findViewById(R.id.txt_lifestyle_title)).getText().toString());
		rowView(subs, 0).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.lifestyle_content_layoutview) != null, 20000);
		View content = fragmentView(main, LifestyleContentFragment.class);
		ViewGroup cards = (ViewGroup) content.findViewById(R.id.lifestyle_content_layoutview);
		TestSupport.idleUntil(() -> cards.getChildCount() == 3, 20000);
		// The top card is the last child, index 2 of the three.
		String top = ((TextView) cards.getChildAt(2).findViewById(R.id.txt_firstname)).getText().toString();

		content.findViewById(R.id.btn_cool).performClick();
		// Pass stays disabled while the vote is sent and is enabled again once it is done, leaving
		// two cards.
		assertFalse(content.findViewById(R.id.btn_pass).isEnabled());
		TestSupport.idleUntil(() -> content.findViewById(R.id.btn_pass).isEnabled(), 20000);
		assertEquals(2, cards.getChildCount());
		// Tile position 0 is queried as cat_id "1" with sub_cat_id "0"; two events are left after
		// the vote.
		JSONArray left = TestSupport.api("getLifestylev1", "user_id", me.getString("id"), "cat_id", "1", "sub_cat_id", "0").getJSONArray("events");
		assertEquals(2, left.length());
		for (int i = 0; i < left.length(); i++)
			assertFalse(top.equals(left.getJSONObject(i).getString("adi")));
	}

	/** A sub-category with no content left says so and hides the vote buttons. */
	@Test
	public void emptySubCategoryShowsTheMessageWithoutButtons() throws Exception {
		TestSupport.signIn(TestSupport.user("Ayse", "female", 0));
		TestSupport.location();
		MainActivity main = TestSupport.mainScreen(1);
		// astrology: its second sign has no content on the web API
		rowView(openCategory(main, 4), 1).performClick();
		TestSupport.idleUntil(() -> TestSupport.shownMessage() != null, 20000);
		// The message comes from the app for an empty sub-category.
		assertEquals("Burada henüz yeni bir şey yok.", TestSupport.shownMessage());
		View content = fragmentView(main, LifestyleContentFragment.class);
		// The vote buttons are gone and no card was added.
		assertEquals(View.GONE, content.findViewById(R.id.rel_buttons).getVisibility());
		assertEquals(0, ((ViewGroup) content.findViewById(R.id.lifestyle_content_layoutview)).getChildCount());
	}
}
