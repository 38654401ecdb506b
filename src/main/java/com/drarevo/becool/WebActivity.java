/*
 * Shows the page at the intent's "url" extra in a JavaScript-enabled WebView behind a
 * non-cancelable progress dialog. The activity finishes itself in onPause and onStop, so it lives
 * only while in front. onPause, onStop and onDestroy each pause the WebView by calling its onPause
 * through reflection. onDestroy also dismisses the dialog and destroys the WebView.
 */
package com.drarevo.becool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.InvocationTargetException;

public class WebActivity extends Activity {

    private String url;
    private WebView webView;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.fragment_webview);
        // Shown before the page starts loading; the title and message come from string resources.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(getString(R.string.waiting_login));
        progressDialog.setMessage(getString(R.string.waiting_lifestyle_message));
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            url = extras.getString("url");
        }
        webView = (WebView) findViewById(R.id.wv_lifestyle_info);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // Cache and history are cleared so each visit loads the page fresh.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(url);
        // Replaces the WebViewClient set above; loading is asynchronous, so the page's callbacks
        // go to WebPageClient.
        webView.setWebViewClient(new WebPageClient(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Reflection looks up WebView.onPause by name; any lookup or call failure is printed
            // and teardown continues.
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(webView, (Object[]) null);

        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        // The dialog may still be up when the page had not finished; the WebView is done for good.
        progressDialog.dismiss();
        webView.destroy();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(webView, (Object[]) null);

        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Finishing here closes the page whenever the activity leaves the foreground.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(webView, (Object[]) null);

        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }

}
