/*
 * Shows a match: the other user's photo from the intent's "photo" extra beside the session user's
 * own profile photo. A continue button is handled by MatchCancelListener and a send-message button
 * by MatchChatListener.
 */
package com.drarevo.becool;

import android.app.Activity;
import android.os.Bundle;

import com.drarevo.becool.function.UserSession;
import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;

public class MatchActivity extends Activity {

    AQuery views;
    String type;
    private UserSession session;
    private String photoUrl;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        Bundle extras = getIntent().getExtras();

        if(extras !=null)
        {
            photoUrl =extras.getString("photo");
            type = extras.getString("type");
            userId = extras.getString("user_id");
        }
        views = new AQuery(this);
        session = new UserSession(this);
        views.id(R.id.match_continue_btn).clicked(new MatchCancelListener(this));
        views.id(R.id.match_send_message_btn).clicked(new MatchChatListener(this));
        // Both photos fade in when loaded from the network, are rounded with radius 150 at a
        // target width of 150, and fall back to the default circle image when missing or failing.
        ImageOptions options = new ImageOptions();
        options.animation = AQuery.FADE_IN_NETWORK;
        options.fallback = R.drawable.default_user_circle;
        options.round = 150;
        options.targetWidth = 150;
        views.id(R.id.match_male_img).image(photoUrl,options);
        views.id(R.id.match_female_img).image(session.getProfilePhotoUrl(),options);
    }
}
