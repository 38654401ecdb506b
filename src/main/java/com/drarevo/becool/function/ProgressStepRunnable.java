/*
 * Runs one progress step on the animator's shared counter and notifies the listener when it is
 * done.
 */
package com.drarevo.becool.function;

import com.dd.processbutton.ProcessButton;

class ProgressStepRunnable implements Runnable {
    final ProgressButtonAnimator animator;
    private final ProcessButton button;

    ProgressStepRunnable(ProgressButtonAnimator animator, ProcessButton button) {
        this.animator = animator;
        this.button = button;
    }

    @Override
    public void run() {
        animator.progress += 10;
        button.setProgress(animator.progress);
        // The check is greater than or equal, so the tenth step from 0 (reaching 100) calls
        // onComplete, and every later step calls it again.
        if (animator.progress >= 100)
            animator.listener.onComplete();
    }
}
