package com.drarevo.becool.function;

import android.view.View;

/**
 * Passes option 0 to updatePhoto. The one listener passes 1.
 */
class ProfileOptionZeroListener implements View.OnClickListener {
    final ProfileDialogActivity activity;

    ProfileOptionZeroListener(ProfileDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updatePhoto(0);
    }
}
