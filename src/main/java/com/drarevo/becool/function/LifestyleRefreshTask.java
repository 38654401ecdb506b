/*
 * Runs after the last card is voted on and no events are queued, and requests a fresh event list
 * with the same parameters stored by the last handleEventsResponse call.
 */
package com.drarevo.becool.function;

import android.support.v4.app.Fragment;

import com.drarevo.becool.R;

class LifestyleRefreshTask implements Runnable {
    final EventSwipeManager owner;
    private final Fragment fragment;

    LifestyleRefreshTask(EventSwipeManager manager,Fragment frag) {
        super();

        owner = manager;
        fragment = frag;

    }

    @Override
    public void run() {
        // The URL uses the getLifestylev1 method path, while the method-name argument comes from
        // method_getLifestyle.
        new WebServiceTask(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.webservice_url_v3)+fragment.getActivity().getResources().getString(R.string.method_getLifestylev1), fragment.getActivity().getResources().getString(R.string.method_getLifestyle), "POST", owner.requestParams, fragment);
    }



}
