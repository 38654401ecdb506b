package com.drarevo.becool.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.drarevo.becool.ImageZoomActivity;
import com.drarevo.becool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

/** The image zoom screen shows the image of its "url" and saves it through the DownloadManager. */
@RunWith(RobolectricTestRunner.class)
public class ImageZoomTest {

	@Test
	public void showsAndSavesTheImage() {
		String url = "http://127.0.0.1:18080/photos/1.jpg";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageZoomActivity.class).putExtra("url", url);
		ImageZoomActivity activity = Robolectric.buildActivity(ImageZoomActivity.class, intent).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.web);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<img src=\"" + url + "\""));

		// an app that targets API 22 keeps the legacy shared storage, where any public folder may be used
		ShadowEnvironment.setIsExternalStorageLegacy(true);
		activity.findViewById(R.id.btn_save).performClick();
		DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(dm).getRequestCount());
		ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(1));
		assertEquals(url, request.getUri().toString());
		assertTrue(request.getDestination().getPath(), request.getDestination().getPath().matches(".*/becool/JPEG_\\d{8}_\\d{6}\\.jpg"));
		// the confirmation
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
