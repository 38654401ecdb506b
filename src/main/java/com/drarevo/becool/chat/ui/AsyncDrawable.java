/*
 * Bitmap drawable that carries a weak link to the BitmapWorkerTask it was built with, so the task
 * can be found from the drawable without the drawable keeping it alive.
 */
package com.drarevo.becool.chat.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable {
    private final WeakReference<BitmapWorkerTask> taskRef;

    public AsyncDrawable(Resources res, Bitmap bitmap,
            BitmapWorkerTask bitmapWorkerTask) {
        super(res, bitmap);
        this.taskRef = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
    }

    /**
     * Returns null once the task has been garbage collected.
     */
    public BitmapWorkerTask getTask() {
        return taskRef.get();
    }
}
