/*
 * Closes the profile dialog activity when the clicked view is tapped.
 */
package com.drarevo.becool.function;

import android.view.View;

class ProfileCloseListener implements View.OnClickListener {
    final ProfileDialogActivity activity;

    ProfileCloseListener(ProfileDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
