/*
 * Robolectric test of the settings fragment's search filters, entered the way a finger would enter
 * them. It taps the intro image away, switches the male toggle off and drags the distance and age
 * bars. It then checks the values saved in UserSession and opens a second fragment to see that it
 * shows those values again. drag feeds a down event, ten moves and an up, then idles the main
 * looper so the listeners' queued work has run before anything is checked.
 */
package com.drarevo.becool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.SettingsFragment;
import com.drarevo.becool.function.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The search filters on the settings screen: set by hand, kept, and shown again. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Drags a finger across the view from fromX to toX (fractions of its width). */
	private static void drag(View view, float fromX, float toX) {
		// y is the vertical middle of the view; w turns the fractional positions into pixels.
		float y = view.getHeight() / 2f, w = view.getWidth();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX * w, y, 0));
		// Ten moves, evenly spaced 10 ms apart; going from 0.5 to 0.25, the move with i = 4 lands
		// at 0.5 - 0.25 * 4 / 10 = 0.4 of the width.
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, (fromX + (toX - fromX) * i / 10) * w, y, 0));
		// The up event comes at t + 120, after the last move at t + 100, so the gesture ends where
		// the last move left it.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX * w, y, 0));
		ShadowLooper.idleMainLooper();
	}

	/** Touches the toggle as a finger would (the listeners only take pressed changes). */
	private static void press(ToggleButton toggle) {
		// The toggle is marked pressed only around the click and released afterwards, so later
		// programmatic changes are not taken as touches.
		toggle.setPressed(true);
		toggle.performClick();
		toggle.setPressed(false);
	}

	@Test
	public void filtersAreStoredAndShownAgain() {
		TestSupport.Host host = TestSupport.show(new SettingsFragment());
		View intro = host.findViewById(R.id.img_more_ayarlar);
		assertEquals(View.VISIBLE, intro.getVisibility());
		intro.performClick();
		assertEquals(View.GONE, intro.getVisibility());

		// Pressing switches the male filter off; the session later reads 0 for male and 1 for
		// female.
		press((ToggleButton) host.findViewById(R.id.show_male_toggle));
		SeekBar distance = (SeekBar) host.findViewById(R.id.range_dist_seekbar);
		drag(distance, 0.5f, 0.25f);
		// The age range control is a ViewGroup, and the drags go to its first child.
		View ages = ((ViewGroup) host.findViewById(R.id.range_age_seekbar)).getChildAt(0);
		// The first drag starts near the left end, so it moves the lower thumb; the second starts
		// near the right end and moves the upper thumb.
		drag(ages, 0.02f, 0.5f);
		drag(ages, 0.98f, 0.75f);

		UserSession session = new UserSession(TestSupport.application());
		assertEquals(0, session.getShowMale());
		assertEquals(1, session.getShowFemale());
		assertEquals(distance.getProgress() + "", session.getDistance());
		int min = Integer.parseInt(session.getMinAge()), max = Integer.parseInt(session.getMaxAge());
		// The exact ages depend on how the widget maps pixels to years, so only a range is
		// checked, and it keeps min below max.
		assertTrue(min > 30 && min < 48 && max > min && max < 60);
		assertEquals(min + "-" + max, ((TextView) host.findViewById(R.id.range_age_selected_tv)).getText().toString());

		// the screen opened again shows the stored filters, without the intro
		TestSupport.Host again = TestSupport.show(new SettingsFragment());
		assertEquals(View.GONE, again.findViewById(R.id.img_more_ayarlar).getVisibility());
		assertFalse(((ToggleButton) again.findViewById(R.id.show_male_toggle)).isChecked());
		assertTrue(((ToggleButton) again.findViewById(R.id.show_female_toggle)).isChecked());
		// The second screen is compared with the first screen's seek bar, not with a fixed number.
		assertEquals(distance.getProgress(), ((SeekBar) again.findViewById(R.id.range_dist_seekbar)).getProgress());
		assertEquals(distance.getProgress() + " km.", ((TextView) again.findViewById(R.id.range_dist_tv)).getText().toString());
		assertEquals(min + "-" + max, ((TextView) again.findViewById(R.id.range_age_selected_tv)).getText().toString());
	}
}
