package com.drarevo.becool.chat.ui;

/**
 * A place of the venue list: logo URL, title and distance text.
 */
public class Venue {
	private String imageUrl;
	private String title;
	private String distance;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getDistance() {
		return distance;
	}
}
