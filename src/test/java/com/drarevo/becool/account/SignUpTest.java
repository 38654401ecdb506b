/*
 * Robolectric tests of sign-up. The first test goes through the whole flow in SignupActivity:
 * accept the downloaded privacy policy, fill the form once with passwords that differ and once
 * with matching ones, then check what the step 2 fragment got and what the web API returns for the
 * new profile. The second test calls LocationFetcher.requestLocation twice with the same callback,
 * each time with a 200 ms timeout, and checks that the callback runs only once.
 */
package com.drarevo.becool.account;

import static com.drarevo.becool.TestSupport.signupPage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.drarevo.becool.R;
import com.drarevo.becool.SignupActivity;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.LoginStep2Fragment;
import com.drarevo.becool.fragment.SignUpFragment;
import com.drarevo.becool.function.LocationCallback;
import com.drarevo.becool.function.LocationFetcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-up from the login screen: privacy policy, form, then login step 2. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

	@Test
	public void signsUpAndGoesOnToStep2() throws Exception {
		TestSupport.location();
		SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
		activity.findViewById(R.id.btn_signup).performClick();
		// the privacy policy, shown once downloaded (the download's progress dialog comes first)
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 15000);
		// Accepting the policy dialog is what brings up the SignUpFragment that the next line
		// waits for.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> signupPage(activity) instanceof SignUpFragment, 5000);

		String email = TestSupport.newEmail("Selin");
		((EditText) activity.findViewById(R.id.edt_email)).setText(email);
		((EditText) activity.findViewById(R.id.edt_password)).setText(TestSupport.PASSWORD);
		((EditText) activity.findViewById(R.id.edt_name)).setText("Selin");
		// two passwords that differ: said so, and nothing is sent
		((EditText) activity.findViewById(R.id.edt_password_again)).setText(TestSupport.PASSWORD + "x");
		activity.findViewById(R.id.btn_signup).performClick();
		// The condition is already true and the limit is zero, so this returns at once; it only
		// lets queued work run before the shown message is read.
		TestSupport.idleUntil(() -> true, 0);
		// Passwords that differ give the "not matched" warning; the dialog is dismissed so it does
		// not count as the message shown after the next attempt.
		assertEquals(activity.getString(R.string.warn_password_notmatched), TestSupport.shownMessage());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		((EditText) activity.findViewById(R.id.edt_password_again)).setText(TestSupport.PASSWORD);
		activity.findViewById(R.id.btn_signup).performClick();
		TestSupport.idleUntil(() -> signupPage(activity) instanceof LoginStep2Fragment, 15000);

		Fragment step2 = signupPage(activity);
		// Step 2 receives the entered email and the new user_id, and that user_id is then used to
		// fetch the profile.
		assertEquals(email, step2.getArguments().getString("email"));
		assertEquals(activity.getString(R.string.info_login_step2), TestSupport.shownMessage());
		JSONObject user = TestSupport.api("getProfile", "user_id", step2.getArguments().getString("user_id"))
				.getJSONObject("user");
		assertEquals("Selin", user.getString("firstname"));
		// The form has no gender field, yet the stored profile is expected to say male.
		assertEquals("male", user.getString("gender"));
	}

	/** Sign-up tapped again before its location request timed out: one location, once. */
	@Test
	public void secondLocationRequestCallsBackOnce() throws Exception {
		LocationManager lm = (LocationManager) TestSupport.application().getSystemService(Context.LOCATION_SERVICE);
		// The GPS provider is enabled on the shadow LocationManager so the fetcher has a provider
		// to ask.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// A one-element array, so the anonymous callback can count its calls.
		int[] calls = { 0 };
		LocationCallback callback = new LocationCallback() {
			@Override
			public void onLocation(Location l) {
				calls[0]++;
			}
		};
		LocationFetcher fetcher = new LocationFetcher();
		fetcher.requestLocation(TestSupport.application(), callback, 200);
		// The second request starts at once, well before the first one's 200 ms timeout.
		fetcher.requestLocation(TestSupport.application(), callback, 200);
		// Waiting 700 ms, more than three times the timeout, lets both timeouts pass in real time
		// before the main looper is idled.
		Thread.sleep(700);
		TestSupport.idleUntil(() -> true, 0);
		// Two requests that overlap must give exactly one call, not one each.
		assertEquals(1, calls[0]);
	}
}
