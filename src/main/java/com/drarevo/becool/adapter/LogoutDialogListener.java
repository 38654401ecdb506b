/*
 * Runs logout once the user confirms the logout dialog. It shows the activity's progress bar and
 * posts the user id and the current GCM registration id to the logout method. It then sets flag 1
 * on the session's own chat user, saves that user, and removes every user from the MainActivity's
 * chat service. The fragment's activity must be a MainActivity, or the casts fail. No does
 * nothing.
 */
package com.drarevo.becool.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.androidquery.AQuery;
import com.google.android.gcm.GCMRegistrar;
import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.chat.model.ChatUser;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;

import java.util.HashMap;
import java.util.Map;

class LogoutDialogListener implements DialogInterface.OnClickListener {
	
	final MoreClickListener listener;
	
	LogoutDialogListener(MoreClickListener l) {
		listener = l;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
        case DialogInterface.BUTTON_POSITIVE:
        	AQuery aq = new AQuery(listener.adapter.fragment.getActivity());
            // findViewById searches the whole activity, so the progress bar can sit outside the
            // fragment's own layout.
            AQuery n = aq.id(listener.adapter.fragment.getActivity().findViewById(R.id.progressbar));
            n.visibility(View.VISIBLE);
            
            UserSession userSession = new UserSession(listener.adapter.fragment.getActivity());
            Map<String, Object> postParams = new HashMap<String, Object>();
            postParams.put("user_id", userSession.getUserId());
            // The token is read from GCMRegistrar at this moment, not from the value stored in the
            // session.
            postParams.put("token", GCMRegistrar.getRegistrationId(listener.adapter.fragment.getActivity()));

            new WebServiceTask(listener.adapter.fragment.getActivity(), listener.adapter.fragment.getResources().getString(R.string.webservice_url_v3) + listener.adapter.fragment.getResources().getString(R.string.method_logout), listener.adapter.fragment.getResources().getString(R.string.method_logout), "POST", postParams, listener.adapter.fragment);
            
            // The chat id joins username and host with "@", so "u1" and "host" give "u1@host".
            ChatUser chatUser = ((MainActivity) listener.adapter.fragment.getActivity()).chatService.findUser(userSession.getJabberUsername() + "@" + userSession.getJabberHost());
            // The flag is set and saved before the loop below, which then removes every user in
            // the list.
            chatUser.setFlag(1, true);
			((MainActivity) listener.adapter.fragment.getActivity()).chatService.updateUser(chatUser);
			
			// From the last user down, so that each removal leaves the indexes still to come in place.
			for (int j = ((MainActivity) listener.adapter.fragment.getActivity()).chatService.getUsers().size() - 1; j >= 0; j--) {
				((MainActivity) listener.adapter.fragment.getActivity()).chatService.removeUser(((MainActivity) listener.adapter.fragment.getActivity()).chatService.getUsers().get(j), true);
			}

        break;

        case DialogInterface.BUTTON_NEGATIVE:
            //No button clicked
        break;
        }
    }

}
