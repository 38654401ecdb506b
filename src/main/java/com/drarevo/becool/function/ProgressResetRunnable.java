/*
 * Returns a button to 0 three seconds after finishProgress has shown 100.
 */
package com.drarevo.becool.function;

import com.dd.processbutton.ProcessButton;

class ProgressResetRunnable implements Runnable {
    final ProgressButtonAnimator animator;
    private final ProcessButton button;

    ProgressResetRunnable(ProgressButtonAnimator animator, ProcessButton button) {
        this.animator = animator;
        this.button = button;
    }

    @Override
    public void run() {
        button.setProgress(0);
    }
}
