/*
 * Holds one entry of a list of options: an id, an int icon value, a title and the Fragment that
 * the entry points to.
 */
package com.drarevo.becool.object;

import android.support.v4.app.Fragment;

public class MoreObject {
	
	private int id;
	private int more_icon;
	private String more_title;
	/**
	 * The Fragment reference is kept as given, so every holder of this object shares the same
	 * instance.
	 */
	private Fragment redirectFragment;
	
	/**
	 * All four values are set here; id has no setter, so it stays fixed for the object's life,
	 * while the other three can be replaced later.
	 */
	public MoreObject(int id, int more_icon, String more_title,
			Fragment redirectFragment) {
		super();
		this.id = id;
		this.more_icon = more_icon;
		this.more_title = more_title;
		this.redirectFragment = redirectFragment;
	}

	public int getId() {
		return id;
	}

	public int getMore_icon() {
		return more_icon;
	}

	public String getMore_title() {
		return more_title;
	}

	public Fragment getRedirectFragment() {
		return redirectFragment;
	}

	public void setMore_icon(int more_icon) {
		this.more_icon = more_icon;
	}

	public void setMore_title(String more_title) {
		this.more_title = more_title;
	}

	public void setRedirectFragment(Fragment redirectFragment) {
		this.redirectFragment = redirectFragment;
	}
	
	

}
