package com.drarevo.becool.function;

import android.view.View;

/**
 * Passes option 1 to updatePhoto. The zero listener passes 0.
 */
class ProfileOptionOneListener implements View.OnClickListener {
    final ProfileDialogActivity activity;

    ProfileOptionOneListener(ProfileDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updatePhoto(1);
    }
}
