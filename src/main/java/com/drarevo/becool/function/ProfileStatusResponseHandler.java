package com.drarevo.becool.function;

import org.json.JSONObject;

class ProfileStatusResponseHandler extends com.a.b.c_2<JSONObject> {
    final ProfileDialogActivity activity;

    ProfileStatusResponseHandler(ProfileDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes only on a true status. A false status, missing status or null json leaves the
     * activity open.
     */
    @Override
    public void a(String url, JSONObject json, com.a.b.d error) {
        try {
            if (json.getBoolean("status"))
                activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
