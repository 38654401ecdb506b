/*
 * Launches the video screen with a "url" extra and checks through Robolectric's VideoView shadow
 * what the view was given.
 */
package com.drarevo.becool.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.drarevo.becool.R;
import com.drarevo.becool.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** The video screen plays its "url" with media controls. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	@Test
	public void playsTheUrl() {
		String url = "http://127.0.0.1:18080/videos/intro.mp4";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("url", url);
		VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		VideoView video = (VideoView) activity.findViewById(R.id.vw_lifestyle_info);
		// The shadow keeps the URI string set on the view, so this proves the extra reached it
		// unchanged.
		assertEquals(url, shadowOf(video).getVideoURIString());
		// START is the state the shadow records once start() is called, so playback began during
		// setup.
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}
}
