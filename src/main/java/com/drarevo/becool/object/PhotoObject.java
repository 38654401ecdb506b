package com.drarevo.becool.object;

/**
 * One uploaded photo: its id and its image URL, named after the JSON keys.
 */
public class PhotoObject {
	private String id;
	private String url;

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}
}
