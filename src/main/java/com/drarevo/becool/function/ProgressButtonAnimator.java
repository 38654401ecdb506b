/*
 * Drives a ProcessButton's progress on the handler of the thread that created the animator.
 * animateProgress posts one ProgressStepRunnable after a random delay, and that step adds 10 to
 * the shared progress field and calls the listener at 100. finishProgress and failProgress show
 * 100 or -1 and reset the button to 0 after three seconds.
 */
package com.drarevo.becool.function;

import android.os.Handler;

import com.dd.processbutton.ProcessButton;

import java.util.Random;

public class ProgressButtonAnimator {
    int progress;
    private Random random = new Random();
    private Handler handler = new Handler();
    ProgressCompleteListener listener;

    public ProgressButtonAnimator(ProgressCompleteListener listener) {
        this.listener = listener;
    }

    private int randomDelay() {
        // The result lies between 0 and 999 ms.
        return random.nextInt(1000);
    }

    // Simulate progress of progress bar
    public void animateProgress(final ProcessButton pb) {
        // Only one step is scheduled per call, so reaching 100 from 0 takes ten calls.
        Runnable runnable = new ProgressStepRunnable(this, pb);
        handler.postDelayed(runnable, randomDelay());
    }

    public void finishProgress(final ProcessButton pb) {
        pb.setProgress(100);
        handler.postDelayed(new ProgressResetRunnable(this, pb), 3000);
    }

    public void failProgress(final ProcessButton pb) {
        pb.setProgress(-1);
        handler.postDelayed(new ProgressErrorResetRunnable(this, pb), 3000);
    }
}
