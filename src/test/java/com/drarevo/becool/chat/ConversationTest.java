/*
 * Robolectric tests of the conversation screen between the signed-in user and her match, whose
 * Peer connection is online. setUp registers both users, matches them, signs in, binds the chat
 * service and connects the Peer. openConversation opens the chat list once, taps the single row
 * and keeps the started intent in openIntent. Every later call builds a new ConversationActivity
 * from that intent. The tests cover history, sending and receiving text, image upload, location
 * and video messages, blocking and deleting. Text sent by the app arrives in the Peer's received
 * queue.
 */
package com.drarevo.becool.chat;

import static com.drarevo.becool.TestSupport.rowView;
import static com.drarevo.becool.chat.ChatTestSupport.jid;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.VideoActivity;
import com.drarevo.becool.chat.ChatTestSupport.Peer;
import com.drarevo.becool.chat.model.ChatPreview;
import com.drarevo.becool.chat.services.ChatConnection;
import com.drarevo.becool.chat.services.ChatService;
import com.drarevo.becool.chat.ui.ConversationActivity;
import com.drarevo.becool.chat.ui.MapActivity;
import com.drarevo.becool.fragment.ProfileFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** The conversation screen between the signed-in user and her match Burak, who is online. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
	JSONObject me, burak;
	ChatService service;
	Peer peer;
	ActivityController<MainActivity> main;
	/**
	 * Null until the first openConversation call; the profile test replaces it so the next call
	 * uses the profile's intent.
	 */
	Intent openIntent;

	@Before
	public void setUp() throws Exception {
		me = TestSupport.register("Ayse", "female", 0);
		burak = TestSupport.register("Burak", "female", 0);
		TestSupport.match(me, burak);
		TestSupport.signIn(me);
		service = TestSupport.bindChatService();
		peer = new Peer(burak);
	}

	@After
	public void tearDown() {
		peer.disconnect();
		service.onDestroy();
	}

	/** The main screen, connected to the chat, with its chat page open. */
	ListView openChatList() {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		// The wait ends once there is exactly one chat account and its connection task is
		// connected.
		TestSupport.idleUntil(() -> service.getUsers().size() == 1 && service.getUsers().get(0).getConnectionTask() != null
				&& ((ChatConnection) service.getUsers().get(0).getConnectionTask()).isConnected(), 20000);
		((ViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(2);
		ListView list = (ListView) main.get().findViewById(R.id.list_chat);
		TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 20000);
		return list;
	}

	/** Taps Burak's row and opens the screen it starts. */
	ConversationActivity openConversation() {
		// Only the first call goes through the chat list; later calls reuse openIntent, including
		// reopening after a delete.
		if (openIntent == null) {
			ListView list = openChatList();
			rowView(list, 0).performClick();
			openIntent = shadowOf(main.get()).getNextStartedActivity();
		}
		ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, openIntent).setup().get();
		// The activity counts as ready once it has chosen its conversation.
		TestSupport.idleUntil(() -> activity.getSelectedConversation() != null, 20000);
		return activity;
	}

	static ListView messages(Activity activity) {
		return (ListView) activity.findViewById(R.id.list_messages);
	}

	static String body(ListView list, int position) {
		return ((TextView) rowView(list, position).findViewById(R.id.txt_message_body)).getText().toString();
	}

	static String received(Peer peer) throws Exception {
		// Waits up to 20 s for the next message and returns null if none comes.
		return peer.received.poll(20, TimeUnit.SECONDS);
	}

	/** Opened from the chat list, then from the peer's profile (on the session's chat host). */
	@Test
	public void openedConversationShowsItsHistory() throws Exception {
		// Sent before the screen opens, so it has to show up as history.
		peer.send(jid(me), "selam");
		ConversationActivity activity = openConversation();
		assertEquals(jid(burak), openIntent.getStringExtra("Jabber_ID"));
		assertEquals("Burak", activity.getSupportActionBar().getTitle());
		ListView list = messages(activity);
		TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1, 20000);
		assertEquals("selam", body(list, 0));

		ProfileFragment profile = new ProfileFragment();
		Bundle args = new Bundle();
		args.putString("user_id", burak.getString("id"));
		args.putString("name", "Burak");
		profile.setArguments(args);
		// commitNow attaches the fragment synchronously, so its menu handler can run on the next
		// line.
		main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
		profile.onOptionsItemSelected(new RoboMenuItem(R.id.action_send_message));
		// The intent from the profile replaces the one from the list, so openConversation builds
		// the second screen from it.
		openIntent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(jid(burak), openIntent.getStringExtra("Jabber_ID"));
		ConversationActivity fromProfile = openConversation();
		TestSupport.idleUntil(() -> messages(fromProfile).getAdapter().getCount() == 1, 20000);
		assertEquals("selam", body(messages(fromProfile), 0));
	}

	@Test
	public void sentTextReachesTheOtherUser() throws Exception {
		ConversationActivity activity = openConversation();
		((EditText) activity.findViewById(R.id.et_message)).setText("Merhaba Burak");
		activity.findViewById(R.id.btn_send).performClick();
		// The Peer gets the text with the signed-in user's address in front.
		assertEquals(jid(me) + " Merhaba Burak", received(peer));
		ListView list = messages(activity);
		TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1, 20000);
		assertEquals("Merhaba Burak", body(list, 0));
	}

	@Test
	public void messageReceivedWhileOpenIsShown() throws Exception {
		ConversationActivity activity = openConversation();
		peer.send(jid(me), "Naber?");
		ListView list = messages(activity);
		TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1, 20000);
		assertEquals("Naber?", body(list, 0));
	}

	@Test
	public void pickedImageIsUploadedAndSentAsImageMessage() throws Exception {
		ConversationActivity activity = openConversation();
		File picture = new File(TestSupport.application().getCacheDir(), "picked.png");
		// Writes a 40 × 30 PNG into the cache folder to act as the picked image.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
		shadowOf(activity).clickMenuItem(R.id.chat_attach_image);
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		// The attach-image menu item starts the picker with request code 1.
		assertEquals(1, chooser.requestCode);
		// The picker result is handed back as if the user had chosen the file.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		String tag = activity.getString(R.string.chat_img_tag);
		String[] message = new String[1];
		// Polls without waiting on each pass; the array carries the message out of the lambda.
		TestSupport.idleUntil(() -> (message[0] = peer.received.poll()) != null, 20000);
		assertTrue(message[0], message[0].startsWith(jid(me) + " " + tag + "http://127.0.0.1:18080/photos/"));
		// The URL is whatever follows the image tag; the downloaded bytes must equal the file, so
		// the upload stored it unchanged.
		String url = message[0].substring((jid(me) + " " + tag).length());
		assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), new URL(url).openStream().readAllBytes());
		ListView list = messages(activity);
		TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1, 20000);
		ImageView image = (ImageView) rowView(list, 0).findViewById(R.id.img_message_image);
		// The exact class check rejects subclasses of BitmapDrawable.
		TestSupport.idleUntil(() -> image.getDrawable() != null && image.getDrawable().getClass() == BitmapDrawable.class, 20000);
	}

	@Test
	public void locationMessageOpensOnTheMap() throws Exception {
		ConversationActivity activity = openConversation();
		// After the location tag come latitude|longitude|name|address; the row shows only the
		// name.
		peer.send(jid(me), activity.getString(R.string.chat_loc_tag) + "41.0438|29.0094|Kafe|Beşiktaş");
		ListView list = messages(activity);
		TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1, 20000);
		assertEquals("Kafe", body(list, 0));
		list.performItemClick(rowView(list, 0), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// A tap passes the four pieces, in order, as the "location" string array extra.
		assertArrayEquals(new String[] { "41.0438", "29.0094", "Kafe", "Beşiktaş" }, intent.getStringArrayExtra("location"));
		MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
		assertEquals("Kafe", map.getSupportActionBar().getTitle());
		// Idling the main looper lets the map fragment finish its queued setup before its text is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// Here the map fragment's view is a TextView listing the camera and markers as text.
		String shown = ((TextView) map.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
		// The map centres on the shared point at zoom 16, with a marker titled by the name, then a
		// line break, then the address.
		assertTrue(shown, shown.contains("camera 41.0438,29.0094 zoom 16.0"));
		assertTrue(shown, shown.contains("marker 41.0438,29.0094 Kafe\nBeşiktaş"));
	}

	@Test
	public void videoMessageOpensTheVideoScreen() throws Exception {
		ConversationActivity activity = openConversation();
		peer.send(jid(me), activity.getString(R.string.chat_vid_tag) + "http://127.0.0.1:18080/photos/clip.mp4");
		ListView list = messages(activity);
		TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1, 20000);
		list.performItemClick(rowView(list, 0), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18080/photos/clip.mp4", intent.getStringExtra("url"));
		// Only checks that the video screen can be set up from the intent.
		Robolectric.buildActivity(VideoActivity.class, intent).setup();
	}

	@Test
	public void blockedPeerLeavesTheChatList() throws Exception {
		ConversationActivity activity = openConversation();
		shadowOf(activity).clickMenuItem(R.id.chat_block);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the block closes the screen; the next wait polls the web API until the chat
		// list is empty.
		TestSupport.idleUntil(activity::isFinishing, 20000);
		TestSupport.idleUntil(() -> chatCount() == 0, 20000);
	}

	int chatCount() {
		try {
			// Waits 200 ms between web API polls; any failure fails the test as an AssertionError.
			Thread.sleep(200);
			return TestSupport.api("getChatList", "user_id", me.getString("id")).getJSONArray("chats").length();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Deletes the open conversation through its dialog, the checkbox ticked or not. */
	void delete(ConversationActivity activity, boolean withMessages) {
		shadowOf(activity).clickMenuItem(R.id.chat_delete);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((CheckBox) shadowOf(dialog).getView()).setChecked(withMessages);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(activity::isFinishing, 20000);
	}

	@Test
	public void deletedConversationKeepsOrDropsItsMessages() throws Exception {
		peer.send(jid(me), "selam");
		ConversationActivity activity = openConversation();
		TestSupport.idleUntil(() -> messages(activity).getAdapter().getCount() == 1, 20000);
		ChatPreview conversation = activity.getSelectedConversation();

		delete(activity, false);
		// Deleting without ticking removes the conversation but keeps its one message.
		assertNull(service.database.findConversation(service.getUsers().get(0), jid(burak)));
		assertEquals(1, service.database.getMessages(conversation, 10).size());

		// Reopening from the saved intent brings the conversation back, with the old message still
		// shown.
		ConversationActivity reopened = openConversation();
		assertNotNull(service.database.findConversation(service.getUsers().get(0), jid(burak)));
		assertEquals("selam", body(messages(reopened), 0));
		delete(reopened, true);
		// Ticking the box removes the messages as well.
		assertEquals(0, service.database.getMessages(conversation, 10).size());
	}
}
