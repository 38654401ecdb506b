package com.drarevo.becool.account;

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

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-up from the login screen: privacy policy, form, then login step 2. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpinnerShadow.class)
public class SignUpTest {

	private static Fragment inPager(SignupActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.pager);
	}

	@Test
	public void signsUpAndGoesOnToStep2() throws Exception {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.9);
		here.setLongitude(32.8);
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
		activity.findViewById(R.id.btn_signup).performClick();
		// the privacy policy, shown once downloaded (the download's progress dialog comes first)
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 15000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> inPager(activity) instanceof SignUpFragment, 5000);

		String email = AccountTestSupport.newEmail("Selin");
		((EditText) activity.findViewById(R.id.edt_email)).setText(email);
		((EditText) activity.findViewById(R.id.edt_password)).setText("secret1");
		((EditText) activity.findViewById(R.id.edt_password_again)).setText("secret1");
		((EditText) activity.findViewById(R.id.edt_name)).setText("Selin");
		activity.findViewById(R.id.btn_signup).performClick();
		TestSupport.idleUntil(() -> inPager(activity) instanceof LoginStep2Fragment, 15000);

		Fragment step2 = inPager(activity);
		assertEquals(email, step2.getArguments().getString("email"));
		assertEquals(activity.getString(R.string.info_login_step2), AccountTestSupport.shownMessage());
		JSONObject user = AccountTestSupport.api("getProfile", "user_id", step2.getArguments().getString("user_id"))
				.getJSONObject("user");
		assertEquals("Selin", user.getString("firstname"));
		assertEquals("male", user.getString("gender"));
	}
}
