package com.drarevo.becool.function;

import android.view.View;

/**
 * Passes option 1 to updatePhoto: the photo becomes the profile photo.
 */
class MakePrimaryPhotoListener implements View.OnClickListener {
    final ProfileDialogActivity activity;

    MakePrimaryPhotoListener(ProfileDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updatePhoto(1);
    }
}
