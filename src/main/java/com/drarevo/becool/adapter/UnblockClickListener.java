/*
 * Handles a tap on a blocked-user row by asking for confirmation before unblocking. Both buttons
 * go to one UnblockConfirmListener, which carries the tapped user.
 */
package com.drarevo.becool.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.object.UserObject;

class UnblockClickListener implements View.OnClickListener 
{

	final UserListAdapter adapter;
	private final UserObject user;
	
	UnblockClickListener(UserListAdapter adapter, UserObject user) 
	{
		this.adapter 	= adapter;
		this.user 		= user;
	}

	@Override
	public void onClick(View v) 
	{
		 // The user captured at bind time is handed on, so the confirmation acts on the row that
		 // was tapped.
		 DialogInterface.OnClickListener dialogClickListener = new UnblockConfirmListener(this,user);
	     AlertDialog.Builder builder = new AlertDialog.Builder(adapter.fragment.getActivity());
	     builder.setMessage(adapter.fragment.getString(R.string.info_unblockuser));
	     builder.setPositiveButton(adapter.fragment.getString(R.string.yes), dialogClickListener)
	     		.setNegativeButton(adapter.fragment.getString(R.string.no), dialogClickListener)
	     		.setTitle(adapter.fragment.getString(R.string.menu_editprofile_unblock));
	     builder.show();
		
	}

}
