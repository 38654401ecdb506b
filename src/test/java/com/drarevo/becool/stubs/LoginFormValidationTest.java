package com.drarevo.becool.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.dd.processbutton.iml.ActionProcessButton;
import com.drarevo.becool.R;
import com.drarevo.becool.SignupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The form validator as the login screen uses it: a bad e-mail is marked and nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class LoginFormValidationTest {

	@Test
	public void badEmailIsMarkedAndLoginNotSent() {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		EditText email = (EditText) activity.findViewById(R.id.edt_email);
		EditText password = (EditText) activity.findViewById(R.id.edt_password);
		ActionProcessButton login = (ActionProcessButton) activity.findViewById(R.id.btn_login);
		email.setText("someone@example");
		password.setText("secret");
		login.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertNotNull(email.getError());
		assertNull(password.getError());
		// the button's progress only moves once a login request is on its way
		assertEquals(0, login.getProgress());
	}
}
