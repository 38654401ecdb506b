/*
 * Drags one card and turns the drag into a vote. On every touch it copies the top card's video id,
 * brand and play or video URL into the owner for TrailerTapListener, and passes the event to the
 * shared gesture detector. Events the detector does not consume and that fall outside a 100 px
 * band around the screen centre slide the card sideways, fade the cool or pass label in and set
 * swipeDirection. On release, a set direction becomes a vote through sendVote, and no direction
 * snaps the card back.
 */
package com.drarevo.becool.function;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.drarevo.becool.R;
import com.drarevo.becool.object.EventObject;

import java.util.ArrayList;

class SwipeTouchListener implements View.OnTouchListener {
    final EventSwipeManager owner;
    private final ArrayList events;
    private final View view;
    private final Fragment fragment;
    private final Button acceptLabel;
    private final Button refuseLabel;

    SwipeTouchListener(EventSwipeManager manager, ArrayList events, View card, Fragment frag, Button acceptLabel, Button refuseLabel) {
        super();

        owner = manager;
        this.events = events;
        view = card;
        fragment = frag;

        this.acceptLabel = acceptLabel;
        this.refuseLabel = refuseLabel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no card left, at cardIndex zero, the previous values are kept.
        if(owner.cardIndex != 0 ) {
            owner.videoId = ((EventObject) events.get(owner.cardIndex - 1)).getVideo_id();
            owner.brand = ((EventObject) events.get(owner.cardIndex - 1)).getMarka();

            // A non-empty play URL is preferred over the plain video URL.
            owner.videoUrl = !((EventObject) events.get(owner.cardIndex -1)).getPlay_url().equals("") ? ((EventObject) events.get(owner.cardIndex -1)).getPlay_url() : ((EventObject) events.get(owner.cardIndex -1)).getVideo();
        }
        // Track the first touch
        owner.touchX = (int) event.getRawX();

        // With halfWidth 540, events at x from 491 to 589 are skipped here, as are those the
        // detector reports as handled.
        if (!owner.gestureDetector.onTouchEvent(event) && !(owner.touchX > owner.halfWidth - 50 && owner.touchX < owner.halfWidth + 50)) {

            owner.touchX = (int) event.getRawX();
            owner.touchY = (int) event.getRawY();
            switch (event.getAction()) {
                //Fell Finger from the screen

                case MotionEvent.ACTION_UP:
                    owner.touchX = (int) event.getRawX();
                    owner.touchY = (int) event.getRawY();

                    //to prevent fly away to left
                    if (owner.swipeDirection == 0) {
                        com.nineoldandroids.view.ViewHelper.setTranslationX(view, 0);
                        com.nineoldandroids.view.ViewHelper.setTranslationY(view, 0);
                        com.nineoldandroids.view.ViewHelper.setRotation(view, 0f);

                    } else if (owner.swipeDirection == 1) {
                        //swiped to the left: pass
                        owner.tracker.trackScreen(owner.currentFragment.getActivity(), owner.currentFragment.getString(R.string.analytics_kesfet_pass_swipe));
                        // sendVote lowers cardIndex and resets swipeDirection, so the share text
                        // read next comes from the card now on top.
                        owner.sendVote(fragment, view, "dislike", ((EventObject) events.get(owner.cardIndex - 1)).getId());

                        if (owner.cardIndex != 0) {

                            owner.shareText = ((EventObject)events.get(owner.cardIndex-1)).getShareText();

                        }
                    } else if (owner.swipeDirection == 2) {
                        //swiped to the right: cool

                        owner.tracker.trackScreen(owner.currentFragment.getActivity(), owner.currentFragment.getString(R.string.analytics_kesfet_cool_swipe));
                        owner.sendVote(fragment, view, "like", ((EventObject) events.get(owner.cardIndex - 1)).getId());

                        if (owner.cardIndex != 0) {
                            owner.shareText = ((EventObject)events.get(owner.cardIndex-1)).getShareText();
                        }
                    }

                    break;

                //When screen is touched

                case MotionEvent.ACTION_MOVE:
                    owner.touchX = (int) event.getRawX();
                    owner.touchY = (int) event.getRawY();

                    // The card follows the finger's offset from the centre plus 40 px: with
                    // halfWidth 540, x = 900 moves it 400 px to the right.
                    com.nineoldandroids.view.ViewHelper.setTranslationX(view, owner.touchX - owner.halfWidth + 40);
                    new DebugLogger(fragment.getActivity()).debug("x-y2", String.valueOf(owner.touchX) + "-" + String.valueOf(owner.touchY));
                    //x > halfWidth swiping to right
                    //x < halfWidth swiping to left
                    if (owner.touchX >= owner.halfWidth) {
                        //check x is out of range
                        if (owner.touchX > owner.halfWidth + owner.halfWidth / 2) {
                            //accept button activated
                            com.nineoldandroids.view.ViewHelper.setAlpha(acceptLabel, 1f);

                            // With displayWidth 1080 the cool label is fully shown past x = 810,
                            // and a release counts as cool only beyond 945, that is 1080 - 135.
                            if (owner.touchX > owner.displayWidth - owner.halfWidth / 4) {
                                owner.swipeDirection = 2;

                            } else {
                                // Between the two thresholds the label shows but nothing is armed,
                                // so releasing there snaps the card back.
                                owner.swipeDirection = 0;
                            }


                        } else {
                            //accept button opacity is 0
                            owner.swipeDirection = 0;
                            com.nineoldandroids.view.ViewHelper.setAlpha(acceptLabel, 0f);
                        }

                        // The opposite label is hidden on every rightward move.
                        com.nineoldandroids.view.ViewHelper.setAlpha(refuseLabel, 0f);


                    } else {
                        // The left half mirrors this: the pass label shows below x = 270, and a
                        // pass is armed only below 135.
                        if (owner.touchX < owner.halfWidth / 2) {
                            //refuse button activated
                            com.nineoldandroids.view.ViewHelper.setAlpha(refuseLabel, 1f);

                            if (owner.touchX < owner.halfWidth / 4) {
                                owner.swipeDirection = 1;

                            } else {
                                owner.swipeDirection = 0;
                            }

                        } else {
                            //refuse button opacity is 0
                            owner.swipeDirection = 0;
                            com.nineoldandroids.view.ViewHelper.setAlpha(refuseLabel, 0f);
                        }

                        com.nineoldandroids.view.ViewHelper.setAlpha(acceptLabel, 0f);
                    }

                    break;
                default:
                    break;
            }

        }
        // Returning true keeps the later events of the gesture coming to this listener.
        return true;
    }
}
