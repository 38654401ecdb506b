/*
 * Turns incoming push messages into a single status-bar notification. onMessage hands the
 * message's extras bundle to showNotification, which reads the text, type and user fields from it.
 * The notification opens MatchActivity when the type is "match" and MainActivity for any other
 * type. The two branches differ only in that target activity, and both forward photo, type,
 * user_id and firstname as extras. Registration, unregistration, error and deleted-message
 * callbacks do nothing here.
 */
package com.drarevo.becool;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gcm.GCMBaseIntentService;

@SuppressLint("InlinedApi")
public class GCMIntentService extends GCMBaseIntentService  {
    public GCMIntentService() {
        // The base class is given the sender id string it registers against.
        super("YOUR_GCM_SENDER_ID");
    }

    private static void showNotification(Context ctx, Bundle extra) {

        String message = null;
        String message_type = null;
        String user_id =null;
        String jabber_id=null;
        String photo =null;
        String firstname =null;

        long when = System.currentTimeMillis();
        // With no extras every field stays null, so the notification has no text, and since null
        // never equals "match" it opens MainActivity.
        if(extra != null) {
            message = extra.getString("message");
            message_type = extra.getString("type");
            user_id = extra.getString("user_id");
            jabber_id = extra.getString("jabber_id");
            photo = extra.getString("photo");
            firstname = extra.getString("firstname");
        }
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if ("match".equals(message_type)) {
            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification(R.drawable.ic_launcher, message, when);
            String title = ctx.getResources().getString(R.string.app_name);
            Intent notificationIntent = new Intent(ctx, MatchActivity.class);
            notificationIntent.putExtra("photo",photo);
            notificationIntent.putExtra("type",message_type);
            notificationIntent.putExtra("user_id",user_id);
            notificationIntent.putExtra("firstname",firstname);
            // SINGLE_TOP reuses the activity if it is already on top. Before Honeycomb, NO_HISTORY
            // keeps it off the back stack; from Honeycomb on, NEW_TASK with CLEAR_TASK empties the
            // existing task so the activity starts as its only entry.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            } else {
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous pending intent for this
            // target, so a tap always carries the newest message's extras.
            PendingIntent intent = PendingIntent.getActivity(ctx, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            notification.setLatestEventInfo(ctx, title, message, intent);
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The notification sounds and vibrates with the device defaults and removes itself
            // once tapped.
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.sound = alarmSound;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // Every message uses notification id 0, so a new notification replaces the one already
            // shown instead of stacking.
            notificationManager.notify(0, notification);
        }
        else {
            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification(R.drawable.ic_launcher, message, when);
            String title = ctx.getResources().getString(R.string.app_name);
            // MainActivity reads the "type" extra and opens its chat page when it is "chat".
            Intent notificationIntent = new Intent(ctx, MainActivity.class);
            notificationIntent.putExtra("photo",photo);
            notificationIntent.putExtra("type",message_type);
            notificationIntent.putExtra("user_id",user_id);
            notificationIntent.putExtra("firstname",firstname);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            } else {
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            PendingIntent intent = PendingIntent.getActivity(ctx, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            notification.setLatestEventInfo(ctx, title, message, intent);
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.sound = alarmSound;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notificationManager.notify(0, notification);
        }
    }

    @Override
    protected void onRegistered(Context context, String value) {

    }

    @Override
    protected void onUnregistered(Context context, String value) {

    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        String message_type = intent.getExtras().getString("type");
        String user_id = intent.getExtras().getString("user_id");
        String  photo = intent.getExtras().getString("photo");
        String message = intent.getExtras().getString("message");
        String jabber_id = intent.getExtras().getString("jabber_id");
        String firstname = intent.getExtras().getString("firstname");
        Bundle extra=intent.getExtras();
        showNotification(context, extra);
    }

    @Override
    public void onError(Context context, String value) {
    }
    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // Leaves the retry decision to the base class.
        return super.onRecoverableError(context, errorId);
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {

    }






}
