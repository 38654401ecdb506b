/*
 * Groups small, stateless UI and device helpers: date reshaping, Google Analytics screen views,
 * toggling the action bar between icon and title, progress bar styling, and checks for location
 * providers and network connectivity. Each method takes the activity, view or context it needs, so
 * one instance can serve any caller.
 */
package com.drarevo.becool.function;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class UiHelper {
	/**
	 * Moves the third slash-separated part to the front, so "03/15/2014" becomes "2014-03-15".
	 * Input with fewer than three parts throws ArrayIndexOutOfBoundsException.
	 */
	public String reformatDate(String date) {
		  String[] dArray = date.split("/"); 
		  return dArray[2] + "-" +dArray[0] + "-" + dArray[1];
	}
	public void trackScreen(Activity activity, String screenName) {
        Tracker tracker;

        // Get tracker.
        tracker = GoogleAnalytics.getInstance(activity).getTracker(activity.getString(R.string.analytics_id));

        // Set screen name.
        tracker.set(Fields.SCREEN_NAME, screenName);

        // Send a screen view.
        tracker.send(MapBuilder.createAppView().build());
        // Sets the screen name back to null after the send, so the name given here is not left on the
        // tracker for later calls.
        tracker.set(Fields.SCREEN_NAME, null);
    }
	/**
	 * An empty title shows the icon and hides the title text. Any other title hides the icon and
	 * shows the title as text. A null title throws on equals.
	 */
	public void setActionBarTitle(FragmentActivity activity, String title) {
		// Views are found from the root of the window's decor view, so both ids must exist in the
		// activity's window layout.
		View v = activity.getWindow().getDecorView().getRootView();
		AQuery aquery = new AQuery(activity);
        if(title.equals(""))
        {
        	aquery.id(v.findViewById(R.id.img_actionbar_icon)).visibility(View.VISIBLE);
        	aquery.id(v.findViewById(R.id.txt_navbar_title)).visibility(View.GONE);

        }
        else
        {
        	aquery.id(v.findViewById(R.id.img_actionbar_icon)).visibility(View.GONE);
        	aquery.id(v.findViewById(R.id.txt_navbar_title)).visibility(View.VISIBLE);
        	aquery.id(v.findViewById(R.id.txt_navbar_title)).text(title);
        }
	}
	/**
	 * Styles the bar with id progressbar inside v, taking its colors from the colors array
	 * resource of the given context.
	 */
	public void setupProgressBar(View v, Context context) {
		SmoothProgressBar smoothProgressBar = (SmoothProgressBar) v.findViewById(R.id.progressbar);
		smoothProgressBar.setSmoothProgressDrawableSpeed(1.3f);
        smoothProgressBar.setSmoothProgressDrawableSectionsCount(4);
        smoothProgressBar.setSmoothProgressDrawableSeparatorLength(10);
        smoothProgressBar.setSmoothProgressDrawableStrokeWidth(6f);
        smoothProgressBar.setSmoothProgressDrawableUseGradients(true);
        smoothProgressBar.setSmoothProgressDrawableInterpolator(new DecelerateInterpolator());
        smoothProgressBar.setSmoothProgressDrawableColors(context.getResources().getIntArray(R.array.colors));
	}
	/**
	 * True when either the GPS or the network location provider is enabled.
	 */
	public boolean isLocationEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnabledbool =  locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );
		boolean bool;
		// the network provider is only checked when GPS is off
		if( gpsEnabledbool || locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER ) ) {
		    bool = true;
		} else {
		    bool = false;
		}
		return bool;
	}
	public boolean isNetworkAvailable(Context context) {
		// Uses the application context to get the service. A network that is still connecting
		// counts as available.
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    // if no network is available networkInfo will be null, otherwise check if we are connected
	    if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
	        return true;
	    } 
	    return false;
	} 
}
