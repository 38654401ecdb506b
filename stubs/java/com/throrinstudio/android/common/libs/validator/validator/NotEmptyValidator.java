// Small replacement for an outside form validator library that can't be had, written from its
// callers: the rule that the text is not empty (blanks alone count as empty).
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class NotEmptyValidator extends AbstractValidator {
	public NotEmptyValidator(Context context) {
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
