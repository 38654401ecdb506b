// Small replacement for an outside form validator library that can't be had, written from its
// callers: the rule that the text is an e-mail address.
package com.g.a.a.a.a.a;

import android.content.Context;
import android.util.Patterns;

import com.g.a.a.a.a.Validator;

public class a_2 extends Validator {
	public a_2(Context context) {
		// the messages are fixed, so the context is not needed
	}

	@Override
	public boolean isValid(String text) {
		return Patterns.EMAIL_ADDRESS.matcher(text).matches();
	}

	@Override
	public String getMessage() {
		return "Geçersiz e-posta adresi";
	}
}
