package com.drarevo.becool.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dd.processbutton.iml.ActionProcessButton;
import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.SignupActivity;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.function.UserSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E-mail login on the login screen that SignupActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private SignupActivity submit(String email, String password) {
		SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edt_email)).setText(email);
		((EditText) activity.findViewById(R.id.edt_password)).setText(password);
		activity.findViewById(R.id.btn_login).performClick();
		return activity;
	}

	@Test
	public void logsInAndOpensMainActivity() throws Exception {
		String email = AccountTestSupport.newEmail("Ayla");
		JSONObject reply = AccountTestSupport.completeUser(email, "secret1", "Ayla");
		JSONObject user = reply.getJSONObject("user");

		SignupActivity activity = submit(email, "secret1");
		TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 15000);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		UserSession session = new UserSession(activity);
		assertEquals(1, session.getLoginStatus());
		assertEquals(user.getString("id"), session.getUserId());
		assertEquals(user.getString("jabber_id"), session.getJabberUsername());
		assertEquals(user.getString("jabber_url"), session.getJabberHost());
		assertEquals(user.getString("jabber_password"), session.getJabberPassword());
		assertEquals(reply.getJSONArray("photos").getJSONObject(0).getString("url"), session.getProfilePhotoUrl());
	}

	/** A reply with status false reaches the user as the server's message, and the button fails. */
	@Test
	public void wrongPasswordShowsTheServerMessage() throws Exception {
		String email = AccountTestSupport.newEmail("Mert");
		AccountTestSupport.completeUser(email, "secret1", "Mert");

		SignupActivity activity = submit(email, "wrong-password");
		TestSupport.idleUntil(() -> AccountTestSupport.shownMessage() != null, 15000);

		assertEquals("Wrong e-mail or password.", AccountTestSupport.shownMessage());
		assertEquals(-1, ((ActionProcessButton) activity.findViewById(R.id.btn_login)).getProgress());
		assertEquals(0, new UserSession(activity).getLoginStatus());
	}
}
