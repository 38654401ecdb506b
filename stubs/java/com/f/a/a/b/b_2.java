// Stand-in for the social sign-in service (not rebuilt): one album of the signed-in account.
package com.f.a.a.b;

public class b_2 {
	private final String id;
	private final String name;
	private final String coverPhotoId;

	public b_2(String id, String name, String coverPhotoId) {
		this.id = id;
		this.name = name;
		this.coverPhotoId = coverPhotoId;
	}

	public String a() {
		return id;
	}

	public String b() {
		return name;
	}

	public String c() {
		return coverPhotoId;
	}
}
