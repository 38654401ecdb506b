/*
 * Turns drags on a meet card into swipe votes. Each touch first records the top card's user id for
 * CardTapListener, then offers the event to the owner's gesture detector, and only events it does
 * not consume are treated as a drag. Moves slide the card sideways, fade the cool or pass badge in
 * or out and set owner.swipeDirection. On lift the card either snaps back or is voted on through
 * voteUser. All swipe state lives on the shared MeetCardManager.
 */
package com.drarevo.becool.function;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.drarevo.becool.R;
import com.drarevo.becool.object.UserObject;

import java.util.ArrayList;

class CardTouchListener implements View.OnTouchListener {
    final MeetCardManager owner;
    private final ArrayList users;
    private final Fragment fragment;
    private final View card;
    private final Button coolButton;
    private final Button passButton;

    CardTouchListener(MeetCardManager owner, ArrayList users, Fragment fragment, View card, Button coolButton, Button passButton) {
        this.owner = owner;
        this.users = users;
        this.fragment = fragment;
        this.card = card;
        this.coolButton = coolButton;
        this.passButton = passButton;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With cardIndex cards left, the top card is users[cardIndex - 1]. Setting lastUserId
        // before the gesture detector runs means a confirmed tap opens that card's profile. At 0
        // no card is shown and the previous id stays.
        if (owner.cardIndex != 0) {
            owner.lastUserId = ((UserObject) users.get(owner.cardIndex-1)).getUser_id();
        }

        // When the detector consumes the event, all drag handling is skipped.
        if (!owner.gestureDetector.onTouchEvent(event)) {

            owner.touchX = MeetCardManager.dpToPixels(fragment.getActivity(), (int) event.getRawX());
        owner.touchY = MeetCardManager.dpToPixels(fragment.getActivity(), (int) event.getRawY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                owner.touchX = (int) event.getRawX();
                owner.touchY = (int) event.getRawY();
                // swipeDirection holds whatever the last move set: 0 puts the card back at its
                // resting position and angle, 1 votes pass ("dislike") and 2 votes cool ("like").
                if (owner.swipeDirection == 0) {
                    com.nineoldandroids.view.ViewHelper.setTranslationX(card,0);
                    com.nineoldandroids.view.ViewHelper.setTranslationY(card, 0);
                    com.nineoldandroids.view.ViewHelper.setRotation(card,0);
                } else if (owner.swipeDirection == 1) {
                    owner.analyticsTracker.trackScreen(owner.currentFragment.getActivity(), owner.currentFragment.getString(R.string.analytics_tanis_pass_swipe));
                    owner.voteUser(fragment, card, "dislike", ((UserObject) users.get(owner.cardIndex-1)).getUser_id());
                } else if (owner.swipeDirection == 2) {
                    owner.analyticsTracker.trackScreen(owner.currentFragment.getActivity(), owner.currentFragment.getString(R.string.analytics_tanis_cool_swipe));
                    owner.voteUser(fragment, card, "like", ((UserObject) users.get(owner.cardIndex-1)).getUser_id());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                owner.touchX = (int) event.getRawX();
                owner.touchY = (int) event.getRawY();
                // The card follows the finger, measured from mid-screen plus 40 px. On a 1080 px
                // wide screen (half 540), a finger at x 900 moves the card 400 px right, and a
                // finger at x 100 moves it 400 px left.
                com.nineoldandroids.view.ViewHelper.setTranslationX(card,((owner.touchX - owner.halfScreenWidth) + 40));
                new DebugLogger(fragment.getActivity()).debug("x-y2",owner.touchX+"-"+owner.touchY);
                // Right-half thresholds for width 1080: past 810 (three quarters) the cool badge
                // shows, but only past 945 (width minus an eighth) does lifting vote cool. From
                // 540 to 810 the badge is hidden and nothing is armed.
                if (owner.touchX >= owner.halfScreenWidth){
                    if (owner.touchX > (owner.halfScreenWidth+(owner.halfScreenWidth/2))){

                        com.nineoldandroids.view.ViewHelper.setAlpha(coolButton, 1);
                        if (owner.touchX > owner.screenWidth-(owner.halfScreenWidth/4)) {
                            owner.swipeDirection = 2; // cool
                        } else {
                            owner.swipeDirection = 0;
                        }
                    } else {
                        owner.swipeDirection = 0;
                        com.nineoldandroids.view.ViewHelper.setAlpha(coolButton, 0);
                    }
                    com.nineoldandroids.view.ViewHelper.setAlpha(passButton, 0);
                    // Breaking here skips the cool-badge reset below, so the right half keeps the
                    // alpha just set.
                    break;

                } else if (owner.touchX < (owner.halfScreenWidth/2)) {
                    com.nineoldandroids.view.ViewHelper.setAlpha(passButton, 1);
                    if (owner.touchX < (owner.halfScreenWidth/4)) {
                        owner.swipeDirection = 1;
                    } else {
                        owner.swipeDirection = 0;
                    }
                } else {
                    owner.swipeDirection = 0;
                    com.nineoldandroids.view.ViewHelper.setAlpha(passButton, 0);
                }
                com.nineoldandroids.view.ViewHelper.setAlpha(coolButton, 0);
                break;
        }
        }

        // Returning true in every case keeps the rest of the gesture's events coming to this view.
        return true;
    }
}
