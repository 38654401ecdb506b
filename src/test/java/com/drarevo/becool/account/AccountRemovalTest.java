/*
 * Both tests sign in a fresh server user, start the removal from the UI, confirm the dialog with
 * confirm, and use waitForSignup to check that SignupActivity was started and the current screen
 * is finishing; then they check the stored session and either the chat service or the web API. The
 * logout test runs MainActivity on page 4 with the bound chat service, so it waits for a live chat
 * connection first; the delete test hosts EditProfileFragment on its own.
 */
package com.drarevo.becool.account;

import static com.drarevo.becool.TestSupport.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.SignupActivity;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.chat.model.ChatUser;
import com.drarevo.becool.chat.services.ChatConnection;
import com.drarevo.becool.chat.services.ChatService;
import com.drarevo.becool.fragment.EditProfileFragment;
import com.drarevo.becool.function.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Leaving the account: logout from the More tab, and deleting the account from Edit profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountRemovalTest {
	@After
	public void tearDown() {
		// Stops the chat service bound during the test, so its connection does not carry over into
		// the next test.
		TestSupport.closeChat();
	}

	private static void confirm() {
		// Expects a dialog to be showing; with none, getLatestAlertDialog returns null and the
		// click throws.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static void waitForSignup(Activity activity) {
		// peek leaves the intent in place, so the next line can still read it; waits up to 15 s.
		TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 15000);
		assertEquals(SignupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void logoutClearsTheSessionEndsTheChatAndReturnsToSignup() throws Exception {
		UserSession session = TestSupport.signIn(TestSupport.user("Arda", "male", 0));
		MainActivity main = TestSupport.mainScreen(4);
		ChatService chat = TestSupport.chatService;
		// Waits up to 20 s for the activity to bind and for the service to hold exactly the
		// signed-in user with a connected chat connection.
		TestSupport.idleUntil(() -> main.chatService != null && chat.getUsers().size() == 1
				&& chat.getUsers().get(0).getConnectionTask() != null
				&& ((ChatConnection) chat.getUsers().get(0).getConnectionTask()).isConnected(), 20000);
		ChatConnection connection = (ChatConnection) chat.getUsers().get(0).getConnectionTask();
		// two more chat accounts stored from before: they go as well
		chat.addUser(new ChatUser("earlier1", session.getJabberHost(), "x"));
		chat.addUser(new ChatUser("earlier2", session.getJabberHost(), "x"));
		// Taps the More menu row whose item id is 56, then confirms its dialog.
		TestSupport.tapRow((ListView) main.findViewById(R.id.list_more), 56);
		confirm();
		waitForSignup(main);

		// Logout leaves status 0, no user id and an empty chat user name.
		assertEquals(0, session.getLoginStatus());
		assertEquals(null, session.getUserId());
		assertEquals("", session.getJabberUsername());
		// The chat teardown can finish after the screen switch, so this waits for all three
		// accounts, the two added ones included, to be gone and the connection closed.
		TestSupport.idleUntil(() -> chat.getUsers().isEmpty() && !connection.isConnected(), 20000);
	}

	@Test
	public void deleteAccountRemovesItOnTheServer() throws Exception {
		JSONObject user = TestSupport.user("Umut", "male", 0);
		UserSession session = TestSupport.signIn(user);

		TestSupport.Host host = TestSupport.show(new EditProfileFragment());
		TestSupport.tapRow((ListView) host.findViewById(R.id.list_edit_profile), 46);
		confirm();
		waitForSignup(host);

		assertEquals(0, session.getLoginStatus());
		// After deletion both getProfile and login report status false for the old id and
		// credentials.
		assertFalse(api("getProfile", "user_id", user.getString("id")).getBoolean("status"));
		assertFalse(api("login", "email", user.getString("email"), "password", TestSupport.PASSWORD).getBoolean("status"));
	}
}
