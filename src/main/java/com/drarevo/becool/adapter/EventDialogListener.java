/*
 * Acts on the event dialog's buttons. Yes posts the user id and an event id to the join-event
 * method. The event id is "0" when the tapped event is the selected one, which matches the
 * dialog's remove message, and otherwise it is the tapped event's id. No does nothing. This
 * listener leaves the adapter's selectedEventId unchanged.
 */
package com.drarevo.becool.adapter;

import android.content.DialogInterface;
import android.util.Log;

import com.drarevo.becool.R;
import com.drarevo.becool.function.WebServiceTask;
import com.drarevo.becool.object.EventObject;

import java.util.HashMap;
import java.util.Map;

class EventDialogListener implements DialogInterface.OnClickListener {
	
	final EventClickListener listener;
	private final EventObject event;
	
	EventDialogListener(EventClickListener l, EventObject e) {
		listener = l;
		event = e;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
        case DialogInterface.BUTTON_POSITIVE:
        	Log.i("asdasd", String.valueOf(listener.adapter.selectedEventId));
        	// This repeats EventClickListener's comparison, so the request matches the message the
        	// user answered as long as selectedEventId has not changed in between.
        	if(event.getId().equals(listener.adapter.selectedEventId)) {
        		Map<String, Object> postParams = new HashMap<String, Object>();
				postParams.put("user_id", listener.adapter.userPrefs.getUserId());
				postParams.put("event_id", "0");

				// The URL is the v3 base joined to the method name. The method name is also passed
				// alone, and the adapter's fragment goes in as the last argument.
				new WebServiceTask(listener.adapter.fragment.getActivity(), listener.adapter.fragment.getResources().getString(R.string.webservice_url_v3) + listener.adapter.fragment.getResources().getString(R.string.method_joinEvent), listener.adapter.fragment.getResources().getString(R.string.method_joinEvent), "POST", postParams, listener.adapter.fragment);
        	} else {
				Map<String, Object> postParams = new HashMap<String, Object>();
				postParams.put("user_id", listener.adapter.userPrefs.getUserId());
				postParams.put("event_id", event.getId());

				new WebServiceTask(listener.adapter.fragment.getActivity(), listener.adapter.fragment.getResources().getString(R.string.webservice_url_v3) + listener.adapter.fragment.getResources().getString(R.string.method_joinEvent), listener.adapter.fragment.getResources().getString(R.string.method_joinEvent), "POST", postParams, listener.adapter.fragment);
        	}
        break;

        case DialogInterface.BUTTON_NEGATIVE:
            //No button clicked
        break;
        }
    }

}
