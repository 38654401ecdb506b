package com.drarevo.becool.chat;

import static com.drarevo.becool.chat.ChatTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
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
import com.drarevo.becool.chat.services.ChatConnection;
import com.drarevo.becool.chat.services.ChatService;
import com.drarevo.becool.chat.util.ChatTimeFormatter;
import com.drarevo.becool.fragment.ChatListFragment;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.object.MoreObject;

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
	JSONObject me, burak, cem;
	ChatService service;
	Peer peer;
	ActivityController<MainActivity> main;

	@Before
	public void setUp() throws Exception {
		me = ChatTestSupport.register("Ayse");
		burak = ChatTestSupport.register("Burak");
		cem = ChatTestSupport.register("Cem");
		ChatTestSupport.match(me, burak);
		ChatTestSupport.match(me, cem);
		ChatTestSupport.signIn(me);
		service = ChatTestSupport.chatService();
		peer = new Peer(burak);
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
		TestSupport.idleUntil(() -> "nasılsın?".equals(newestFrom(burak)), 20000);
		((ViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(2);
		main.pause().resume();
		ListView list = (ListView) chatPage().findViewById(R.id.list_chat);
		TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows, 20000);
		return list;
	}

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
		for (Fragment f : main.get().getSupportFragmentManager().getFragments())
			if (f instanceof ChatListFragment)
				return f.getView();
		throw new AssertionError("no chat page");
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsEachMatchWithItsNewestMessageAndTime() throws Exception {
		ListView list = openChatList(2);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Burak", text(first, R.id.chat_profile_name));
		assertEquals("nasılsın?", text(first, R.id.chat_message));
		long time = service.database.getMessages(service.database.findConversation(service.findUser(ChatTestSupport.jid(me)),
				burak.getString("jabber_id")), 1).get(0).getTimestamp();
		assertEquals(ChatTimeFormatter.format(main.get(), time), text(first, R.id.chat_time));
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("Cem", text(second, R.id.chat_profile_name));
		assertEquals("-", text(second, R.id.chat_time));
	}

	@Test
	public void searchFiltersTheListByName() throws Exception {
		ListView list = openChatList(2);
		((EditText) chatPage().findViewById(R.id.et_search)).setText("ce");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Cem", text(list.getAdapter().getView(0, null, list), R.id.chat_profile_name));
	}

	@Test
	public void hiddenChatLeavesTheList() throws Exception {
		ListView list = openChatList(2);
		list.getAdapter().getView(0, null, list).performLongClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 20000);
		assertEquals("Cem", text(list.getAdapter().getView(0, null, list), R.id.chat_profile_name));
		assertTrue(new UserSession(app()).getDeletedChats().contains(burak.getString("jabber_id")));
	}

	@Test
	public void logoutRemovesTheChatAccounts() throws Exception {
		openChatList(2);
		ChatConnection connection = (ChatConnection) service.findUser(ChatTestSupport.jid(me)).getConnectionTask();
		((ViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(4);
		TestSupport.idleUntil(() -> main.get().findViewById(R.id.list_more) != null, 20000);
		ListView more = (ListView) main.get().findViewById(R.id.list_more);
		for (int i = 0; i < more.getAdapter().getCount(); i++)
			if (((MoreObject) more.getAdapter().getItem(i)).getId() == 56)
				more.getAdapter().getView(i, null, more).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> service.getUsers().isEmpty() && !connection.isConnected(), 20000);
		TestSupport.idleUntil(main.get()::isFinishing, 20000);
	}

	@Test
	public void refusedChatLoginIsStoredOnTheAccount() throws Exception {
		new UserSession(app()).setJabberPassword("wrong");
		main = Robolectric.buildActivity(MainActivity.class).setup();
		TestSupport.idleUntil(() -> !service.getUsers().isEmpty() && "auth_failed".equals(service.getUsers().get(0).getAction()), 20000);
		assertEquals("auth_failed", service.database.getUsers().get(0).getAction());
	}
}
