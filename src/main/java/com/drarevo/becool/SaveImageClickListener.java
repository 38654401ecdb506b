/*
 * Saves the image shown in ImageZoomActivity by handing its URL to the system DownloadManager,
 * then tells the user through a MessageDialog.
 */
package com.drarevo.becool;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.drarevo.becool.function.MessageDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class SaveImageClickListener implements View.OnClickListener {
    private final ImageZoomActivity zoomActivity;

    SaveImageClickListener(ImageZoomActivity zoomActivity) {
        this.zoomActivity = zoomActivity;
    }

    @Override
    public void onClick(View v) {

        // Creates the becool folder under external storage if it is missing; the download below
        // targets a public folder of the same name.
        File file = new File(Environment.getExternalStorageDirectory() + "/becool");
        if (!file.exists()) {
            file.mkdirs();
        }
        DownloadManager downloadManager = (DownloadManager) zoomActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(zoomActivity.imageUrl);

        DownloadManager.Request request = new DownloadManager.Request(
                downloadUri);

        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // Names the file by local time: a save at 14:05:09 gives JPEG_, then the date, then
        // _140509 and .jpg.
        String imageFileName = "JPEG_" + timeStampFormat.format(new Date());
        // The download may use Wi-Fi or mobile data, but not while roaming.
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("BE COOL")
                .setDestinationInExternalPublicDir("/becool", imageFileName + ".jpg");
        downloadManager.enqueue(request);
        // The dialog appears as soon as the request is queued, before the download finishes.
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.show(zoomActivity, "Fotoğraf kaydedildi");
    }
}
