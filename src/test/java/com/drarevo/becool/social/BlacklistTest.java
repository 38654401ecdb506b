package com.drarevo.becool.social;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.ListView;

import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.account.AccountTestSupport;
import com.drarevo.becool.fragment.EditProfileFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Blocked users, opened from Edit profile, and unblocking one of them. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {

	@Test
	public void listsBlockedUsersAndUnblocksOne() throws Exception {
		JSONObject me = AccountTestSupport.completeUser(AccountTestSupport.newEmail("Nil"), "secret1", "Nil")
				.getJSONObject("user");
		AccountTestSupport.signIn(me);
		String blocked = AccountTestSupport.completeUser(AccountTestSupport.newEmail("Efe"), "secret1", "Efe")
				.getJSONObject("user").getString("id");
		AccountTestSupport.api("getReportUser", "user_id", me.getString("id"), "reported_user_id", blocked);

		AccountTestSupport.Host host = AccountTestSupport.show(new EditProfileFragment());
		ListView menu = (ListView) host.findViewById(R.id.list_edit_profile);
		menu.getAdapter().getView(4, null, menu).performClick();
		TestSupport.idleUntil(() -> host.findViewById(R.id.list_cool_matches) != null
				&& ((ListView) host.findViewById(R.id.list_cool_matches)).getAdapter() != null, 15000);
		ListView list = (ListView) host.findViewById(R.id.list_cool_matches);
		assertEquals(1, list.getAdapter().getCount());

		list.getAdapter().getView(0, null, list).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> ((ListView) host.findViewById(R.id.list_cool_matches)).getAdapter().getCount() == 0, 15000);

		assertEquals(0, AccountTestSupport.api("getBlacklist", "user_id", me.getString("id")).getJSONArray("blacklists").length());
	}
}
