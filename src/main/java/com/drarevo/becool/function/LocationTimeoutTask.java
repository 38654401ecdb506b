/*
 * Timer task fired when a location request's timeout elapses. It moves the work to the main
 * thread.
 */
package com.drarevo.becool.function;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

class LocationTimeoutTask extends TimerTask {
    final LocationFetcher fetcher;
    /**
     * The Handler is bound to the main looper, so LocationTimeoutRunnable runs there and not on
     * the Timer's own thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    LocationTimeoutTask(LocationFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        mainHandler.post(new LocationTimeoutRunnable(this));
    }
}
