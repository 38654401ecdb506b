/*
 * Acts on the delete-chat confirmation dialog. Yes adds the chat's Jabber id to the session's
 * deleted-chat set and requests the chat list again through WebServiceTask. No cancels the dialog,
 * and any other button does nothing.
 */
package com.drarevo.becool.adapter;

import android.content.DialogInterface;

import com.drarevo.becool.R;
import com.drarevo.becool.function.WebServiceTask;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class DeleteChatListener implements DialogInterface.OnClickListener {

	final ChatLongClickListener owner;
	private final int position;

	DeleteChatListener(ChatLongClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			
			// remember the chat as deleted, then reload the chat list
			Set<String> set = null;

			// An empty stored set is replaced by a fresh HashSet. Otherwise the returned set is
			// added to and written back.
			if (owner.adapter.session.getDeletedChats().size() < 1)
				set = new HashSet<String>();

			else
				set = owner.adapter.session.getDeletedChats();
			// The position is read against adapter.chats when the button is pressed. Being a Set,
			// an id already marked deleted is not added twice.
			set.add(owner.adapter.chats.get(position)
					.getJabber_id());

			owner.adapter.session.setDeletedChats(set);

			Map<String, Object> postdata = new HashMap<String, Object>();
			postdata.put("user_id", owner.adapter.session.getUserId());

			// The full URL is the v3 base plus the method name, and the method name is also passed
			// on its own. The fragment is passed as the last argument.
			new WebServiceTask(
					owner.adapter.fragment.getActivity(),
					owner.adapter.fragment.getActivity()
							.getResources()
							.getString(R.string.webservice_url_v3)
							+ owner.adapter.fragment
									.getActivity()
									.getResources()
									.getString(R.string.method_getChatList),
					owner.adapter.fragment.getActivity()
							.getResources()
							.getString(R.string.method_getChatList),
					"POST", postdata, owner.adapter.fragment);

			break;
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.cancel();
			break;
		}
	}

}
