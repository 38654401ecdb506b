/*
 * Shows the lifestyle content for one category once the device location is known. onCreateView
 * reads cat_id and sub_cat_id from the arguments, sets the title, the analytics screen and the
 * profile photo, switches off paging on the activity's pager and asks LocationFetcher for a
 * location. LifestyleLocationListener then calls loadLifestyle with the coordinates, which posts
 * the request through WebServiceTask. The share menu action opens a dialog listing three networks,
 * and OptionClickListener handles the choice.
 */
package com.drarevo.becool.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.becool.R;
import com.drarevo.becool.function.CustomViewPager;
import com.drarevo.becool.function.EventSwipeManager;
import com.drarevo.becool.function.LocationCallback;
import com.drarevo.becool.function.LocationFetcher;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class LifestyleContentFragment extends Fragment {

	/**
	 * Rebuilt on each loadLifestyle call.
	 */
	private Map<String, Object> params;
	private View rootView;
	private UserSession session;
	private UiHelper tracker;
	private LocationFetcher locationHelper;
	private AQuery query;
	private String subCategoryId;
	/**
	 * Stays 0 when there are no arguments; getInt also yields 0 when cat_id is absent.
	 */
	private int categoryId;

	/**
	 * Passed to requestLocation, and its onLocation leads to loadLifestyle.
	 */
	LocationCallback locationListener = new LifestyleLocationListener(this);

	/**
	 * Package-private so LifestyleLocationListener can call it. Every value is sent as a string,
	 * e.g. category 7 becomes "7". Offset 0 and limit 100 ask for the first 100 entries, ordered
	 * "desc".
	 */
	final void loadLifestyle(String latitude, String longitude) {
		params = new HashMap<String, Object>();
		params.put("cat_id", String.valueOf(categoryId));
		params.put("sub_cat_id", subCategoryId);
		params.put("gender", session.getGender());
		params.put("offset", "0");
		params.put("limit", "100");
		params.put("lat", latitude);
		params.put("lng", longitude);
		params.put("order_by", "desc");
		params.put("user_id", session.getUserId());

		// The URL ends with method_getLifestylev1, while method_getLifestyle is passed as the
		// separate method argument.
		new WebServiceTask(
				getActivity(),
				getResources().getString(R.string.webservice_url_v3)
						+ getResources().getString(
								R.string.method_getLifestylev1),
				getResources().getString(R.string.method_getLifestyle), "POST",
				params, this);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Removes other entries so only discover_menu_share appears; the callback runs because
		// onCreateView calls setHasOptionsMenu(true).
		menu.clear();
		inflater.inflate(R.menu.discover_menu_share, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_lifestylecontent,
				container, false);
		query = new AQuery(getActivity());

		session = new UserSession(getActivity());
		locationHelper = new LocationFetcher();
		tracker = new UiHelper();

		tracker.setupProgressBar(rootView, getActivity());

		if (getArguments() != null) {
			subCategoryId = getArguments().getString("sub_cat_id");
			categoryId = getArguments().getInt("cat_id");
		}

		tracker.setActionBarTitle(getActivity(), "Ke\u015ffet");
		// Example: for category 3 the screen name is the analytics_discover_category text followed
		// by " - 3".
		tracker.trackScreen(
				getActivity(),
				getString(R.string.analytics_discover_category) + " - "
						+ categoryId);

		ImageOptions opts = new ImageOptions();

		opts.animation = AQuery.FADE_IN_NETWORK;
		// AQuery shows this drawable when the photo cannot be loaded; round and targetWidth are
		// both 150.
		opts.fallback = R.drawable.default_user_circle;
		opts.round = 150;
		opts.targetWidth = 150;
		query.id(rootView.findViewById(R.id.progress_profile_img))
				.image(session.getProfilePhotoUrl(), opts);
		((CustomViewPager) getActivity().findViewById(R.id.pager))
				.setPagingEnabled(false);

		// No request is sent until locationListener receives a non-null location.
		locationHelper.requestLocation(getActivity(), locationListener, 500);

		setHasOptionsMenu(true);
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		switch (item.getItemId()) {
		// Handled here and reported as consumed; every other item goes to the superclass.
		case R.id.action_share:

			EventSwipeManager socialShare = new EventSwipeManager(getActivity());

			AlertDialog.Builder wImagePickerDialogBuilder = new AlertDialog.Builder(
					getActivity());

			wImagePickerDialogBuilder.setTitle("Payla\u015f");
			// The dialog reports taps by index to OptionClickListener: 0 for Facebook, 1 for
			// Twitter and 2 for Instagram.
			CharSequence[] vPickerItems = { "Facebook", "Twitter", "Instagram" };

			wImagePickerDialogBuilder.setItems(vPickerItems,
					new OptionClickListener(this, socialShare));

			wImagePickerDialogBuilder.create().show();

			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
