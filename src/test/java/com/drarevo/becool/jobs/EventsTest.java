package com.drarevo.becool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.MoreFragment;
import com.drarevo.becool.fragment.SpeedNetworkingFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** More, speed networking: join an event, then leave it. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
	@After
	public void tearDown() {
		ScreensSupport.close();
	}

	@Test
	public void joiningHighlightsTheEventAndTappingItAgainLeavesIt() throws Exception {
		JSONObject me = ScreensSupport.user("Ayse", "female", 0);
		ScreensSupport.signIn(me);
		MainActivity main = ScreensSupport.main(4);
		ScreensSupport.tapRow(ScreensSupport.page(main, MoreFragment.class), R.id.list_more, 57);
		TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.menu_more_speed_networking)) != null, 20000);
		GridView grid = (GridView) ScreensSupport.page(main, SpeedNetworkingFragment.class).findViewById(R.id.grd_lifestyle_categories);
		TestSupport.idleUntil(() -> grid.getAdapter() != null, 20000);
		ListAdapter before = grid.getAdapter();
		assertEquals(ScreensSupport.api("getEvents", "user_id", me.getString("id")).getJSONArray("events").length(), before.getCount());

		before.getView(0, null, grid).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(main.getString(R.string.info_add_event), shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> grid.getAdapter() != before, 20000);
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("You joined"));
		assertTrue(grid.getAdapter().getView(0, null, grid).findViewById(R.id.rel_lf).getBackground() instanceof GradientDrawable);
		assertEquals("1", ScreensSupport.api("getEvents", "user_id", me.getString("id")).getJSONArray("user_events").getJSONObject(0).getString("value"));

		ListAdapter joined = grid.getAdapter();
		joined.getView(0, null, grid).performClick();
		AlertDialog leave = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(main.getString(R.string.info_remove_event), shadowOf(leave).getMessage().toString());
		leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> grid.getAdapter() != joined, 20000);
		assertEquals("", ScreensSupport.api("getEvents", "user_id", me.getString("id")).getJSONArray("user_events").getJSONObject(0).getString("value"));
	}
}
