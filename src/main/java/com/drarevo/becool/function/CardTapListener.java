/*
 * Opens the profile of the user on the top meet card when a single tap is confirmed. The user id
 * comes from MeetCardManager.lastUserId, which CardTouchListener sets before it passes the event
 * to the gesture detector that calls this listener.
 */
package com.drarevo.becool.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drarevo.becool.R;
import com.drarevo.becool.fragment.ProfileFragment;

class CardTapListener extends GestureDetector.SimpleOnGestureListener {
    final MeetCardManager owner;

    CardTapListener(MeetCardManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ProfileFragment profileFrag = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", owner.lastUserId);
        profileFrag.setArguments(bundle);
        FragmentNavigator.replaceFragment(profileFrag,
                121,
                "profilefragment",
                "meetfragment",
                owner.currentFragment.getActivity(),
                R.id.meet_layoutview);
        // Returning true marks the tap as handled.
        return true;
    }
}
