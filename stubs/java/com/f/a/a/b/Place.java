// Stand-in for the social sign-in service (not rebuilt): the place a profile names.
package com.f.a.a.b;

public class Place {
	private final String name;

	public Place(String name) {
		this.name = name;
	}

	public String a() {
		return name;
	}
}
