/*
 * Builds the More tab: a list of menu entries shown through MoreAdapter, plus a hint image that
 * stays up until the user dismisses it. onCreateView creates the session before setupMoreMenu
 * runs, because the hint check and MoreHintClickListener both read it. Each entry pairs a number,
 * an icon, a title and the fragment it carries, if any.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.adjust.sdk.Adjust;
import com.drarevo.becool.R;
import com.drarevo.becool.adapter.MoreAdapter;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.object.MoreObject;

import java.util.ArrayList;

public class MoreFragment extends Fragment {
	private View rootView;
	private ArrayList<MoreObject> menuItems;
	private ListView listView;
	private UiHelper tracker;
	UserSession session;
	
	ImageView hintImage;
		
	/**
	 * Creates new target fragments and a new list every time the view is built.
	 */
	private void setupMoreMenu() {
		hintImage = (ImageView) rootView.findViewById(R.id.img_more_hint);
		if (session.getMoreHintShown() == 0)
			hintImage.setVisibility(View.VISIBLE);
		
		listView = (ListView) rootView.findViewById(R.id.list_more);
		menuItems = new ArrayList<MoreObject>();
		
		tracker = new UiHelper();
		tracker.setActionBarTitle(getActivity(), getString(R.string.tab_more));
		tracker.trackScreen(getActivity(), getString(R.string.analytics_more));
		
		CoolMatchesFragment cmf = new CoolMatchesFragment();
		SpeedNetworkingFragment snf = new SpeedNetworkingFragment();
		ProfileFragment pf = new ProfileFragment();
    	EditProfileFragment epf = new EditProfileFragment();
    	SettingsFragment sf = new SettingsFragment();
    	
    	// Entries appear in the order they are added, so 57 comes first; the numbers do not decide
    	// the order.
    	menuItems.add(new MoreObject(57, R.drawable.btn_speed_networking, 
    			getResources().getString(R.string.menu_more_speed_networking), snf));
    	
    	menuItems.add(new MoreObject(51, R.drawable.btn_coolmatches, 
    			getResources().getString(R.string.menu_more_listcoolmathces), cmf));
    	
    	menuItems.add(new MoreObject(52, R.drawable.btn_profile, 
    			getResources().getString(R.string.menu_more_profile), pf));
    	
    	menuItems.add(new MoreObject(53, R.drawable.btn_edit_profile, 
    			getResources().getString(R.string.menu_more_edit_profile), epf));
    	
    	menuItems.add(new MoreObject(54, R.drawable.btn_settings, 
    			getResources().getString(R.string.menu_more_settings), sf));
    	
    	// Help and logout carry no fragment, only a number, an icon and a title.
    	menuItems.add(new MoreObject(55, R.drawable.btn_help, 
    			getResources().getString(R.string.menu_more_help), null));
    	
    	menuItems.add(new MoreObject(56, R.drawable.btn_logout, 
    			getResources().getString(R.string.menu_more_logout), null));
		
    	MoreAdapter adapter = new MoreAdapter(this, menuItems);
    	
    	listView.setAdapter(adapter);
    	
    	hintImage.setOnClickListener(new MoreHintClickListener(this));
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Adjust gets a resume event each time the view is created, not in onResume.
		Adjust.onResume(getActivity());
		
		rootView = inflater.inflate(R.layout.fragment_more, container, false);
		session = new UserSession(getActivity());
		
		// Needed so that onCreateOptionsMenu is called and can clear the menu.
		setHasOptionsMenu(true);
		
		// START TO SETUP UI
		setupMoreMenu();
		
		return rootView;
	}	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		
		menu.clear();
	}
}
