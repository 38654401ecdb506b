/*
 * Full-screen, title-less viewer that loads the image at the intent's "url" extra while showing a
 * progress indicator. A save button is handled by SaveImageClickListener.
 */
package com.drarevo.becool;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.androidquery.AQuery;

public class ImageZoomActivity extends Activity {

    /**
     * Package-visible so SaveImageClickListener can read which image to download.
     */
    String imageUrl;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_zoom);
        AQuery views = new AQuery(this);
        imageUrl=getIntent().getExtras().getString("url");
        views.id(R.id.web).progress(R.id.progress).webImage(imageUrl);
        views.id(R.id.btn_save).clicked(new SaveImageClickListener(ImageZoomActivity.this));
    }
}
