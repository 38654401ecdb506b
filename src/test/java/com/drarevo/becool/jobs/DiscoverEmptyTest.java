package com.drarevo.becool.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.LifestyleContentFragment;
import com.drarevo.becool.fragment.LifestyleFragment;
import com.drarevo.becool.fragment.LifestyleFragment2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Discover: a sub-category with no content left says so and hides the vote buttons. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverEmptyTest {
	@After
	public void tearDown() {
		ScreensSupport.close();
	}

	@Test
	public void emptySubCategoryShowsTheMessageWithoutButtons() throws Exception {
		ScreensSupport.signIn(ScreensSupport.user("Ayse", "female", 0));
		ScreensSupport.location();
		MainActivity main = ScreensSupport.main(1);
		GridView categories = (GridView) ScreensSupport.page(main, LifestyleFragment.class).findViewById(R.id.grd_lifestyle_categories);
		// astrology: its second sign has no content on the web API
		categories.getAdapter().getView(4, null, categories).performClick();
		TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("discoverstep2fragment") != null, 20000);
		GridView subs = (GridView) ScreensSupport.page(main, LifestyleFragment2.class).findViewById(R.id.grd_lifestyle_categories);
		subs.getAdapter().getView(1, null, subs).performClick();
		TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000);
		assertEquals("There is nothing new here yet.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		View content = ScreensSupport.page(main, LifestyleContentFragment.class);
		assertEquals(View.GONE, content.findViewById(R.id.rel_buttons).getVisibility());
		assertEquals(0, ((android.view.ViewGroup) content.findViewById(R.id.lifestyle_content_layoutview)).getChildCount());
	}
}
