/*
 * Wraps one string value, readable through getValue and null until set.
 */
package com.drarevo.becool.object;

public class UserEventObject {

	String value;

	public String getValue() {
		return value;
	}
}
