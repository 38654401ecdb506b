/*
 * Handles a tap on a More menu row. It first turns that row's title red. If the item has a
 * redirect fragment, that fragment replaces the content of frame_root. Otherwise the item id
 * decides: 55 opens an email chooser for help, 56 asks to log out through a LogoutDialogListener,
 * and any other id only changes the colour.
 */
package com.drarevo.becool.adapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevo.becool.R;
import com.drarevo.becool.function.DeviceInfo;
import com.drarevo.becool.function.FragmentNavigator;
import com.drarevo.becool.object.MoreObject;

class MoreClickListener implements View.OnClickListener  {

	final MoreAdapter adapter;
	private final MoreObject item;

	MoreClickListener(MoreAdapter a, MoreObject i) {
		adapter = a;
		item = i;
	}

	@Override
	public void onClick(View v) {

		TextView titleView = (TextView) v.findViewById(R.id.txt_more_title);
		titleView.setTextColor(adapter.fragment.getResources().getColor(R.color.red_color));

		if (item.getRedirectFragment() != null) {
			FragmentNavigator.replaceFragment(item.getRedirectFragment(), item.getId(), item.getMore_title(), "morefragment", adapter.fragment.getActivity(), R.id.frame_root);
		} else {
			if(item.getId() == 55) {
				DeviceInfo deviceInfo = new DeviceInfo();
				// A SENDTO intent with a mailto address limits the chooser to email apps. The
				// subject comes from resources and the body is the device info text.
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts("mailto", adapter.fragment.getResources().getString(R.string.help_email_address), null));
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, adapter.fragment.getResources().getString(R.string.help_email_subject));
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, deviceInfo.getDeviceInfo());
				try {
					adapter.fragment.startActivity(Intent.createChooser(emailIntent, adapter.fragment.getResources().getString(R.string.menu_more_help)));			    
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(adapter.fragment.getActivity(), 
							adapter.fragment.getResources().getString(R.string.error_email_client),
							Toast.LENGTH_SHORT).show();
				}
			}
			
			// This is a separate if rather than an else-if, but the two ids differ, so at most one
			// of the two branches runs.
			if(item.getId() == 56) {
				DialogInterface.OnClickListener dialogClickListener = new LogoutDialogListener(this);
			    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.fragment.getActivity());
		    	builder.setMessage(adapter.fragment.getString(R.string.info_exit));
		    	builder.setPositiveButton(adapter.fragment.getString(R.string.yes), dialogClickListener).setNegativeButton(adapter.fragment.getString(R.string.no), dialogClickListener). setTitle(adapter.fragment.getString(R.string.menu_more_logout));
		    	builder.show();
			}
		}
	}		
}
