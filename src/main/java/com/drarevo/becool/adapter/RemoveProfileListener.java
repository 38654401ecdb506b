package com.drarevo.becool.adapter;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts on the remove-profile confirmation. On yes, it shows the activity's progress bar and builds
 * a WebServiceTask posting the current user id to the getDeleteUser method. Other buttons fall
 * through, and the AlertDialog dismisses itself.
 */
class RemoveProfileListener implements DialogInterface.OnClickListener 
{
	final EditProfileMenuClickListener owner;
	
	RemoveProfileListener(EditProfileMenuClickListener owner)
	{
		this.owner 	= owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		switch (which) 
		{
		case DialogInterface.BUTTON_POSITIVE:
			
			// show the progress bar while the request runs
			new AQuery(owner.adapter.fragment.getActivity())
				.id(owner.adapter.fragment.getActivity().findViewById(R.id.progressbar)).visibility(ViewGroup.VISIBLE);
						
			// A fresh UserSession on the activity supplies the user id.
			UserSession session = new UserSession(owner.adapter.fragment.getActivity());
			
			Map<String, Object> postdata = new HashMap<String, Object>();
			postdata.put("user_id", session.getUserId());
			
			// The URL is the v3 base plus the method name, and the name is also passed alone with
			// the fragment as the last argument.
			new WebServiceTask(owner.adapter.fragment.getActivity(), 
					(owner.adapter.fragment.getResources().getString(R.string.webservice_url_v3)) + owner.adapter.fragment.getResources().getString(R.string.method_getDeleteUser),
					owner.adapter.fragment.getResources().getString(R.string.method_getDeleteUser), 
					"POST", 
					postdata,
					owner.adapter.fragment);	
			
			break;
		}
		
	}
	

}
