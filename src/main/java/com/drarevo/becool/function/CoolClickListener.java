/*
 * Handles the cool button under the card stack by voting "like" on the top card. It logs an
 * analytics screen, disables both vote buttons and hands the top card's view and user id to
 * MeetCardManager.voteUser. The lists are the ones showCards built, so card i and user i match.
 */
package com.drarevo.becool.function;

import android.support.v4.app.Fragment;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.object.UserObject;

import java.util.ArrayList;
import java.util.List;

class CoolClickListener implements View.OnClickListener {
    final MeetCardManager owner;
    private final Fragment fragment;
    private final List cardViews;
    private final ArrayList users;

    CoolClickListener(MeetCardManager owner, Fragment fragment, List cardViews, ArrayList users) {
        this.owner = owner;
        this.fragment = fragment;
        this.cardViews = cardViews;
        this.users = users;
    }

    @Override
    public void onClick(View v) {
        owner.analyticsTracker.trackScreen(owner.currentFragment.getActivity(), owner.currentFragment.getString(R.string.analytics_tanis_cool_button_action));
        // Both buttons stay disabled until onVoteResponse enables them again, so a second tap
        // cannot vote on the next card while the request is out.
        owner.viewWrapper.id(owner.rootView.findViewById(R.id.btn_cool)).enabled(false);
        owner.viewWrapper.id(owner.rootView.findViewById(R.id.btn_pass)).enabled(false);
        // Index cardIndex - 1 is the top card. voteUser then lowers cardIndex, so the next tap
        // reaches the card below.
        owner.voteUser(
                fragment,
                (View) cardViews.get(owner.cardIndex-1),
                "like",
                ((UserObject)users.get(owner.cardIndex-1)).getUser_id()
        );
    }
}
