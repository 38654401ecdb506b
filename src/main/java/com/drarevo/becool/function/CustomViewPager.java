/*
 * JazzyViewPager whose swiping can be switched off. While pagingEnabled is false, both touch
 * handlers return false without calling the superclass, so touches are neither intercepted nor
 * handled and the page stays put.
 */
package com.drarevo.becool.function;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends com.jfeinstein.jazzyviewpager.JazzyViewPager {
    /**
     * Starts true, so paging works until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public void setPagingEnabled(boolean state) {
        pagingEnabled = state;
    }
}
