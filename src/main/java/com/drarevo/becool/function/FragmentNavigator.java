/*
 * Swaps the fragment shown in a container through the activity's support fragment manager. Whether
 * a tab name is given decides between resetting to a root screen and pushing onto the back stack.
 * Any exception is caught and logged instead of reaching the caller.
 */
package com.drarevo.becool.function;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.drarevo.becool.R;

public class FragmentNavigator {

	public static void replaceFragment (Fragment newFragment, int layoutId, String tag, String tabName, FragmentActivity activity, int layoutContainer) {
		try{ 
			
	        // A null tab name means a root screen: the back stack is emptied, and the replace,
	        // with fades, is not added to it.
	        if(tabName == null)
	        {
	        	
	        	// popBackStack only queues a pop, so the count holds steady during the loop and
	        	// one pop is queued per entry.
	        	for(int i=0; i < activity.getSupportFragmentManager().getBackStackEntryCount(); i++) {
	        		activity.getSupportFragmentManager().popBackStack();
	        	}
	        	
	        	activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out).replace(layoutContainer, newFragment, tag).commit();
	        }
	        else
	        {
	        	// A fragment that is already added is removed in its own transaction before it is
	        	// replaced into the container under the tab's back-stack entry.
	        	if(newFragment.isAdded())
	        		activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right,R.anim.slide_in_from_right, R.anim.slide_out_to_left).remove(newFragment).commit();

	        	activity.getSupportFragmentManager().beginTransaction().addToBackStack(tabName).setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right,R.anim.slide_in_from_right, R.anim.slide_out_to_left).replace(layoutContainer, newFragment, tag).commit();
	        }
			}
			catch(Exception e)
			{
				Log.i("fragment","hatayadustu"+e.getMessage());
			}
	}

	
}
