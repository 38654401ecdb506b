/*
 * Builds the stack of swipeable user cards on the meet screen and the web service requests behind
 * it. onSearchResponse fills the static pendingUsers queue, and showNextBatch takes up to five
 * users off it. showCards inflates one card per user and wires touch, tap and button listeners,
 * which all read and write this object's fields. Each vote through voteUser removes the top card.
 * When the last card goes, it shows the next batch, or, once the queue is empty, asks
 * LocationFetcher for a fix whose MeetLocationCallback calls searchUsers. onVoteResponse
 * re-enables the vote buttons and opens MatchActivity on a true status.
 */
package com.drarevo.becool.function;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.becool.MatchActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.object.PhotoObject;
import com.drarevo.becool.object.ResponseObject;
import com.drarevo.becool.object.UserObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetCardManager {
    Fragment currentFragment;
    View rootView;
    Context context;
    UserSession userPrefs;
    AQuery viewWrapper;
    /**
     * Written by CardTouchListener on each touch and read by CardTapListener to open a profile.
     */
    String lastUserId;
    RelativeLayout meetLayout;
    /**
     * Set in showCards from the display width in pixels. All swipe thresholds and badge positions
     * derive from it and its half.
     */
    int screenWidth;
    int halfScreenWidth;
    /**
     * Starting alpha for each card's badges; voteUser resets it to 0.
     */
    float swipeAlpha = 0;
    int touchX;
    int touchY;
    /**
     * 0 means no vote is armed, 1 means pass and 2 means cool, as set during a drag and read on
     * lift.
     */
    int swipeDirection = 0;
    /**
     * Static, so it is shared by every MeetCardManager. onSearchResponse replaces it, and it must
     * be non-null before voteUser or showNextBatch reads it.
     */
    private static ArrayList<UserObject> pendingUsers;
    /**
     * Replaced for each card in showCards, so the detector made last is the one every card's touch
     * listener uses.
     */
    GestureDetector gestureDetector;
    /**
     * While showCards runs, this counts cards built. Afterwards it is the number of cards still
     * shown, and the top card is at index cardIndex - 1.
     */
    int cardIndex = 0;
    private Map<String, Object> searchParams;
    UiHelper analyticsTracker;
    private Fragment meetFragment;
    private LocationFetcher locationFetcher;
    LocationCallback locationCallback = new MeetLocationCallback(this);

    public MeetCardManager(Context context) {
        super();
        analyticsTracker = new UiHelper();
        locationFetcher = new LocationFetcher();
    }

    /**
     * Multiplies by the horizontal dpi over 160 and rounds. For example, xdpi 320 gives scale 2,
     * so 100 becomes 200, and xdpi 240 turns 5 into 7.5, rounded to 8.
     */
    public static int dpToPixels(Context ctx, int dp) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        final float scale = metrics.xdpi / 160f;
        return Math.round(dp * scale);
    }

    /**
     * Moves up to five users from the head of pendingUsers into a new batch, removing each as it
     * goes. Seven pending gives a batch of five and leaves two; three pending gives a batch of all
     * three and leaves none.
     */
    private void showNextBatch() {
        ArrayList<UserObject> batch;
        if (pendingUsers.size() < 5) {
            int curIndex = pendingUsers.size();
            batch = new ArrayList<UserObject>();
            for (int ii = 0; ii < curIndex; ii++) {
                batch.add(pendingUsers.get(0));
                pendingUsers.remove(0);
            }
        } else {
            batch = new ArrayList<UserObject>();
            for (int ii = 0; ii < 5; ii++) {
                batch.add(pendingUsers.get(0));
                pendingUsers.remove(0);
            }
        }
        showCards(batch,meetFragment);
    }

    /**
     * Order matters. The count drops and the card's view is removed before the refill check, so
     * when the last card goes, cardIndex is 0 and a new batch or search starts. The vote request
     * is then built from uId, which stays correct even though showCards has reset cardIndex.
     */
    final void voteUser(Fragment fragment, View meetUserCard, String voteType, String uId) {
        cardIndex--;
        meetLayout.removeView(meetUserCard);
        swipeAlpha = 0;
        swipeDirection = 0;

        if (cardIndex == 0) {
            if (pendingUsers.size() != 0) {
                showNextBatch();
            } else {
                View mapRootView = fragment.getView();

                viewWrapper.id(mapRootView.findViewById(R.id.rel_buttons)).visibility(View.GONE);
                viewWrapper.id(mapRootView.findViewById(R.id.progress_container)).visibility(View.VISIBLE);
                viewWrapper.id(mapRootView.findViewById(R.id.progress_container)).enabled(false);
                // The request waits 500 ms for a fix, then MeetLocationCallback starts
                // searchUsers. If no provider is enabled, requestLocation returns false, no search
                // follows and the progress container stays shown.
                locationFetcher.requestLocation(fragment.getActivity(), locationCallback, 500);
            }
        }

        viewWrapper.id(rootView.findViewById(R.id.progressbar)).visibility(View.VISIBLE);
        Map<String,Object> req = new HashMap<String, Object>();
        req.put("user_id", userPrefs.getUserId());
        req.put("voted_user_id", uId);
        req.put("environment", "android");
        req.put("type", voteType);
        // The voted id is stored wrapped in single quotes.
        userPrefs.addVotedUser("'" + uId + "'");

        Adjust.onResume(fragment.getActivity());
        // Like votes and all other vote types are tracked as two separate Adjust events.
        if (voteType.equals("like")){
            Adjust.trackEvent("LIKE_EVENT_TOKEN");
        } else {
            Adjust.trackEvent("DISLIKE_EVENT_TOKEN");
        }

        String mUrl = fragment.getResources().getString(R.string.webservice_url_v3)+fragment.getResources().getString(R.string.method_voteUser);

        new WebServiceTask(fragment.getActivity(), mUrl, fragment.getResources().getString(R.string.method_voteUser), "POST", req, fragment);
    }
    /**
     * Builds the search for up to 100 users from offset 0 around the given coordinates. A saved
     * distance of "0" is sent as "1". The gender filter is "male" or "female" only when exactly
     * one of the two is selected; both or neither send an empty string.
     */
    void searchUsers(String latitude, String longitude) {
        String distance = "1";
        if (!userPrefs.getDistance().equals("0")) {
            distance = userPrefs.getDistance();
        }
        searchParams = new HashMap<String, Object>();
        searchParams.put("user_id", userPrefs.getUserId());
        searchParams.put("lat", latitude);
        searchParams.put("lng", longitude);
        searchParams.put("offset", "0");
        searchParams.put("limit", "100");
        searchParams.put("distance", distance);
        searchParams.put("min_age",userPrefs.getMinAge());
        searchParams.put("max_age",userPrefs.getMaxAge());
        searchParams.put("user_age", userPrefs.getUserAge());
        searchParams.put("osman", userPrefs.getOsmanValue());
        if (userPrefs.getShowMale() == 1 && userPrefs.getShowFemale() == 0) {
            searchParams.put("gender", "male");
        } else if (userPrefs.getShowMale() == 0 && userPrefs.getShowFemale() == 1) {
            searchParams.put("gender", "female");
        } else {
            searchParams.put("gender", "");
        }
        // The URL ends with method_meetv3, while the method name passed to the task is
        // method_meet.
        String mUrl = meetFragment.getResources().getString(R.string.webservice_url_v3)+meetFragment.getResources().getString(R.string.method_meetv3);
        new WebServiceTask(meetFragment.getActivity(), mUrl, meetFragment.getResources().getString(R.string.method_meet), "POST", searchParams, meetFragment);
    }
    /**
     * Each call resets the shared view state (session, fragment, root view, wrapper and screen
     * width) from the given fragment. It then adds one square card per user, screenWidth pixels on
     * each side, in list order. Because later children of the RelativeLayout are drawn on top, the
     * last user's card is on top, which matches index cardIndex - 1. When the loop ends, cardIndex
     * equals users.size().
     */
    @SuppressWarnings("deprecation")
    private void showCards(ArrayList<UserObject> users, Fragment fragment) {
        userPrefs = new UserSession(fragment.getActivity());
        currentFragment = fragment;
        rootView = fragment.getView();

        viewWrapper = new AQuery(fragment.getActivity());
        viewWrapper.id(rootView.findViewById(R.id.rel_buttons)).visibility(View.VISIBLE);
        viewWrapper.id(rootView.findViewById(R.id.progress_container)).visibility(View.GONE);

        meetLayout = (RelativeLayout)rootView.findViewById(R.id.meet_layoutview);

        Display display = fragment.getActivity().getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        halfScreenWidth = screenWidth/2;
        final List<View> cardViews = new ArrayList<View>();
        cardIndex = 0;
        while (cardIndex < users.size()){
            final View meetUserCard;
            LayoutInflater layoutInflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            meetUserCard = layoutInflater.inflate(R.layout.meet_user_swipe_layout, null);

            ImageView meetFirstPhoto = (ImageView) meetUserCard.findViewById(R.id.sp_image);
            ImageView fenomenView = (ImageView) meetUserCard.findViewById(R.id.fenomen);
            ImageView eventView = (ImageView) meetUserCard.findViewById(R.id.event);

            ImageView itemIcon = (ImageView) meetUserCard.findViewById(R.id.img_location_pin);
            TextView spName = (TextView) meetUserCard.findViewById(R.id.txt_firstname);
            TextView spDistance = (TextView) meetUserCard.findViewById(R.id.txt_location);
            ImageView swipeIconImgView = (ImageView) meetUserCard.findViewById(R.id.img_blur);
            RelativeLayout swipeFullView = (RelativeLayout)meetUserCard.findViewById(R.id.sp_color);
            ViewGroup.LayoutParams rlParams = new ViewGroup.LayoutParams(screenWidth, screenWidth);
            meetUserCard.setLayoutParams(rlParams);
            meetUserCard.setTag(cardIndex);
            ImageOptions i = new ImageOptions();
            i.animation = AQuery.FADE_IN_NETWORK;
            i.fallback = R.drawable.default_user_square;
            // A user without a photo gets no image request, so the card keeps whatever the layout
            // shows.
            if (users.get(cardIndex).getPhoto() != null)
                viewWrapper.id(meetFirstPhoto).progress(R.id.progress).image(users.get(cardIndex).getPhoto(),i);
            // A fenomen value of 1 hides the distance text and location pin; any other value shows
            // them.
            if (users.get(cardIndex).getFenomen() == 1) {

                viewWrapper.id(spDistance).visibility(View.GONE);
                viewWrapper.id(itemIcon).visibility(View.GONE);
            } else {

                viewWrapper.id(spDistance).visibility(View.VISIBLE);
                viewWrapper.id(itemIcon).visibility(View.VISIBLE);
            }
            // The event logo shows only when both the event id and the logo are non-empty. With an
            // event id but no logo, eventView keeps its inflated visibility.
            if (!users.get(cardIndex).getEvent_id().equals("")) {

                if (!users.get(cardIndex).getUser_logo().equals("")) {
                    viewWrapper.id(eventView).image(users.get(cardIndex).getUser_logo()).visible();
                }
            } else {

                viewWrapper.id(eventView).gone();
            }
            // For example, name "Ada" and age 30 give "Ada, 30".
            viewWrapper.id(spName).text(users.get(cardIndex).getFirstname()+", "+users.get(cardIndex).getAge()+"");
            viewWrapper.id(spDistance).text(users.get(cardIndex).getDistance());

            // Badges are 300 by 150 px at y 100. Cool sits at x 20 and pass at screenWidth - 350,
            // for example at 730 on a 1080 px screen.
            final Button coolButton = new Button(fragment.getActivity());
            ViewGroup.LayoutParams relparams = new ViewGroup.LayoutParams(300, 150);
            coolButton.setLayoutParams(relparams);
            coolButton.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.img_badge_cool));
            com.nineoldandroids.view.ViewHelper.setTranslationX(coolButton,20);
            com.nineoldandroids.view.ViewHelper.setTranslationY(coolButton,100);
            com.nineoldandroids.view.ViewHelper.setAlpha(coolButton, swipeAlpha);
            swipeFullView.addView(coolButton);

            final Button passButton = new Button(fragment.getActivity());
            ViewGroup.LayoutParams relparams2 = new ViewGroup.LayoutParams(300, 150);
            passButton.setLayoutParams(relparams2);
            passButton.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.img_badge_pass));
            com.nineoldandroids.view.ViewHelper.setTranslationX(passButton,((this.screenWidth-50)-300));
            com.nineoldandroids.view.ViewHelper.setTranslationY(passButton,100);
            com.nineoldandroids.view.ViewHelper.setAlpha(passButton, swipeAlpha);
            swipeFullView.addView(passButton);
            cardViews.add(meetUserCard);

            // The button listeners are set again for every card, so the last ones win. All of them
            // share the same cardViews and users lists and read cardIndex at click time.
            viewWrapper.id(rootView.findViewById(R.id.btn_cool)).clicked(new CoolClickListener(this, fragment, cardViews, users));

            viewWrapper.id(rootView.findViewById(R.id.btn_info)).clicked(new InfoClickListener(this, users));

            viewWrapper.id(rootView.findViewById(R.id.btn_pass)).clicked(new PassClickListener(this, fragment, cardViews, users));

            gestureDetector = new GestureDetector(new CardTapListener(this));
            swipeFullView.setOnTouchListener(new CardTouchListener(this, users, fragment, meetUserCard, coolButton, passButton));

            meetLayout.addView(meetUserCard);

            cardIndex++;
        }
    }

    /**
     * Runs with the vote's result. The buttons and progress bar are restored whatever the status,
     * and a true status opens MatchActivity with the first photo's URL, so the photo list must
     * then be non-empty.
     */
    public void onVoteResponse(ResponseObject response, Context context, Fragment fragment) {
        final View rView = fragment.getView();
        viewWrapper = new AQuery(fragment.getActivity());
        viewWrapper.id(rView.findViewById(R.id.progressbar)).visibility(View.GONE);
        viewWrapper.id(rView.findViewById(R.id.btn_cool)).enabled(true);
        viewWrapper.id(rView.findViewById(R.id.btn_pass)).enabled(true);
        if (response.getStatus()) {
            List<PhotoObject> photos = response.getPhoto();
            Intent matchIntent = new Intent(fragment.getActivity(), MatchActivity.class);
            matchIntent.putExtra("photo", photos.get(0).getUrl());
            fragment.startActivity(matchIntent);
        }
    }

    /**
     * Stores the fragment that showNextBatch and searchUsers use later, then replaces the pending
     * queue with the returned users. A user's profile photo, when present, is copied into the
     * photo field that showCards loads.
     */
    public void onSearchResponse(ResponseObject response, Context context, Fragment fragment) {
        meetFragment = fragment;
        final View rView = fragment.getView();
        viewWrapper = new AQuery(fragment.getActivity());
        viewWrapper.id(rView.findViewById(R.id.progress_container)).enabled(true);
        viewWrapper.id(rView.findViewById(R.id.progressbar)).visibility(View.GONE);
        new UserSession(context).getVotedUsers();

        if (response.getStatus()){

            UserObject[] user = response.getUsers();
            pendingUsers = new ArrayList<UserObject>();
            for (int i = 0; i < user.length; i++) {
                if (user[i].getProfile_photo() != null) {
                    user[i].setPhoto(user[i].getProfile_photo());
                }
                pendingUsers.add(user[i]);
            }
            // An empty users array still calls showNextBatch, which builds no cards but shows the
            // buttons and hides the progress container.
            showNextBatch();
        } else {
            // show text when finish
            viewWrapper.id(rView.findViewById(R.id.finding_tv)).text(fragment.getResources().getString(R.string.info_home_search_ending));
        }
    }
}
