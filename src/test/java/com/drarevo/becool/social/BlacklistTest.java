/*
 * Signs in one user, blocks a second through the web API's report call, then opens the blocked
 * list from the Edit profile list. It unblocks the single entry and checks both the on-screen list
 * and the server's blacklist.
 */
package com.drarevo.becool.social;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.ListView;

import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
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
		JSONObject me = TestSupport.user("Nil", "female", 0);
		TestSupport.signIn(me);
		String blocked = TestSupport.user("Efe", "male", 0).getString("id");
		// Reporting the other user is what puts them on the list the screen shows; the count of 1
		// below relies on it.
		TestSupport.api("getReportUser", "user_id", me.getString("id"), "reported_user_id", blocked);

		TestSupport.Host host = TestSupport.show(new EditProfileFragment());
		TestSupport.tapRow((ListView) host.findViewById(R.id.list_edit_profile), 47);
		TestSupport.idleUntil(() -> host.findViewById(R.id.list_cool_matches) != null
				&& ((ListView) host.findViewById(R.id.list_cool_matches)).getAdapter() != null, 15000);
		ListView list = (ListView) host.findViewById(R.id.list_cool_matches);
		assertEquals(1, list.getAdapter().getCount());

		TestSupport.rowView(list, 0).performClick();
		// The row click asks for confirmation; the positive button goes ahead with the unblock.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> ((ListView) host.findViewById(R.id.list_cool_matches)).getAdapter().getCount() == 0, 15000);

		// The server's blacklist must be empty too, not only the adapter.
		assertEquals(0, TestSupport.api("getBlacklist", "user_id", me.getString("id")).getJSONArray("blacklists").length());
	}
}
