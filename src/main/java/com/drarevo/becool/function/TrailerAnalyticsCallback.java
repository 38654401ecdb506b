/*
 * Receives the reply to the trailer analytics request that TrailerTapListener sends; the callback
 * ignores the URL, the JSON and the status.
 */
package com.drarevo.becool.function;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class TrailerAnalyticsCallback extends AjaxCallback<JSONObject> {
    final TrailerTapListener owner;

    TrailerAnalyticsCallback(TrailerTapListener aThis) {
        super();

        owner = aThis;
    }

    @Override
    public void callback(String url, JSONObject json, AjaxStatus status)
    {
        // the analytics response is not used
    }
}
