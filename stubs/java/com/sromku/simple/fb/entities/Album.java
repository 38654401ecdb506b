// Stand-in for the social sign-in service (not rebuilt): one album of the signed-in account.
package com.sromku.simple.fb.entities;

public class Album {
	private final String id;
	private final String name;
	private final String coverPhotoId;

	public Album(String id, String name, String coverPhotoId) {
		this.id = id;
		this.name = name;
		this.coverPhotoId = coverPhotoId;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCoverPhotoId() {
		return coverPhotoId;
	}
}
