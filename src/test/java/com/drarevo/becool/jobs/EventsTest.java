/*
 * Signs in, opens speed networking from the More list and checks that the event grid shows as many
 * events as getEvents returns. Tapping an event asks for confirmation. Confirming joins it, gives
 * its row a GradientDrawable background and sets the user's value to "1" on the API. Tapping it
 * again and confirming leaves it and clears that value. Each step waits for the grid to get a new
 * adapter, which is how the screen shows that the reply has been applied.
 */
package com.drarevo.becool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ListAdapter;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.SpeedNetworkingFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** More, speed networking: join an event, then leave it. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
	@After
	public void tearDown() {
		// Runs after every test, so the chat teardown happens even when an assertion fails.
		TestSupport.closeChat();
	}

	@Test
	public void joiningHighlightsTheEventAndTappingItAgainLeavesIt() throws Exception {
		JSONObject me = TestSupport.user("Ayse", "female", 0);
		TestSupport.signIn(me);
		MainActivity main = TestSupport.mainScreen(4);
		TestSupport.tapRow((ListView) main.findViewById(R.id.list_more), 57);
		// The speed networking fragment is found by a tag equal to its menu title string.
		TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.menu_more_speed_networking)) != null, 20000);
		GridView grid = (GridView) TestSupport.fragmentView(main, SpeedNetworkingFragment.class).findViewById(R.id.grd_lifestyle_categories);
		TestSupport.idleUntil(() -> grid.getAdapter() != null, 20000);
		// Kept so that the wait after confirming can tell when the grid gets a fresh adapter.
		ListAdapter before = grid.getAdapter();
		assertEquals(TestSupport.api("getEvents", "user_id", me.getString("id")).getJSONArray("events").length(), before.getCount());

		before.getView(0, null, grid).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog shows the add-event text, so the event is not joined yet.
		assertEquals(main.getString(R.string.info_add_event), TestSupport.shownMessage());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> grid.getAdapter() != before, 20000);
		assertTrue(TestSupport.shownMessage().endsWith(" etkinliğine katıldınız."));
		View selected = TestSupport.rowView(grid, 0);
		// Only the joined event's row gets a drawn background; the next line checks that a
		// recycled row loses it.
		assertTrue(selected.findViewById(R.id.rel_lf).getBackground() instanceof GradientDrawable);
		// the selected event's row, recycled for another event, is plain again
		assertNull(grid.getAdapter().getView(1, selected, grid).findViewById(R.id.rel_lf).getBackground());
		// The first user_events entry belongs to the joined event: "1" marks it joined, and the
		// empty string checked at the end marks it left.
		assertEquals("1", TestSupport.api("getEvents", "user_id", me.getString("id")).getJSONArray("user_events").getJSONObject(0).getString("value"));

		// The adapter after joining is kept, so the next wait can see it replaced again.
		ListAdapter joined = grid.getAdapter();
		joined.getView(0, null, grid).performClick();
		AlertDialog leave = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Tapping an event already joined asks about removing it instead of adding it.
		assertEquals(main.getString(R.string.info_remove_event), TestSupport.shownMessage());
		leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> grid.getAdapter() != joined, 20000);
		assertEquals("", TestSupport.api("getEvents", "user_id", me.getString("id")).getJSONArray("user_events").getJSONObject(0).getString("value"));
	}
}
