// Small replacement for an outside form validator library that can't be had, written from its
// callers: the rule that the text is an e-mail address.
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;
import android.util.Patterns;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class EmailValidator extends AbstractValidator {
	public EmailValidator(Context context) {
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
