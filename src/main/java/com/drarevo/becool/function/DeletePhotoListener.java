package com.drarevo.becool.function;

import android.view.View;

/**
 * Passes option 0 to updatePhoto: the photo is deleted.
 */
class DeletePhotoListener implements View.OnClickListener {
    final ProfileDialogActivity activity;

    DeletePhotoListener(ProfileDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updatePhoto(0);
    }
}
