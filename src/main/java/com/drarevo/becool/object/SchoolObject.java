package com.drarevo.becool.object;

/**
 * One school from the schools list. Fields are named after the JSON keys.
 */
public class SchoolObject {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
