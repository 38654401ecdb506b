package com.drarevo.becool.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.dd.processbutton.iml.ActionProcessButton;
import com.drarevo.becool.R;
import com.drarevo.becool.SignupActivity;
import com.drarevo.becool.TestSupport;
import com.sromku.simple.fb.SocialAccount;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Properties;

/**
 * Social login on the login screen: the first time it signs the account up on the web API, the
 * next time it logs the same user in.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void tearDown() {
		System.clearProperty("social.dir");
	}

	@Test
	public void signsUpThenLogsInTheSameUser() throws Exception {
		// the shipped account with an id and e-mail of its own, so that the web API has not seen it
		Properties account = new Properties();
		try (InputStream in = new FileInputStream("stubs/social/account.properties")) {
			account.load(in);
		}
		String unique = String.valueOf(System.currentTimeMillis());
		account.setProperty("id", unique);
		account.setProperty("email", "social" + unique + "@example.com");
		File dir = tmp.newFolder();
		try (OutputStream out = new FileOutputStream(new File(dir, "account.properties"))) {
			account.store(out, null);
		}
		System.setProperty("social.dir", dir.getPath());

		TestSupport.location();

		String signedUp = socialLogin(true);
		JSONObject user = TestSupport.api("getProfile", "user_id", signedUp).getJSONObject("user");
		assertEquals("Deniz", user.getString("firstname"));
		assertEquals("Kaya", user.getString("lastname"));
		assertEquals(unique, user.getString("oauth_uid"));
		assertEquals("1992-04-17", user.getString("birthdate"));

		assertEquals(signedUp, socialLogin(false));
	}

	/**
	 * A social request that fails ends the wait: friends go on without the list, a failed profile
	 * or sign-in fails the button, which comes back for another try (a progress step may land
	 * after the failure, so the test waits for the button's reset), and nothing is asked before the
	 * privacy policy is accepted.
	 */
	@Test
	public void failedRequestsEndTheWait() throws Exception {
		SocialAccount account = new SocialAccount(TestSupport.application());
		account.signIn();
		File none = tmp.newFolder();

		// signed in: the profile comes, then the friends request fails
		SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
		activity.findViewById(R.id.btn_login_facebook).performClick();
		for (int i = 0; i < 10 && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog); i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
		Dialog friends = ShadowDialog.getLatestDialog();
		assertTrue(friends.isShowing());
		System.setProperty("social.dir", none.getPath());
		TestSupport.idleUntil(() -> !friends.isShowing(), 10000);

		// signed in: the profile request fails
		ActionProcessButton button = loginButton();
		button.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(0, button.getProgress());

		// signed out: the policy first, then the sign-in fails
		account.signOut();
		ActionProcessButton again = loginButton();
		again.performClick();
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 10000);
		assertEquals(0, again.getProgress());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(0, again.getProgress());
	}

	private static ActionProcessButton loginButton() {
		return (ActionProcessButton) Robolectric.buildActivity(SignupActivity.class).setup().get()
				.findViewById(R.id.btn_login_facebook);
	}

	/** Taps the social login button; returns the user id the photo step opens with. */
	private String socialLogin(boolean firstTime) {
		SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
		activity.findViewById(R.id.btn_login_facebook).performClick();
		if (firstTime) {
			// not signed in yet: the privacy policy comes (after a progress dialog), accepting it signs in
			TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 10000);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		// profile, friends, location (2 s), then the web API's reply
		TestSupport.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("loginstep3") != null, 20000);
		Fragment step3 = activity.getSupportFragmentManager().findFragmentByTag("loginstep3");
		assertNotNull(step3.getArguments());
		return step3.getArguments().getString("user_id");
	}
}
