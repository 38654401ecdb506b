package com.drarevo.becool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.SignupActivity;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.chat.services.ChatService;
import com.drarevo.becool.fragment.EditProfileFragment;
import com.drarevo.becool.function.UserSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Leaving the account: logout from the More tab, and deleting the account from Edit profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountRemovalTest {

	/** Taps the list row at position, as the list's adapter builds it. */
	private static void tapRow(ListView list, int position) {
		list.getAdapter().getView(position, null, list).performClick();
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static void waitForSignup(Activity activity) {
		TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 15000);
		assertEquals(SignupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void logoutClearsTheSessionAndReturnsToSignup() throws Exception {
		JSONObject user = AccountTestSupport.completeUser(AccountTestSupport.newEmail("Arda"), "secret1", "Arda")
				.getJSONObject("user");
		UserSession session = AccountTestSupport.signIn(user);
		session.setJabberUsername(user.getString("jabber_id"));
		session.setJabberHost(user.getString("jabber_url"));
		session.setJabberPassword(user.getString("jabber_password"));
		ChatService chat = Robolectric.setupService(ChatService.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), ChatService.class), chat.onBind(null));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.idleUntil(() -> main.chatService != null, 5000);
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(4);
		TestSupport.idleUntil(() -> main.findViewById(R.id.list_more) != null, 5000);
		tapRow((ListView) main.findViewById(R.id.list_more), 6);
		confirm();
		waitForSignup(main);

		assertEquals(0, session.getLoginStatus());
		assertEquals(null, session.getUserId());
		assertEquals("", session.getJabberUsername());
	}

	@Test
	public void deleteAccountRemovesItOnTheServer() throws Exception {
		String email = AccountTestSupport.newEmail("Umut");
		JSONObject user = AccountTestSupport.completeUser(email, "secret1", "Umut").getJSONObject("user");
		UserSession session = AccountTestSupport.signIn(user);

		AccountTestSupport.Host host = AccountTestSupport.show(new EditProfileFragment());
		tapRow((ListView) host.findViewById(R.id.list_edit_profile), 6);
		confirm();
		waitForSignup(host);

		assertEquals(0, session.getLoginStatus());
		assertFalse(AccountTestSupport.api("getProfile", "user_id", user.getString("id")).getBoolean("status"));
		assertFalse(AccountTestSupport.api("login", "email", email, "password", "secret1").getBoolean("status"));
	}
}
