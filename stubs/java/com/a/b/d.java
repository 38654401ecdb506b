// Small replacement for an outside view/ajax/image helper library that can't be had, written from
// its callers: the status of one HTTP request (the HTTP code, or -101 when no reply came).
package com.a.b;

public class d {
	private final int code;
	private final String message;

	d(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
