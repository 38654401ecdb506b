/*
 * Closes the web screen's progress dialog once the web view reports that a page has finished
 * loading.
 */
package com.drarevo.becool;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {

	final WebActivity activity;

	WebPageClient(WebActivity a) {
		activity = a;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressDialog.cancel();
	}
}
