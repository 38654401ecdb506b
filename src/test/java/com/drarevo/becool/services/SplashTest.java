/*
 * Checks the splash screen's delayed hand-off. One instance is finished and destroyed before 3 s
 * of main-looper time pass and must start nothing. A second one, left running, must have started
 * SignupActivity by then.
 */
package com.drarevo.becool.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarevo.becool.SignupActivity;
import com.drarevo.becool.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The splash screen registers for push, then opens sign-up; left before that, it opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void opensSignupAfterItsDelayUnlessLeft() {
		ActivityController<SplashScreenActivity> left = Robolectric.buildActivity(SplashScreenActivity.class).setup();
		left.get().finish();
		left.pause().stop().destroy();
		// Runs 3 s of posted tasks after the destroy, so a start the splash still had scheduled
		// would show up here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(left.get()).getNextStartedActivity());

		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(SignupActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
