package com.drarevo.becool.fragment;

import android.view.MotionEvent;
import android.view.View;

class LifestyleTouchListener implements View.OnTouchListener {
	
	/**
	 * LifestyleTouchListener : Lifestyle categoryfragment sayfasında herhangi bir yere dokunulduğunda herhangi
	 * bir işlem yapmaması için kullanılmıştır.
	 */
	final LifestyleSubcategoryFragment fragment;

    LifestyleTouchListener(LifestyleSubcategoryFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks every touch as handled, so it never falls through to views behind
        // the fragment.
        return true;
    }
}
