package com.drarevo.becool.function;

/** Listener of LocationFetcher on the network provider: does what the GPS one does. */
class NetworkLocationListener extends GpsLocationListener {
    NetworkLocationListener(LocationFetcher fetcher) {
        super(fetcher);
    }
}
