/*
 * Plays the video at the intent's "url" extra in a VideoView with standard media controls anchored
 * to it, starting as soon as the screen is created.
 */
package com.drarevo.becool;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoActivity extends Activity {

    private String videoUrl;

    @Override
    protected  void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.fragment_video);
        Bundle extras = getIntent().getExtras();
        if( extras != null )
        {
            videoUrl=extras.getString("url");
        }
        VideoView videoView = (VideoView) findViewById(R.id.vw_lifestyle_info);
        MediaController mediaController= new MediaController(getApplicationContext());
        mediaController.setMediaPlayer(videoView);
        mediaController.setAnchorView(videoView);
        // Uri.parse rejects null, so the launching intent must carry the url extra.
        Uri video = Uri.parse(videoUrl);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(video);
        // Playback begins once the VideoView has prepared the stream.
        videoView.start();
    }
}
