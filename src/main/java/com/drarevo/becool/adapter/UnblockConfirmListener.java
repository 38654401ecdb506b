/*
 * Acts on the unblock confirmation. On yes, it shows the activity's progress bar and builds a
 * WebServiceTask posting the current user id and the blocked user's id to removeBlocked. Other
 * buttons do nothing here, and the dialog closes itself.
 */
package com.drarevo.becool.adapter;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;
import com.drarevo.becool.object.UserObject;

import java.util.HashMap;
import java.util.Map;

class UnblockConfirmListener implements DialogInterface.OnClickListener {

	final UnblockClickListener owner;
	private final UserObject user;

	UnblockConfirmListener(UnblockClickListener owner, UserObject user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:

			// show the progress bar while the request runs
			new AQuery(owner.adapter.fragment.getActivity())
					.id(owner.adapter.fragment.getActivity().findViewById(
							R.id.progressbar))
					.visibility(ViewGroup.VISIBLE);

			UserSession session = new UserSession(
					owner.adapter.fragment.getActivity());

			Map<String, Object> postdata = new HashMap<String, Object>();
			postdata.put("user_id", session.getUserId());
			// blacklist_id is the id of the user shown in the tapped row, while user_id comes from
			// the session.
			postdata.put("blacklist_id", user.getId());

			// The full URL is the v3 base plus the method name, which is also passed alone with
			// the fragment as the last argument.
			new WebServiceTask(
					owner.adapter.fragment.getActivity(),
					(owner.adapter.fragment.getResources().getString(
							R.string.webservice_url_v3))
							+ owner.adapter.fragment.getResources().getString(
									R.string.method_removeBlocked),
					owner.adapter.fragment.getResources().getString(
							R.string.method_removeBlocked), "POST", postdata,
					owner.adapter.fragment);

			break;
		}
	}

}
