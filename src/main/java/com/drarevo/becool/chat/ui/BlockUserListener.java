/*
 * Dialog button handler that acts on the positive button only. It posts the current user id and
 * the selected conversation's user part to the block-user web method, with basic auth and an API
 * key header. It then closes the conversation screen. The response goes to BlockUserCallback, and
 * other buttons do nothing.
 */
package com.drarevo.becool.chat.ui;

import android.content.DialogInterface;

import com.androidquery.AQuery;
import com.androidquery.auth.BasicHandle;
import com.androidquery.callback.AjaxCallback;
import com.drarevo.becool.R;
import com.drarevo.becool.function.UserSession;

import java.util.HashMap;
import java.util.Map;

class BlockUserListener implements DialogInterface.OnClickListener {
	
	final ConversationActivity activity;
	
	BlockUserListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {
		switch (button) {
			
			case DialogInterface.BUTTON_POSITIVE:
				Map<String, String> postData = new HashMap<String, String>();
				UserSession userSession = new UserSession(activity);
				
				AQuery query = new AQuery(activity.getApplicationContext());
				postData.put("user_id", userSession.getUserId());
				// Keeps the part of the conversation JID before the first "@", e.g. "user42@host"
				// yields "user42".
				postData.put("blocked_user_id", activity.getSelectedConversation().getJid().split("@")[0]);
				AjaxCallback<String> ajaxCallback = new BlockUserCallback(this);
				BasicHandle auth = new BasicHandle(
					activity.getResources().getString(R.string.basic_auth_name),
					activity.getResources().getString(R.string.basic_auth_value)
				);
				ajaxCallback.header(activity.getResources().getString(R.string.api_key_name), activity.getResources().getString(R.string.api_key_value))
				.url(activity.getResources().getString(R.string.webservice_url_v3) + activity.getResources().getString(R.string.method_getBlockUser))
				.auth(auth)
				.type(String.class).params(postData);
				// The request runs asynchronously, so finish() runs right after it is sent and
				// does not wait for the response.
				query.ajax(ajaxCallback);
				activity.finish();
				break;
		}
	}
}
