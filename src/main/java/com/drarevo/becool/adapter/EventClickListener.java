/*
 * Shows a yes/no dialog when an event row is tapped. It asks to remove the event when the event's
 * id matches the adapter's selectedEventId, and to add it otherwise. Both buttons go to one
 * EventDialogListener, which repeats the same check to choose what to post.
 */
package com.drarevo.becool.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.object.EventObject;

class EventClickListener implements View.OnClickListener  {

	final EventAdapter adapter;
	private final EventObject event;

	EventClickListener(EventAdapter a, EventObject e) {
		adapter = a;
		event = e;
	}

	@Override
	public void onClick(View v) {
		DialogInterface.OnClickListener dialogClickListener = new EventDialogListener(this, event);
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.fragment.getActivity());
		
		// The check reads the adapter's selectedEventId at tap time, not the value it held when
		// the row was bound.
		if(event.getId().equals(adapter.selectedEventId)) {
			builder.setMessage(adapter.fragment.getString(R.string.info_remove_event));
			builder.setPositiveButton(adapter.fragment.getString(R.string.yes), dialogClickListener).setNegativeButton(adapter.fragment.getString(R.string.no), dialogClickListener). setTitle(adapter.fragment.getString(R.string.menu_speed_networking));
		} else {
			builder.setMessage(adapter.fragment.getString(R.string.info_add_event));
			builder.setPositiveButton(adapter.fragment.getString(R.string.yes), dialogClickListener).setNegativeButton(adapter.fragment.getString(R.string.no), dialogClickListener). setTitle(adapter.fragment.getString(R.string.menu_speed_networking));
		}
		
		builder.show();
	}
}
