package com.drarevo.becool.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.drarevo.becool.ImageZoomActivity;
import com.drarevo.becool.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

/** The image zoom screen shows the image of its "url" and saves it through the DownloadManager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ImageZoomTest.LegacyStorageRequest.class, ImageZoomTest.PictureWebView.class })
public class ImageZoomTest {

	/**
	 * The platform lets an app that targets API 22 (as this one does) download into any public
	 * folder; Robolectric's request allows only the standard folders from API 29 on.
	 */
	@Implements(DownloadManager.Request.class)
	public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
		@RealObject
		DownloadManager.Request request;

		@Implementation
		@Override
		protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
			File dir = Environment.getExternalStoragePublicDirectory(dirType);
			dir.mkdirs();
			setDestinationFromBase(dir, subPath);
			return request;
		}
	}

	/**
	 * The image helper fills a WebView that has no width yet once it has drawn its first picture,
	 * which Robolectric never draws: the listener is kept so that the test can report it.
	 */
	@Implements(WebView.class)
	public static class PictureWebView extends ShadowWebView {
		WebView.PictureListener pictureListener;

		@Implementation
		@SuppressWarnings("deprecation")
		protected void setPictureListener(WebView.PictureListener listener) {
			pictureListener = listener;
		}
	}

	@Test
	public void showsAndSavesTheImage() {
		String url = "http://127.0.0.1:18080/photos/1.jpg";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageZoomActivity.class).putExtra("url", url);
		ImageZoomActivity activity = Robolectric.buildActivity(ImageZoomActivity.class, intent).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.web);
		PictureWebView shadow = Shadow.extract(web);
		if (shadow.pictureListener != null)
			shadow.pictureListener.onNewPicture(web, null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<img src=\"" + url + "\""));

		activity.findViewById(R.id.btn_save).performClick();
		DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(dm).getRequestCount());
		ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(0));
		assertEquals(url, request.getUri().toString());
		assertTrue(request.getDestination().getPath(), request.getDestination().getPath().matches(".*/becool/JPEG_\\d{8}_\\d{6}\\.jpg"));
		// the confirmation
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
