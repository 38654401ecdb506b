/*
 * Sends pushes to the app as broadcasts, runs the service the receiver starts and reads the one
 * notification it posts. deliver clears earlier notifications first, so the one it finds is new.
 * It checks the notification's ticker text and returns the intent that a tap would send. The test
 * checks that a match push opens MatchActivity with the sender's id and photo, and that a chat
 * push opens MainActivity with type chat. MainActivity built from that chat intent must show pager
 * page 2 for a signed-in user.
 */
package com.drarevo.becool.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.drarevo.becool.GCMIntentService;
import com.drarevo.becool.MainActivity;
import com.drarevo.becool.MatchActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A delivered push becomes a notification: a match opens MatchActivity, anything else MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	@Test
	public void matchOpensMatchScreenOtherOpensChatPage() throws Exception {
		Intent match = deliver("match", "Mert ile eslestin");
		assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
		assertEquals("7", match.getStringExtra("user_id"));
		assertEquals("http://127.0.0.1:18080/photos/7.jpg", match.getStringExtra("photo"));

		Intent chat = deliver("chat", "Mert: selam");
		assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("chat", chat.getStringExtra("type"));

		// opened by a signed-in user, with the chat service the main screen binds to
		TestSupport.signIn(TestSupport.register("Ayse", "female", 0));
		// The main screen binds to the chat service, so the service is made available before the
		// activity is built.
		TestSupport.bindChatService();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, chat).setup().get();
		assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
		// Closed here, since this class has no tearDown.
		TestSupport.closeChat();
	}

	/** Delivers a push as the manifest's receiver gets it; returns what its notification opens. */
	private Intent deliver(String type, String message) {
		Application app = TestSupport.application();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears older notifications so that the size check below sees only this push's
		// notification.
		nm.cancelAll();
		// The broadcast carries the RECEIVE action with the app's package as its category, and its
		// extras carry the push fields.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("type", type).putExtra("message", message).putExtra("user_id", "7")
				.putExtra("photo", "http://127.0.0.1:18080/photos/7.jpg").putExtra("firstname", "Mert"));
		TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedService() != null, 5000);
		// Robolectric only records the started service, so the test builds it from that intent and
		// runs one start with start id 1.
		Robolectric.buildService(GCMIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		TestSupport.idleUntil(() -> shadowOf(nm).size() == 1, 5000);
		Notification notification = shadowOf(nm).getNotification(0);
		assertEquals(message, notification.tickerText);
		// The notification's PendingIntent keeps the intent it would send.
		return shadowOf(notification.contentIntent).getSavedIntent();
	}
}
