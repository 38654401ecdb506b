/*
 * Finds nearby users for the meet tab. Once a location arrives, MeetLocationListener calls
 * loadMeetUsers, which posts the session's search filters together with the coordinates. On the
 * first visit a hint image is shown and the location request waits until MeetHintClickListener
 * dismisses it; later visits request the location right away. MeetRetryClickListener starts the
 * same request again from the progress area.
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

import com.adjust.sdk.Adjust;
import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.becool.R;
import com.drarevo.becool.function.LocationCallback;
import com.drarevo.becool.function.LocationFetcher;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;

import java.util.HashMap;
import java.util.Map;

public class FirstTabFragment extends Fragment {
	View rootView;
	AQuery viewHelper;
	
	UserSession session;
	LocationFetcher locationHelper;
	private UiHelper tracker;
			
	int count = 0;
	float ratio = 0;
	
	private Map<String, Object> params;
	
	ImageView hintImage;
	
	/**
	 * Builds the search request from the saved filters and asks for the first 100 results,
	 * starting at offset 0.
	 */
	final void loadMeetUsers(final String lat, final String lng) {
		// A saved distance of "0" is sent as "1"; any other value is sent unchanged.
		String distance = session.getDistance().equals("0") ? "1" : session.getDistance();
		
		params = new HashMap<String, Object>();
		params.put("user_id", session.getUserId());
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("offset", "0");
		params.put("limit", "100");
		params.put("distance", distance);
		params.put("min_age", session.getMinAge());
		params.put("max_age", session.getMaxAge());
		params.put("user_age", session.getUserAge());
		params.put("osman", session.getOsmanValue());
		// Gender is filtered only when exactly one of the two show flags is 1; when both or
		// neither are set, an empty string is sent.
		if (session.getShowMale() == 1 && session.getShowFemale() == 0) {
			params.put("gender", "male");
		} else if (session.getShowMale() == 0 && session.getShowFemale() == 1) {
			params.put("gender", "female");
		} else {
			params.put("gender", "");
		}
		
		new WebServiceTask(getActivity(), getResources().getString(R.string.webservice_url_v3)
    			+ getResources().getString(R.string.method_meetv3), getResources().getString(R.string.method_meet),
    			"POST", params, this);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_meet, container, false);
		
		viewHelper = new AQuery(getActivity());
		session = new UserSession(getActivity());
		Adjust.onResume(getActivity());
		
		locationHelper = new LocationFetcher();
		
		tracker = new UiHelper();
		tracker.trackScreen(getActivity(), getString(R.string.analytics_meet));
		tracker.setupProgressBar(rootView, getActivity());
		
		setHasOptionsMenu(true);
		
		hintImage = (ImageView) rootView.findViewById(R.id.img_meet_hint);
		// The location is requested here only when the hint was dismissed earlier; otherwise the
		// hint's click listener starts the request.
		if (session.getMeetHintShown() == 0)
			hintImage.setVisibility(View.VISIBLE);
		else
			locationHelper.requestLocation(getActivity(), locationListener, 500);
		hintImage.setOnClickListener(new MeetHintClickListener(this));
		
		// The profile photo in the progress area is shown round and scaled to 150 wide, with a
		// default circle if loading fails.
		ImageOptions options = new ImageOptions();
		options.animation = AQuery.FADE_IN_NETWORK;
		options.fallback = R.drawable.default_user_circle;
		options.round = 150;
		options.targetWidth = 150;
		viewHelper.id(rootView.findViewById(R.id.progress_profile_img)).image(session.getProfilePhotoUrl(), options);
		viewHelper.id(rootView.findViewById(R.id.progress_container)).clicked(new MeetRetryClickListener(this));
		return rootView;
	}
	
	/**
	 * Created along with the fragment, before onCreateView runs, so it is ready whenever the hint
	 * or retry listener passes it to the location request.
	 */
	LocationCallback locationListener = new MeetLocationListener(this);
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		
		// Clearing the menu leaves this tab with no option items.
		menu.clear();
	}
}
