package com.drarevo.becool.function;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class ProfileStatusResponseHandler extends AjaxCallback<JSONObject> {
    final ProfileDialogActivity activity;

    ProfileStatusResponseHandler(ProfileDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes only on a true status, and then a new primary photo becomes the session's. A false
     * status, missing status or null json leaves the activity open and the session as it was.
     */
    @Override
    public void callback(String url, JSONObject json, AjaxStatus error) {
        try {
            if (json.getBoolean("status")) {
                if (url.endsWith("primaryPhoto"))
                    activity.profileSession.setProfilePhotoUrl(activity.photoUrl);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
