/*
 * Opens one of three attachment pickers for the conversation screen, chosen by the action code
 * given at construction. Each branch starts its activity for a result under its own request code,
 * so the outcome comes back to the activity's onActivityResult.
 */
package com.drarevo.becool.chat.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.drarevo.becool.R;
import com.drarevo.becool.chat.services.ImageProvider;

class AttachmentOptionListener implements AttachmentAction {
    final ConversationActivity activity;
    private final int action;

    AttachmentOptionListener(ConversationActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onSelected() {
        // Camera branch: the photo is to be written to the URI taken from ImageProvider. An action
        // code matching none of the three branches does nothing.
        if (action == 540963) {
            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri = ImageProvider.getImageUri();
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // With no app able to take the capture intent, nothing is started and the choice is
            // silently dropped.
            if (pictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(pictureIntent, 2);
            }
        } else if (action == 599860) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            String title = activity.getString(R.string.attach_file);
            // The chooser lists every app that can supply an image and is titled with the
            // attach_file string.
            Intent chooser = Intent.createChooser(intent, title);
            activity.startActivityForResult(chooser, 1);
        } else if (action == 479889) {
            Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            activity.startActivityForResult(intent, 287113);
        }
    }
}
