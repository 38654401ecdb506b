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
		String email = AccountTestSupport.newEmail("Deniz");
		AccountTestSupport.signIn(AccountTestSupport.completeUser(email, "old-secret", "Deniz").getJSONObject("user"));

		AccountTestSupport.Host host = AccountTestSupport.show(new ChangePasswordFragment());
		((EditText) host.findViewById(R.id.edt_oldpassword)).setText("old-secret");
		((EditText) host.findViewById(R.id.edt_newpassword)).setText("new-secret");
		((EditText) host.findViewById(R.id.edt_newpasswordagain)).setText("new-secret");
		host.findViewById(R.id.btn_save).performClick();
		TestSupport.idleUntil(() -> AccountTestSupport.shownMessage() != null, 15000);

		assertEquals("Your password is changed.", AccountTestSupport.shownMessage());
		JSONObject withNew = AccountTestSupport.api("login", "email", email, "password", "new-secret");
		assertTrue(withNew.getBoolean("status"));
		assertFalse(AccountTestSupport.api("login", "email", email, "password", "old-secret").getBoolean("status"));
	}
}
