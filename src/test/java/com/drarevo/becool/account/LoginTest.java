/*
 * logIn builds a fresh SignupActivity, fills the e-mail form and taps login; each test then waits
 * with idleUntil for what it expects: a started MainActivity, a message dialog, or a given
 * fragment in the login screen's pager, found through signupPage. Users made with TestSupport.user
 * already have a birth date and a photo and go straight to MainActivity; a user made only with
 * register lands on step 2, and one given a birth date through updateEmail lands on step 3.
 * Results are checked in the stored UserSession and in the profile the web API returns.
 */
package com.drarevo.becool.account;

import static com.drarevo.becool.TestSupport.api;
import static com.drarevo.becool.TestSupport.signupPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;

import com.dd.processbutton.iml.ActionProcessButton;
import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.SignupActivity;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.CropPhotoFragment;
import com.drarevo.becool.fragment.LoginStep2Fragment;
import com.drarevo.becool.fragment.LoginStep3Fragment;
import com.drarevo.becool.function.UserSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * E-mail login on the login screen that SignupActivity opens, and profile steps 2 (e-mail and
 * birth date) and 3 (first photo) that it leads an account lacking them to.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private static SignupActivity logIn(String email, String password) {
		// Nothing is awaited here; each caller waits for the outcome it expects.
		SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edt_email)).setText(email);
		((EditText) activity.findViewById(R.id.edt_password)).setText(password);
		activity.findViewById(R.id.btn_login).performClick();
		return activity;
	}

	@Test
	public void logsInAndOpensMainActivity() throws Exception {
		JSONObject user = TestSupport.user("Ayla", "female", 0);

		SignupActivity activity = logIn(user.getString("email"), TestSupport.PASSWORD);
		// A started MainActivity marks a successful login.
		TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 15000);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		// The session must carry the user's chat credentials and the URL of the first photo the
		// server lists.
		UserSession session = new UserSession(activity);
		assertEquals(1, session.getLoginStatus());
		assertEquals(user.getString("id"), session.getUserId());
		assertEquals(user.getString("jabber_id"), session.getJabberUsername());
		assertEquals(user.getString("jabber_url"), session.getJabberHost());
		assertEquals(user.getString("jabber_password"), session.getJabberPassword());
		assertEquals(api("getProfile", "user_id", user.getString("id")).getJSONArray("photos").getJSONObject(0).getString("url"),
				session.getProfilePhotoUrl());
	}

	/** A reply with status false reaches the user as the server's message, and the button fails. */
	@Test
	public void wrongPasswordShowsTheServerMessage() throws Exception {
		SignupActivity activity = logIn(TestSupport.user("Mert", "male", 0).getString("email"), "wrong-password");
		TestSupport.idleUntil(() -> TestSupport.shownMessage() != null, 15000);

		assertEquals("E-posta veya şifre hatalı.", TestSupport.shownMessage());
		// -1 is the button's failed state after a rejected login.
		assertEquals(-1, ((ActionProcessButton) activity.findViewById(R.id.btn_login)).getProgress());
		assertEquals(0, new UserSession(activity).getLoginStatus());
	}

	/** The form validator marks a bad e-mail and nothing is sent. */
	@Test
	public void badEmailIsMarkedAndLoginNotSent() {
		// The address has no part after a dot in its domain, which the validator rejects before
		// any request.
		SignupActivity activity = logIn("someone@example", "secret");
		// Two seconds of looper time give any request that did start the time to show up in the
		// checks below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertNotNull(((EditText) activity.findViewById(R.id.edt_email)).getError());
		// The password passes, so only the e-mail field is marked.
		assertNull(((EditText) activity.findViewById(R.id.edt_password)).getError());
		// the button's progress only moves once a login request is on its way
		assertEquals(0, ((ActionProcessButton) activity.findViewById(R.id.btn_login)).getProgress());
	}

	@Test
	public void step2SavesTheBirthDateAndGoesOnToStep3() throws Exception {
		// Registered only, with no birth date or photo, so the login stops at step 2.
		JSONObject registered = TestSupport.register("Can", "male", 0);
		String id = registered.getString("id");
		SignupActivity activity = logIn(registered.getString("email"), TestSupport.PASSWORD);
		TestSupport.idleUntil(() -> signupPage(activity) instanceof LoginStep2Fragment, 15000);

		activity.findViewById(R.id.btn_birthdate).performClick();
		// The calendar dialog opened by btn_birthdate.
		Dialog calendar = ShadowDialog.getLatestDialog();
		((DatePicker) calendar.findViewById(R.id.datePicker1)).updateDate(1994, 2, 8);
		calendar.findViewById(R.id.cal_done).performClick();
		activity.findViewById(R.id.btn_save).performClick();
		// Step 3 gets the same user_id as its argument, checked just below.
		TestSupport.idleUntil(() -> signupPage(activity) instanceof LoginStep3Fragment, 15000);

		assertEquals(id, signupPage(activity).getArguments().getString("user_id"));
		// Step 3 greets the user with its own info message.
		assertEquals(activity.getString(R.string.info_login_step3), TestSupport.shownMessage());
		assertEquals("1994-03-08", api("getProfile", "user_id", id).getJSONObject("user").getString("birthdate"));
	}

	/** Step 2 with no birth date to show (none came with the account): saving asks for one. */
	@Test
	public void step2WithoutABirthDateAsksForOne() {
		// The fragment is hosted without a login, with an empty birth date, so the save check
		// itself shows the step 2 message.
		Bundle args = new Bundle();
		args.putString("email", "");
		args.putString("birthdate", "");
		args.putString("user_id", "1");
		LoginStep2Fragment step2 = new LoginStep2Fragment();
		step2.setArguments(args);
		TestSupport.Host host = TestSupport.show(step2);
		host.findViewById(R.id.btn_save).performClick();
		assertEquals(host.getString(R.string.info_login_step2), TestSupport.shownMessage());
	}

	@Test
	public void step3UploadsTheFirstPhotoAndOpensMainActivity() throws Exception {
		JSONObject registered = TestSupport.register("Ece", "female", 0);
		String id = registered.getString("id"), email = registered.getString("email");
		// With an e-mail and a birth date on the server, the login skips step 2 and lands on step
		// 3.
		api("updateEmail", "user_id", id, "email", email, "birthdate", "02-11-1996");
		TestSupport.galleryHolds("gallery", 64, 48);

		SignupActivity activity = logIn(email, TestSupport.PASSWORD);
		// the user leaves the first crop screen and picks again
		for (int i = 0; i < 2; i++) {
			TestSupport.idleUntil(() -> signupPage(activity) instanceof LoginStep3Fragment, 15000);
			activity.findViewById(R.id.btn_addphoto).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.from_gallery_btn).performClick();

			// startActivityForResult is recorded in both shadow lists, so the plain started list
			// is drained too; otherwise the peek after the loop would find this pick intent
			// instead of MainActivity.
			Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
			shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			// The gallery answers RESULT_OK with the URI of its one picture.
			shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
			TestSupport.idleUntil(() -> signupPage(activity) instanceof CropPhotoFragment, 5000);
			activity.findViewById(i == 0 ? R.id.exit_crop_btn : R.id.crop_btn).performClick();
		}
		TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 15000);

		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		UserSession session = new UserSession(activity);
		assertEquals(id, session.getUserId());
		assertEquals(1, session.getLoginStatus());
		JSONObject profile = api("getProfile", "user_id", id);
		// Exactly one photo: the first pick, left at the crop screen, uploaded nothing.
		assertEquals(1, profile.getJSONArray("photos").length());
		assertEquals(profile.getJSONArray("photos").getJSONObject(0).getString("url"), session.getProfilePhotoUrl());
	}
}
