/*
 * Robolectric tests of the chat list on the main screen. Before each test, three users are
 * registered, the first is matched with the other two and signed in, the chat service is bound,
 * and a Peer connection for Burak sends the first user two messages. openChatList starts
 * MainActivity and waits until the service's database holds Burak's newest message. It then
 * switches the pager to the chat page and waits for the expected number of rows. The tests check
 * each row's name, message and time, filtering by name, hiding a chat, and recording a refused
 * chat login. tearDown disconnects the peer and destroys the service.
 */
package com.drarevo.becool.chat;

import static com.drarevo.becool.TestSupport.rowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.chat.ChatTestSupport.Peer;
import com.drarevo.becool.chat.model.ChatMessage;
import com.drarevo.becool.chat.model.ChatPreview;
import com.drarevo.becool.chat.model.ChatUser;
import com.drarevo.becool.chat.services.ChatService;
import com.drarevo.becool.chat.util.ChatTimeFormatter;
import com.drarevo.becool.fragment.ChatListFragment;
import com.drarevo.becool.function.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The chat page of the main screen: two matches of the signed-in user, one of whom wrote. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {
	/**
	 * User records as JSON, as returned by TestSupport.register; each test reads their jabber_id
	 * and id from them.
	 */
	JSONObject me, burak, cem;
	ChatService service;
	Peer peer;
	/**
	 * Set by openChatList or by the refused-login test; the other helpers read the activity from
	 * it.
	 */
	ActivityController<MainActivity> main;

	@Before
	public void setUp() throws Exception {
		me = TestSupport.register("Ayse", "female", 0);
		burak = TestSupport.register("Burak", "female", 0);
		cem = TestSupport.register("Cem", "female", 0);
		TestSupport.match(me, burak);
		TestSupport.match(me, cem);
		TestSupport.signIn(me);
		service = TestSupport.bindChatService();
		peer = new Peer(burak);
		// Both messages go to the signed-in user's address; the second, "nasılsın?", is the
		// newest, and the list row must show it.
		peer.send(ChatTestSupport.jid(me), "merhaba");
		peer.send(ChatTestSupport.jid(me), "nasılsın?");
	}

	@After
	public void tearDown() {
		peer.disconnect();
		service.onDestroy();
	}

	/** The main screen on its chat page, once my account got Burak's two messages. */
	ListView openChatList(int rows) throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		// The wait ends only once the newest stored message is the second one, so both messages
		// have arrived before the list is read.
		TestSupport.idleUntil(() -> "nasılsın?".equals(newestFrom(burak)), 20000);
		((ViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(2);
		main.pause().resume();
		ListView list = (ListView) chatPage().findViewById(R.id.list_chat);
		// Each match gives one row, whether or not that match has written.
		TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows, 20000);
		return list;
	}

	/**
	 * Looks up the account by the user's address, then the conversation by the peer's jabber_id,
	 * and reads one message. Any failure returns null, which lets idleUntil keep polling; that
	 * covers an account or conversation not yet there and an empty list, where get(0) throws.
	 */
	String newestFrom(JSONObject peerUser) {
		try {
			ChatUser account = service.findUser(ChatTestSupport.jid(me));
			ChatPreview conversation = service.database.findConversation(account, peerUser.getString("jabber_id"));
			List<ChatMessage> messages = service.database.getMessages(conversation, 1);
			return messages.get(0).getBody();
		} catch (Exception e) {
			return null;
		}
	}

	View chatPage() {
		return TestSupport.fragmentView(main.get(), ChatListFragment.class);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsEachMatchWithItsNewestMessageAndTime() throws Exception {
		ListView list = openChatList(2);
		View first = rowView(list, 0);
		assertEquals("Burak", text(first, R.id.chat_profile_name));
		assertEquals("nasılsın?", text(first, R.id.chat_message));
		long time = service.database.getMessages(service.database.findConversation(service.findUser(ChatTestSupport.jid(me)),
				burak.getString("jabber_id")), 1).get(0).getTimestamp();
		assertEquals(ChatTimeFormatter.format(main.get(), time), text(first, R.id.chat_time));
		View second = rowView(list, 1);
		assertEquals("Cem", text(second, R.id.chat_profile_name));
		// Cem sent nothing, so his row shows "-" in place of a time.
		assertEquals("-", text(second, R.id.chat_time));
	}

	@Test
	public void searchFiltersTheListByName() throws Exception {
		ListView list = openChatList(2);
		((EditText) chatPage().findViewById(R.id.et_search)).setText("ce");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Cem", text(rowView(list, 0), R.id.chat_profile_name));
	}

	@Test
	public void hiddenChatLeavesTheList() throws Exception {
		ListView list = openChatList(2);
		// A long press on Burak's row opens a dialog; confirming it hides that chat.
		rowView(list, 0).performLongClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 20000);
		assertEquals("Cem", text(rowView(list, 0), R.id.chat_profile_name));
		// The hidden chat is kept by its jabber_id in the deleted chats set that UserSession
		// holds.
		assertTrue(new UserSession(TestSupport.application()).getDeletedChats().contains(burak.getString("jabber_id")));
	}

	@Test
	public void refusedChatLoginIsStoredOnTheAccount() throws Exception {
		// A wrong chat password is saved before MainActivity starts, so its first login is
		// refused.
		new UserSession(TestSupport.application()).setJabberPassword("wrong");
		main = Robolectric.buildActivity(MainActivity.class).setup();
		// The wait ends when the account in memory says "auth_failed"; the next line checks that
		// the database stored it too.
		TestSupport.idleUntil(() -> !service.getUsers().isEmpty() && "auth_failed".equals(service.getUsers().get(0).getAction()), 20000);
		assertEquals("auth_failed", service.database.getUsers().get(0).getAction());
	}
}
