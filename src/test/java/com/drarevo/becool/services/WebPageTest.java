/*
 * Opens the web page screen with a "url" extra and checks that the WebView loaded it with
 * JavaScript on, under a showing dialog. It then reports the page as finished through the shadow's
 * WebViewClient and expects the dialog gone.
 */
package com.drarevo.becool.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.drarevo.becool.R;
import com.drarevo.becool.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The web page screen loads its "url" behind a progress dialog that the finished page closes. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

	@Test
	public void loadsThePageBehindProgressUntilFinished() {
		String url = "http://127.0.0.1:18080/privacy";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
		WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView view = (WebView) activity.findViewById(R.id.wv_lifestyle_info);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());
		// The latest dialog is the one shown during setup, the progress dialog the finished page
		// must close.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// the page finishing, as the WebView reports it
		shadowOf(view).getWebViewClient().onPageFinished(view, url);
		// Runs anything onPageFinished posted to the main looper before the dialog is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
