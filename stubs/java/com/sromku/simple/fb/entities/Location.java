// Stand-in for the social sign-in service (not rebuilt): the place a profile names.
package com.sromku.simple.fb.entities;

public class Location {
	private final String name;

	public Location(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
