/*
 * Handles a tap on the cool button: it votes "like" on the top card, found at cardIndex - 1 in the
 * parallel cards and events lists, and then takes the share text from the card that is now on top.
 */
package com.drarevo.becool.function;

import android.support.v4.app.Fragment;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.object.EventObject;

import java.util.ArrayList;
import java.util.List;

class EventCoolClickListener implements View.OnClickListener {
    final EventSwipeManager owner;
    private final Fragment fragment;
    private final List cards;
    private final ArrayList events;

    EventCoolClickListener(EventSwipeManager aThis, Fragment frag, List cards, ArrayList events) {
        super();

        owner = aThis;
        fragment = frag;
        this.cards = cards;


        this.events = events;
    }

    @Override
    public void onClick(android.view.View view) {

        // Both vote buttons stay disabled until enableSwipeButtons turns them back on.
        owner.viewHelper
                .id(owner.rootView.findViewById(R.id.btn_cool))
                .enabled(false);

        owner.viewHelper
                .id(owner.rootView.findViewById(R.id.btn_pass))
                .enabled(false);

        owner.sendVote(fragment, (View)cards.get(owner.cardIndex-1),"like",((EventObject)events.get(owner.cardIndex-1)).getId());
        owner.tracker.trackScreen(owner.currentFragment.getActivity(), owner.currentFragment.getString(R.string.analytics_kesfet_cool_button_action));

        // sendVote has already lowered cardIndex, so with 3 cards the vote hits index 2 and the
        // share text then comes from index 1.
        if(owner.cardIndex != 0){
            owner.shareText = ((EventObject)events.get(owner.cardIndex-1)).getShareText();
        }
    }
}
