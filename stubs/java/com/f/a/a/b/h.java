// Stand-in for the social sign-in service (not rebuilt): one photo of an album.
package com.f.a.a.b;

public class h {
	private final String thumbnailUrl;
	private final String sourceUrl;

	public h(String thumbnailUrl, String sourceUrl) {
		this.thumbnailUrl = thumbnailUrl;
		this.sourceUrl = sourceUrl;
	}

	public String a() {
		return thumbnailUrl;
	}

	public String b() {
		return sourceUrl;
	}
}
