/*
 * Handles a tap on the info button for the card on top of the stack, at events index cardIndex -
 * 1. When that event has a non-empty info URL, it opens WebActivity with the URL in the "url"
 * extra and records an analytics screen; otherwise it shows a not-found message dialog.
 */
package com.drarevo.becool.function;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.WebActivity;
import com.drarevo.becool.object.EventObject;

import java.util.ArrayList;

class EventInfoClickListener implements View.OnClickListener {
    final EventSwipeManager owner;
    private final ArrayList events;
    private final Fragment fragment;

    EventInfoClickListener(EventSwipeManager manager, ArrayList events, Fragment fragment) {
        super();
        owner = manager;
        this.events = events;
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        // Expects at least one card on screen, since the lookup uses cardIndex - 1.
        if (!((EventObject)this.events.get(owner.cardIndex -1)).getInfo_url().equals("")) {
            Intent intent = new Intent(owner.currentFragment.getActivity().getApplicationContext(), WebActivity.class);
            intent.putExtra("url",((EventObject)this.events.get(owner.cardIndex -1)).getInfo_url());
            owner.currentFragment.startActivity(intent);
            owner.tracker.trackScreen(owner.currentFragment.getActivity(), owner.currentFragment.getString(R.string.analytics_kesfet_redirect));
        }
        else
        {
            MessageDialog messageDialog = new MessageDialog();
            messageDialog.show(fragment.getActivity(),fragment.getString(R.string.info_content_not_found));
        }
    }
}
