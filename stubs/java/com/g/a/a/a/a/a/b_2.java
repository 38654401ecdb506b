// Small replacement for an outside form validator library that can't be had, written from its
// callers: the rule that the text is not empty (blanks alone count as empty).
package com.g.a.a.a.a.a;

import android.content.Context;

import com.g.a.a.a.a.Validator;

public class b_2 extends Validator {
	public b_2(Context context) {
		// the messages are fixed, so the context is not needed
	}

	@Override
	public boolean isValid(String text) {
		return text.trim().length() > 0;
	}

	@Override
	public String getMessage() {
		return "Bu alan zorunludur";
	}
}
