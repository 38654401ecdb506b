package com.drarevo.becool.jobs;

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
import com.drarevo.becool.fragment.LifestyleFragment2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Discover: the categories, a sub-category and its content cards with a vote. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
	@After
	public void tearDown() {
		ScreensSupport.close();
	}

	static View tile(GridView grid, int i) {
		return grid.getAdapter().getView(i, null, grid);
	}

	@Test
	public void categoryOpensContentCardsAndALikeIsSaved() throws Exception {
		ScreensSupport.newPlace();
		JSONObject me = ScreensSupport.user("Ayse", "female", 0);
		ScreensSupport.signIn(me);
		ScreensSupport.location();
		MainActivity main = ScreensSupport.main(1);
		GridView categories = (GridView) ScreensSupport.page(main, LifestyleFragment.class).findViewById(R.id.grd_lifestyle_categories);
		assertEquals(19, categories.getAdapter().getCount());
		assertEquals(main.getString(R.string.lifestyle_soon),
				((TextView) tile(categories, 15).findViewById(R.id.txt_lifestyle_state)).getText().toString());
		tile(categories, 0).performClick();
		TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("discoverstep2fragment") != null, 20000);
		GridView subs = (GridView) ScreensSupport.page(main, LifestyleFragment2.class).findViewById(R.id.grd_lifestyle_categories);
		assertEquals(main.getString(R.string.lifestyle_dizi),
				((TextView) tile(subs, 1).findViewById(R.id.txt_lifestyle_title)).getText().toString());
		tile(subs, 0).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.lifestyle_content_layoutview) != null, 20000);
		View content = ScreensSupport.page(main, LifestyleContentFragment.class);
		ViewGroup cards = (ViewGroup) content.findViewById(R.id.lifestyle_content_layoutview);
		TestSupport.idleUntil(() -> cards.getChildCount() == 3, 20000);
		String top = ((TextView) cards.getChildAt(2).findViewById(R.id.txt_firstname)).getText().toString();

		content.findViewById(R.id.btn_cool).performClick();
		assertFalse(content.findViewById(R.id.btn_pass).isEnabled());
		TestSupport.idleUntil(() -> content.findViewById(R.id.btn_pass).isEnabled(), 20000);
		assertEquals(2, cards.getChildCount());
		JSONArray left = ScreensSupport.api("getLifestylev1", "user_id", me.getString("id"), "cat_id", "1", "sub_cat_id", "0").getJSONArray("events");
		assertEquals(2, left.length());
		for (int i = 0; i < left.length(); i++)
			assertFalse(top.equals(left.getJSONObject(i).getString("adi")));
	}
}
