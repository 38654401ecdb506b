// Small replacement for an outside pager library that can't be had, written from its callers: a
// support ViewPager with a page transition effect. Each page's object (a Fragment here) is
// registered with setObjectForPosition(page, position) so the effect can turn its view. The switch
// that stops swiping is left to the subclass, which also keeps the touch handling that honours it.
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class JazzyViewPager extends ViewPager {
	/** The page transition effects. */
	public enum TransitionEffect {
		/** Pages turn about their bottom centre as they slide. */
		RotateDown
	}

	private static final float ROTATION = 15f;

	private final Map<Integer, Object> pages = new HashMap<Integer, Object>();
	private TransitionEffect effect;

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect;
	}

	public abstract void setPagingEnabled(boolean enabled);

	public void setObjectForPosition(Object page, int position) {
		pages.put(position, page);
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		if (effect == TransitionEffect.RotateDown) {
			rotateDown(pageView(position), offset);
			rotateDown(pageView(position + 1), offset - 1);
		}
		super.onPageScrolled(position, offset, offsetPixels);
	}

	private View pageView(int position) {
		Object page = pages.get(position);
		return page instanceof Fragment ? ((Fragment) page).getView() : null;
	}

	/** offset runs from -1 (one page to the right) through 0 (shown) to 1 (one page to the left). */
	private static void rotateDown(View view, float offset) {
		if (view == null)
			return;
		view.setPivotX(view.getMeasuredWidth() * 0.5f);
		view.setPivotY(view.getMeasuredHeight());
		view.setRotation(-ROTATION * offset);
	}
}
