/*
 * Handles a tap on an edit-profile menu row. The tapped title turns red first. An item with a
 * redirect fragment is then shown in R.id.frame_root through FragmentNavigator, using the item's
 * id and title. Any other item opens a remove-profile confirmation whose buttons go to
 * RemoveProfileListener.
 */
package com.drarevo.becool.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;
import com.drarevo.becool.object.MoreObject;

class EditProfileMenuClickListener implements View.OnClickListener 
{
	final EditProfileMenuAdapter adapter;
	private final MoreObject item;

	EditProfileMenuClickListener(EditProfileMenuAdapter adapter, MoreObject item) 
	{
		this.adapter 	= adapter;
		this.item 		= item;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) 
	{
		// v is the row view from EditProfileMenuAdapter, which always contains txt_more_title.
		TextView txt 	= (TextView) v.findViewById(R.id.txt_more_title);
		txt.setTextColor(adapter.fragment.getResources().getColor(R.color.red_color));
		
		if(item.getRedirectFragment() != null)
		{
			FragmentNavigator.replaceFragment(item.getRedirectFragment(), 
					item.getId(), 
					item.getMore_title(), 
					"Profilini Düzenle", 
					adapter.fragment.getActivity(), 
					R.id.frame_root);
			// This return keeps navigating items from also opening the removal dialog.
			return;
		}
		
		// items without a target fragment ask to remove the profile
		DialogInterface.OnClickListener dialogClickListener =  new RemoveProfileListener(this);
		AlertDialog.Builder builder = new AlertDialog
				.Builder(adapter.fragment.getActivity());
		builder.setMessage(adapter.fragment.getString(R.string.info_remove_profile));
		builder.setPositiveButton(adapter.fragment.getString(R.string.yes), dialogClickListener)
				.setNegativeButton(adapter.fragment.getString(R.string.no), dialogClickListener)
				.setTitle(adapter.fragment.getString(R.string.menu_editprofile_removeuser));
					builder.show();
	}

}
