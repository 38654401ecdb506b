/*
 * Handles the server's JSON reply to an image upload by sending a chat message into the given
 * conversation. The message text is the chat_img_tag string followed by the reply's "photo" value.
 */
package com.drarevo.becool.chat.ui;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.drarevo.becool.R;
import com.drarevo.becool.chat.model.ChatMessage;
import com.drarevo.becool.chat.model.ChatPreview;

class ImageResponseHandler extends AjaxCallback<JSONObject> {
    final ConversationActivity activity;
    private final ChatPreview conversation;

    ImageResponseHandler(ConversationActivity activity, ChatPreview chatPreview) {
        this.activity = activity;
        conversation = chatPreview;
    }

    @Override
    public void callback(String url, JSONObject json, AjaxStatus status) {
        // A failed upload hands over no json, and nothing is sent.
        if (json == null)
            return;
        try {
            // Logs the full reply, pretty-printed with an indent of two spaces.
            Log.d("result", json.toString(2));
            // Throws JSONException when "photo" is absent, caught below, so no message is sent.
            // For example, a photo value of "a.jpg" gives the text tag + "a.jpg".
            String photo = json.getString("photo");
            activity.messageSender.sendMessage(new ChatMessage(conversation, activity.getString(R.string.chat_img_tag) + photo, ChatMessage.MODE_SENT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
