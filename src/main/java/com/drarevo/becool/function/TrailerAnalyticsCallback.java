package com.drarevo.becool.function;

import org.json.JSONObject;

/**
 * Exists only to be passed with the analytics request. Status is ignored too.
 */
class TrailerAnalyticsCallback extends com.a.b.c_2<JSONObject> {
    final TrailerTapListener owner;

    TrailerAnalyticsCallback(TrailerTapListener aThis) {
        super();

        owner = aThis;
    }

    @Override
    public void a(String url, JSONObject json, com.a.b.d status)
    {
        // the analytics response is not used
    }
}
