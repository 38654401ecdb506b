package com.drarevo.becool.chat.ui;

/**
 * A place of the venue list: logo URL, title and distance text.
 */
public class Venue {
	private final String imageUrl;
	private final String title;
	private final String distance;

	public Venue(String imageUrl, String title, String distance) {
		this.imageUrl = imageUrl;
		this.title = title;
		this.distance = distance;
	}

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
