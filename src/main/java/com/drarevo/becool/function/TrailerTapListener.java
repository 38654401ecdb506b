/*
 * Turns a confirmed single tap on a card into playing its trailer. It reads videoUrl, videoId and
 * brand, which SwipeTouchListener copies from the top card on each touch, and launches a video
 * viewer.
 */
package com.drarevo.becool.function;

import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.androidquery.AQuery;
import com.drarevo.becool.R;

import org.json.JSONObject;

class TrailerTapListener extends GestureDetector.SimpleOnGestureListener {
    final EventSwipeManager owner;

    TrailerTapListener(EventSwipeManager manager) {
        super();

        owner = manager;


    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent)
    {
        // An empty videoUrl means the top card has no trailer, and the tap then does nothing.
        if(!owner.videoUrl.equals("")) {
            owner.tracker.trackScreen(owner.currentFragment.getActivity(), owner.currentFragment.getString(R.string.analytics_kesfet_fragman));
            String deviceId = new DeviceInfo().getAndroidId(owner.currentFragment.getActivity());
            AQuery aq = new AQuery(owner.currentFragment.getActivity());
            String url = "";

            // Only for this brand is a Google Analytics event hit sent, with deviceId as the cid
            // value and videoId as the label.
            if (owner.brand.equals("sinemalar.com")) {
               url = "http://www.google-analytics.com/collect?v=1&tid=UA-XXXXXXXX-X&cid=" + deviceId +
                        "&t=event&ec=video&ea=video_start&el=" + owner.videoId;
               aq.ajax(url, JSONObject.class, new TrailerAnalyticsCallback(this));
            }


            Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(owner.videoUrl));
            // Sets the MIME type video/mp4 along with the same URI, so that a video player handles
            // the intent.
            i.setDataAndType(Uri.parse(owner.videoUrl),"video/mp4");
            owner.currentFragment.startActivity(i);
        }

        return true;
    }
}
