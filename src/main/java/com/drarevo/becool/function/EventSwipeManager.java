/*
 * Runs the swipeable event stack. handleEventsResponse stores the request parameters and fragment,
 * sorts the received events by id into a pending queue and shows the first batch. loadNextCards
 * hands up to five queued events to showCards, which stacks one card view per event and wires the
 * buttons, the tap detector and a touch listener for each card. Every vote, from a button or a
 * swipe, goes through sendVote, which removes the top card, builds a vote request and an Adjust
 * event, then shows the next batch or, with nothing queued, schedules a fresh request after two
 * seconds. handleEventsResponse must therefore run before any vote.
 */
package com.drarevo.becool.function;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.becool.R;
import com.drarevo.becool.object.EventObject;
import com.drarevo.becool.object.ResponseObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventSwipeManager {
	Context context;
	
	UiHelper tracker = new UiHelper();

    //initial opacity of the swipe labels
    float swipeAlpha = 0.00f;
    //0 for nothing 2 for cool 1 for pass
    int swipeDirection = 0;
    /**
     * Display width in pixels and its half, set by showCards; touchX and touchY hold the latest
     * raw touch position written by SwipeTouchListener.
     */
    int halfWidth,displayWidth,touchX,touchY;
    /**
     * Static, so one value is shared by every instance; it holds the text of the card on top and
     * is sent with each share intent.
     */
    public static String shareText;
	/**
	 * Reassigned by several methods, each time bound to a different context or view; callers use
	 * whichever was set last.
	 */
	AQuery viewHelper;
	/**
	 * Parameters of the last events request; sendVote reads cat_id from them and
	 * LifestyleRefreshTask reuses them to fetch again.
	 */
	Map<String, Object> requestParams;
	/**
	 * Number of cards still on screen; the top card sits at index cardIndex - 1 of the current
	 * batch, and 0 means the batch is used up.
	 */
	int cardIndex = 0;
	private Fragment fragment;
    Fragment currentFragment;
	/**
	 * One detector shared by all cards, rebuilt on every showCards iteration.
	 */
	GestureDetector gestureDetector;
	/**
	 * videoUrl, videoId and brand describe the top card; SwipeTouchListener writes them and
	 * TrailerTapListener reads them.
	 */
	String videoUrl;
	String videoId;
	String brand;

	/**
	 * Replaced with a new UserSession on each showCards call; sendVote reads the user id from it.
	 */
	UserSession session;
	
	/**
	 * Sorted events not yet shown, consumed from the front five at a time.
	 */
	ArrayList<EventObject> pendingEvents;
	RelativeLayout cardContainer;
	View rootView;
	
	public EventSwipeManager(Context context){
		this.context = context;
		
	}

    /**
     * Capture current app view to share
     */
    private Bitmap captureView(Context context, View view) {
        Bitmap bmScreenShot = null;
        try {
            // create bitmap screen capture
            viewHelper = new AQuery(view);

            // The drawing cache of the top-level view covers the whole window, not only the
            // fragment.
            View v1 = view.getRootView().getRootView();
            // Dropping the old cache first makes the capture show the screen as it is now rather
            // than an earlier capture.
            v1.destroyDrawingCache();
            v1.buildDrawingCache();
            bmScreenShot = v1.getDrawingCache();
        } catch (Exception e) {
            // On failure the method returns null.
            Log.d("hata1",e.getMessage()+".");
        }
        return bmScreenShot;
    }

    /**
     * Writes to one fixed file in the "becool" folder on external storage, so each share
     * overwrites the last capture. Returns null when the file can't be opened or written.
     */
    private Uri saveBitmapToUri(Bitmap b, Context context)
    {
        FileOutputStream output = null;
        String fileName = "temp.jpg";
        File path = null;
        Uri imageUri = null;
        File file = null;

        try{
            path = new File (Environment.getExternalStorageDirectory() + File.separator + "becool" + File.separator);
            // mkdirs simply returns false when the folder already exists.
            path.mkdirs();
            file = new File(path, fileName);
            // The previous capture is removed before the new one is opened for writing.
            file.delete();
            imageUri = Uri.fromFile(file);
            output = new FileOutputStream(file);

        }catch (Exception e){
            Toast.makeText(context, "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
        }

        try{
            // The data is PNG-encoded, for which the quality argument of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
        }catch (Exception e){
            // nothing complete was written, so there is no file to share
            imageUri = null;
        }
        // Closing is tried even after a failed write; a failure here does not change the returned
        // URI.
        try{
            output.close();
        }catch (Exception e){
        }

        return imageUri;
    }


	 /**
     * show up to five pending cards
     */
	private void loadNextCards(){
		// Both branches move min(size, 5) events from the front of the queue and keep the sorted
		// order: 12 queued events are shown as 5, then 5, then 2.
		if(pendingEvents.size() < 5){
			//load remaining pending cards
			ArrayList<EventObject> next5Cards = new ArrayList<EventObject>();
			int remainingCount = pendingEvents.size();
			for(int i=0;i<remainingCount;i++){
				next5Cards.add(pendingEvents.get(0));
				// Removing index 0 after each read shifts the next event to the front.
				pendingEvents.remove(0);
			}
			showCards(next5Cards,fragment);
			
		}else{	
			//load new 5 cards from pending
			ArrayList<EventObject> next5Cards = new ArrayList<EventObject>();
			for(int i=0;i<5;i++){
				next5Cards.add(pendingEvents.get(0));
				pendingEvents.remove(0);
			}
			showCards(next5Cards,fragment);
		}
	}
	
	
	/**
	 * send votes to server side
	 * @param fragment must be fragment that use swipe functions
	 * @param card to be removed while send result
	 * @param type send dislike or like
	 * @param eventId selected event id
	 */
	void sendVote(Fragment fragment, View card,String type,String eventId){
		// Lowered first, so listeners that read cardIndex - 1 after this call see the card now on
		// top.
		cardIndex--;
		cardContainer.removeView(card);
		//return back to default
		swipeAlpha = 0.00f;
        // Clearing the swipe state stops a leftover direction from voting on the next card when it
        // is released.
        swipeDirection = 0;
		//show progress bar
		viewHelper
			.id(rootView.findViewById(R.id.progressbar))
			.visibility(View.VISIBLE);
		
		//Insert vote into Server side
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("user_id", session.getUserId());
		params.put("event_id",eventId);
        params.put("environment","android");
		params.put("type",type);
        new WebServiceTask(fragment.getActivity(), fragment.getResources().getString(R.string.webservice_url_v3)+fragment.getResources().getString(R.string.method_voteEvent), fragment.getResources().getString(R.string.method_voteEvent), "POST", params, fragment);
        // cat_id comes from the parameters saved by handleEventsResponse, so that call must come
        // first.
        String catId = (String)requestParams.get("cat_id");
        String token = "";


        Adjust.onResume(fragment.getActivity());
        // Picks the Adjust event token by category id and by whether the vote is a like or a
        // dislike; each listed category has its own pair.
        switch(catId) {
            case "1":
                if(type.equals("like")){
                    token = "wgn3be";
                }else {
                    token = "8o7wvm";
                }
                break;
            case "2":
                if(type.equals("like")){
                    token = "efoezm";
                }else {
                    token = "x8f25c";
                }
                break;
            case "10":
                if(type.equals("like")){
                    token = "s7kgpf";
                }else {
                    token = "l0rbip";
                }
                break;
            case "11":
                if(type.equals("like")){
                    token = "te69e0";
                }else {
                    token = "uogpmu";
                }
                break;
            case "12":
                if(type.equals("like")){
                    token = "43iln3";
                }else {
                    token = "ek98vy";
                }
                break;
            case "13":
                if(type.equals("like")){
                    token = "57clfv";
                }else {
                    token = "ee9af8";
                }
                break;
            case "3":
                if(type.equals("like")){
                    token = "m30hit";
                }else {
                    token = "ctxqfh";
                }
                break;
        }

        Adjust.trackEvent(token);


        //load next cards or refresh list
		if(cardIndex == 0){
			//control if there are event from previous api call
			if(pendingEvents.size() != 0){
				// Reached only once the last card of the batch is gone and events are still
				// queued; showCards then resets cardIndex.
				loadNextCards();
			}else{
				//if there is no more events load again
				
				//hide swipe buttons and show fullscreen progress bar with text
				View view = fragment.getView();
				// With nothing queued, the buttons are hidden and a full-screen searching message
				// stays until showCards runs again and reverses these settings.
				viewHelper
					.id(view.findViewById(R.id.rel_buttons))
					.visibility(View.GONE);
				
				viewHelper
					.id(view.findViewById(R.id.progress_container))
					.visibility(View.VISIBLE);
				viewHelper
					.id(view.findViewById(R.id.finding_tv))
					.text(fragment.getResources().getString(R.string.info_home_search));
				viewHelper
					.id(view.findViewById(R.id.progressbar2))
					.visibility(View.VISIBLE);
				
				
		        // The Handler posts to the looper of the calling thread, so the refetch runs on
		        // that thread after 2000 ms.
		        Handler handler = new Handler();
		        handler.postDelayed(new LifestyleRefreshTask(this, fragment), 2000);
		        
			}
		}
		//fill 5 cards at every session
	}
	
	/**
	 * Builds one card view per event and stacks them in cardContainer; later children are drawn on
	 * top, so the last event in the list is the first card the user sees, matching the cardIndex -
	 * 1 lookup.
	 */
	private void showCards(ArrayList<EventObject> events,Fragment frag){
        //get current session
		session = new UserSession(frag.getActivity());
		currentFragment = frag;
		rootView = frag.getView();
        final ArrayList<View> cards = new ArrayList<View>();
        viewHelper = new AQuery(frag.getActivity());
        //show swipe buttons when in default process 
		viewHelper.id(rootView.findViewById(R.id.rel_buttons)).visibility(View.VISIBLE);
		viewHelper.id(rootView.findViewById(R.id.progress_container)).visibility(View.GONE);
		
		cardContainer = (RelativeLayout) rootView
				   .findViewById(R.id.lifestyle_content_layoutview);

        //get screen size attributes
        displayWidth = frag.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        halfWidth = (displayWidth/2);


		//add event card to parent view
		for (cardIndex = 0; cardIndex < events.size(); cardIndex++) {
		   // The loop variable is cardIndex itself, so it ends equal to events.size(), for example
		   // 5 for a full batch, with the top card at index 4.
		   LayoutInflater layoutInflater = (LayoutInflater) frag.getActivity()
			      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			  View card = layoutInflater.inflate(R.layout.event_swipe_layout,
			    null);
			  ImageView eventImg = (ImageView)card.findViewById(R.id.sp_image);
			  TextView firstNameTxt = (TextView)card.findViewById(R.id.txt_firstname);
			  TextView locationTxt = (TextView)card.findViewById(R.id.txt_location);
			  ImageView imgBlur = (ImageView)card.findViewById(R.id.img_blur);
			  ImageView imgPlayIcon = (ImageView)card.findViewById(R.id.img_play_icon);
			  RelativeLayout swipeAreaContainer = (RelativeLayout)card.findViewById(R.id.sp_color);

              //find video url
              if(!events.get(cardIndex).getPlay_url().equals("") || events.get(cardIndex).getMarka().equals("okan")) {
                  // The play icon shows when the event has a play URL or its brand is "okan".
                  imgPlayIcon.setVisibility(View.VISIBLE);
              }else {
                  imgPlayIcon.setVisibility(View.GONE);
              }

              //setup swipe layout size
			  card.setLayoutParams(new ViewGroup.LayoutParams(displayWidth,displayWidth));
			  card.setTag(cardIndex);
			  //Set image from url
			  ImageOptions imageOptions = new ImageOptions();
			  imageOptions.animation = AQuery.FADE_IN_NETWORK;
			  imageOptions.fallback = R.drawable.default_black;
			  if(events.get(cardIndex).getResim() != null)
				  viewHelper
					.id(eventImg)
					.image(events.get(cardIndex).getResim(),imageOptions);
			  //Set text
			  viewHelper
					.id(firstNameTxt)
					.text(events.get(cardIndex).getAdi());
			  viewHelper
					.id(locationTxt)
					.text(events.get(cardIndex).getRating());

            // Overwritten on each pass, so after the loop it holds the text of the last, topmost
            // card.
            shareText = events.get(cardIndex).getShareText();

            //add swipe labels

            Button acceptLabel = new Button(frag.getActivity());
            // Both labels are 300 by 150 px at y = 100; the cool label sits 20 px from the left
            // and the pass label at displayWidth - 350, so on a 1080 px screen it spans 730 to
            // 1030.
            acceptLabel.setLayoutParams(new ViewGroup.LayoutParams(300, 150));
            acceptLabel.setBackgroundDrawable(frag.getResources().getDrawable(R.drawable.img_badge_cool));
            com.nineoldandroids.view.ViewHelper.setTranslationX(acceptLabel,20);
            com.nineoldandroids.view.ViewHelper.setTranslationY(acceptLabel,100);
            // Both labels start at swipeAlpha, which is 0, and SwipeTouchListener fades them in
            // during a drag.
            com.nineoldandroids.view.ViewHelper.setAlpha(acceptLabel,swipeAlpha);
            swipeAreaContainer.addView(acceptLabel);

            Button refuseLabel = new Button(frag.getActivity());
            refuseLabel.setLayoutParams(new ViewGroup.LayoutParams(300, 150));
            refuseLabel.setBackgroundDrawable(frag.getResources().getDrawable(R.drawable.img_badge_pass));
            com.nineoldandroids.view.ViewHelper.setTranslationX(refuseLabel,displayWidth-350);
            com.nineoldandroids.view.ViewHelper.setTranslationY(refuseLabel,100);
            com.nineoldandroids.view.ViewHelper.setAlpha(refuseLabel,swipeAlpha);
            swipeAreaContainer.addView(refuseLabel);

      		// cards and events share indices, which the click listeners rely on.
      		cards.add(card);

			 
			  //initialize cool button functions
			viewHelper
				.id(rootView.findViewById(R.id.btn_cool))
				.clicked(new EventCoolClickListener(this,frag,cards,events));
			   
			 //initialize pass button functions
			viewHelper
				.id(rootView.findViewById(R.id.btn_pass))
				.clicked(new EventPassClickListener(this,frag,cards,events));
			 
			//initialize info button functions
			viewHelper
				.id(rootView.findViewById(R.id.btn_info))
				.clicked(new EventInfoClickListener(this,events,frag));

            // The button listeners above and this detector are replaced on each pass, so the ones
            // from the last pass, holding the full cards list, stay in effect.
            gestureDetector = new GestureDetector(new TrailerTapListener(this));

            //catch touch feedbacks for each card
            swipeAreaContainer.setOnTouchListener(new SwipeTouchListener(this,events,card,frag,acceptLabel,refuseLabel));

            cardContainer.addView(card);
		}
	}

    /**
     * Shares a screenshot of the fragment's window together with the share text through the named
     * app, or asks the user to install the app when it is missing.
     */
    public void shareToFacebook(Fragment fragment){
        Context context = fragment.getActivity();
        if(isAppInstalled("com.facebook.katana",context)){
            Intent sharing = new Intent(Intent.ACTION_SEND);
            sharing.setPackage("com.facebook.katana");
            sharing.setType("image/*");
            // The screenshot is saved to external storage first and passed as a file URI.
            sharing.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(captureView(context,fragment.getView()), context));
            sharing.putExtra(Intent.EXTRA_TEXT,shareText);
            context.startActivity(sharing);
        }else{
            MessageDialog messageDialog = new MessageDialog();
            messageDialog.show(context,"Lütfen Facebook uygulamasını yükleyiniz !");
        }
    }

    public void shareToInstagram(Fragment fragment){
        Context context = fragment.getActivity();

        if(isAppInstalled("com.instagram.android",context)){
            Intent sharing = new Intent(Intent.ACTION_SEND);
            sharing.setPackage("com.instagram.android");
            sharing.setType("image/*");
            sharing.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(captureView(context,fragment.getView()), context));
            sharing.putExtra(Intent.EXTRA_TEXT,shareText);
            context.startActivity(sharing);
        }else{
            MessageDialog messageDialog = new MessageDialog();
            messageDialog.show(context,"Lütfen Instagram uygulamasını yükleyiniz !");
        }
    }

    public void shareToTwitter(Fragment fragment){
        Context context = fragment.getActivity();

        if(isAppInstalled("com.twitter.android",context)) {
            Intent sharing = new Intent(Intent.ACTION_SEND);
            sharing.removeExtra(Intent.EXTRA_STREAM);
            sharing.setPackage("com.twitter.android");
            sharing.setType("image/*");
            sharing.putExtra(Intent.EXTRA_STREAM, "");
            sharing.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(captureView(context,fragment.getView()), context));
            sharing.putExtra(Intent.EXTRA_TEXT,shareText);
            context.startActivity(sharing);
        }else {
            MessageDialog messageDialog = new MessageDialog();
            messageDialog.show(context,"Lütfen Twitter uygulamasını yükleyiniz !");
        }
    }

    /**
     * Entry point for an events response: it stores the fragment and request parameters that
     * sendVote and LifestyleRefreshTask reuse and hides both progress bars. On success it rebuilds
     * the pending queue and shows the first batch; on failure it shows the server message and
     * hides the buttons.
     */
    public void handleEventsResponse(ResponseObject response,Context context,Fragment frag,Map<String,Object> params){
    	//save receent parameters
		this.fragment = frag;
		requestParams = params;
    	View view = frag.getView();
		viewHelper = new AQuery(frag.getActivity());
    	viewHelper
    		.id(view.findViewById(R.id.progressbar))
    		.visibility(View.GONE);
    	viewHelper
    		.id(view.findViewById(R.id.progressbar2))
    		.visibility(View.GONE);
    	if(response.getStatus()){
    		EventObject[] events = response.getEvents();
    		// A fresh list replaces any events still queued from an earlier response.
    		pendingEvents = new ArrayList<EventObject>();
    		// An empty events array leaves the queue empty, and loadNextCards then shows no cards
    		// and sets cardIndex to 0.
    		for(int i=0;i<events.length;i++)
    			pendingEvents.add(events[i]);

            //Elements should be sorted according to their Id (Event_id)
            Collections.sort(pendingEvents, new EventIdComparator(this));
            //load new cards from api
    		loadNextCards();
    		
    		
    	}else{
    		//information message 
        	MessageDialog messageDialog = new MessageDialog();
        	messageDialog.show(context,response.getMessage());
			//hide buttons
			viewHelper
				.id(view.findViewById(R.id.rel_buttons))
				.visibility(View.GONE);
    	}
    }

/**
 * Undoes the button disabling done by the cool and pass click listeners and hides the small
 * progress bar that sendVote shows.
 */
public void enableSwipeButtons(ResponseObject response,Context context,Fragment frag){
	View view =  frag.getView();
	viewHelper = new AQuery(frag.getActivity(),view);
	viewHelper
		.id(view.findViewById(R.id.progressbar))
		.visibility(View.GONE);
	viewHelper
		.id(view.findViewById(R.id.btn_cool))
		.enabled(true);
	viewHelper
		.id(view.findViewById(R.id.btn_pass))
		.enabled(true);
	}

	/**
	 * Matches the exact package name against every installed application.
	 */
	public boolean isAppInstalled(String packageName,Context context) {
        List<ApplicationInfo> packages;
        packages = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if(packageInfo.packageName.equals(packageName)) return true;
        }
        return false;

	}
	
	
}
