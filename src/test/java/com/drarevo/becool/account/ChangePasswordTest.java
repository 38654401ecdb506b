/*
 * Signs in a fresh user, hosts ChangePasswordFragment alone, fills the old, new and repeated new
 * password and saves, then waits for the result dialog. The web API decides the outcome: a login
 * with the new password must succeed and one with the old password must fail.
 */
package com.drarevo.becool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.ChangePasswordFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the password on its screen: the web API takes the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

	@Test
	public void changesThePassword() throws Exception {
		JSONObject user = TestSupport.user("Deniz", "female", 0);
		TestSupport.signIn(user);
		String email = user.getString("email");

		TestSupport.Host host = TestSupport.show(new ChangePasswordFragment());
		((EditText) host.findViewById(R.id.edt_oldpassword)).setText(TestSupport.PASSWORD);
		((EditText) host.findViewById(R.id.edt_newpassword)).setText("new-secret");
		((EditText) host.findViewById(R.id.edt_newpasswordagain)).setText("new-secret");
		host.findViewById(R.id.btn_save).performClick();
		// The request ends on the main thread, so the looper is run until a message dialog
		// appears, for up to 15 s.
		TestSupport.idleUntil(() -> TestSupport.shownMessage() != null, 15000);

		// The text is compared exactly as the app shows it, in Turkish.
		assertEquals("Şifreniz değiştirildi.", TestSupport.shownMessage());
		assertTrue(TestSupport.api("login", "email", email, "password", "new-secret").getBoolean("status"));
		assertFalse(TestSupport.api("login", "email", email, "password", TestSupport.PASSWORD).getBoolean("status"));
	}
}
