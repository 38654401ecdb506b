/*
 * Builds the profile-settings menu as a list of seven entries, each pairing an id, an icon, a
 * label and the fragment to open. The list is handed to EditProfileMenuAdapter together with this
 * fragment. onCreateView creates the UserSession before calling setupList, because the school
 * entry's label reads the school name from it. The action bar title and the analytics screen are
 * set each time the list is built.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drarevo.becool.R;
import com.drarevo.becool.adapter.EditProfileMenuAdapter;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.object.MoreObject;

import java.util.ArrayList;

public class EditProfileFragment extends Fragment {

	private View rootView;
	private ArrayList<MoreObject> menuItems;
	private ListView listView;
	private UserSession session;
	private UiHelper analytics;
	
	public EditProfileFragment() {
		// Required empty public constructor
	}

	/**
	 * New target fragments are created on every call, so each view creation gets fresh instances.
	 */
	private void setupList() {

		listView = (ListView) rootView.findViewById(R.id.list_edit_profile);
		analytics=new UiHelper();
		analytics.setActionBarTitle(getActivity(),getString(R.string.tab_profile_settings));
		analytics.trackScreen(getActivity(), getString(R.string.analytics_profil_edit));
		menuItems = new ArrayList<MoreObject>();

		EditInfoFragment editInfoFragment = new EditInfoFragment();
		HashtagFragment hashtagFragment = new HashtagFragment();
		EditPhotoFragment editPhotoFragment = new EditPhotoFragment();
		ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
		SchoolFragment schoolFragment = new SchoolFragment();
		BlacklistFragment blacklistFragment = new BlacklistFragment();

		menuItems.add(new MoreObject(41, R.drawable.btn_editinfo,
				getResources().getString(R.string.menu_editprofile_edit),
				editInfoFragment));
		// The label is the menu text, a dash and the school name stored in the session.
		menuItems.add(new MoreObject(42, R.drawable.btn_chooseschool,
				getResources().getString(R.string.menu_editprofile_choose_school) + " - " + session.getSchoolName(),
				schoolFragment));
		menuItems.add(new MoreObject(43, R.drawable.btn_lifestyle,
				getResources().getString(R.string.menu_editprofile_hashtag),
				hashtagFragment));
		menuItems.add(new MoreObject(44, R.drawable.btn_editphoto,
				getResources().getString(R.string.menu_editprofile_editphoto),
				editPhotoFragment));
		// The list shows entries in insertion order, so id 47 sits between 44 and 45.
		menuItems.add(new MoreObject(47, R.drawable.btn_blocked_user,
				getResources().getString(R.string.menu_editprofile_blocked_user),
				blacklistFragment));
		menuItems.add(new MoreObject(45, R.drawable.btn_changepassword,
				getResources().getString(R.string.menu_editprofile_editpassword),
				changePasswordFragment));
		// This entry carries a null fragment, unlike the other six.
		menuItems.add(new MoreObject(46, R.drawable.btn_delete_user,
				getResources().getString(R.string.menu_editprofile_removeuser),
				null));

		EditProfileMenuAdapter adapter = new EditProfileMenuAdapter(
				EditProfileFragment.this, menuItems);
		listView.setAdapter(adapter);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_editprofile, container,
				false);
		session = new UserSession(getActivity());
		setupList();

		return rootView;
	}

}
