// Stand-in for the social sign-in service (not rebuilt): one photo of an album.
package com.sromku.simple.fb.entities;

public class Photo {
	private final String thumbnailUrl;
	private final String sourceUrl;

	public Photo(String thumbnailUrl, String sourceUrl) {
		this.thumbnailUrl = thumbnailUrl;
		this.sourceUrl = sourceUrl;
	}

	public String getPicture() {
		return thumbnailUrl;
	}

	public String getSource() {
		return sourceUrl;
	}
}
