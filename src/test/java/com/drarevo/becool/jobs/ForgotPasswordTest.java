/*
 * Drives the forgot-password form of SignupActivity against the web API. openForm opens the form
 * from the login page and returns its fragment's view, and type fills one of its fields. The first
 * test sends a code to a registered address, reads the code from the web API's outbox file and
 * checks that mismatched passwords are refused. It then sets the new password and logs in with it
 * through the API. The second test checks that an unknown address gets the error message and no
 * code field.
 */
package com.drarevo.becool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.drarevo.becool.R;
import com.drarevo.becool.SignupActivity;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.LoginFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Pattern;

/** Login, forgot password: a code goes to the e-mail, and the code sets a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
	/** Login, forgot password: the form it opens. */
	static View openForm(SignupActivity signup) {
		// The link is tapped only once it exists, and the fragment is looked up by its
		// "forgotpassword" tag only after the send-code button appears.
		TestSupport.idleUntil(() -> signup.findViewById(R.id.btn_forgot_password) != null, 20000);
		signup.findViewById(R.id.btn_forgot_password).performClick();
		TestSupport.idleUntil(() -> signup.findViewById(R.id.btn_send_code) != null, 20000);
		return signup.getSupportFragmentManager().findFragmentByTag("forgotpassword").getView();
	}

	/**
	 * Casts the found view to EditText, so the id must belong to one.
	 */
	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	@Test
	public void codeFromTheMailSetsANewPassword() throws Exception {
		JSONObject me = TestSupport.user("Ayse", "female", 0);
		String email = me.getString("email");
		SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
		View form = openForm(signup);
		type(form, R.id.edt_email, email);
		form.findViewById(R.id.btn_send_code).performClick();
		// The set-password button turning visible while send-code is gone is the sign that the
		// code was sent.
		TestSupport.idleUntil(() -> form.findViewById(R.id.btn_setPassword).getVisibility() == View.VISIBLE, 20000);
		assertEquals(View.GONE, form.findViewById(R.id.btn_send_code).getVisibility());
		// no mail server: the web API writes the mail to its outbox
		String mail = Files.readString(Paths.get(System.getenv().getOrDefault("WEBAPI_DATA", "target/webapi-data"), "outbox.txt"));
		Matcher code = Pattern.compile(Pattern.quote(email.toLowerCase()) + ": your password reset code is (\\d{6})").matcher(mail);
		assertTrue(code.find());

		type(form, R.id.edt_code, code.group(1));
		type(form, R.id.edt_password, "newsecret");
		// The second entry drops the last letter, so the click below must show the not-matched
		// warning and keep the form open.
		type(form, R.id.edt_password_again, "newsecre");
		form.findViewById(R.id.btn_setPassword).performClick();
		assertEquals(signup.getString(R.string.warn_password_notmatched), TestSupport.shownMessage());
		type(form, R.id.edt_password_again, "newsecret");
		form.findViewById(R.id.btn_setPassword).performClick();
		// Returning to the login page marks the reset as done, and the API login then proves that
		// the new password works.
		TestSupport.idleUntil(() -> TestSupport.signupPage(signup) instanceof LoginFragment, 20000);
		assertTrue(TestSupport.api("login", "email", email, "password", "newsecret").getBoolean("status"));
	}

	@Test
	public void unknownAddressGetsNoCode() throws Exception {
		SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
		View form = openForm(signup);
		// System.nanoTime makes the address differ on every run, so no account holds it.
		type(form, R.id.edt_email, "nobody" + System.nanoTime() + "@example.com");
		form.findViewById(R.id.btn_send_code).performClick();
		// the message, not the button: the button's random progress step may land after the reply
		TestSupport.idleUntil(() -> TestSupport.shownMessage() != null, 20000);
		assertEquals("Bu e-posta adresiyle kayıtlı bir hesap yok.", TestSupport.shownMessage());
		// The code field stays hidden because no code was sent.
		assertEquals(View.GONE, form.findViewById(R.id.edt_code).getVisibility());
	}
}
