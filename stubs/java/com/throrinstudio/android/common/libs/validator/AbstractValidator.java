// Small replacement for an outside form validator library that can't be had, written from its
// callers: one rule on a field's text, with the message shown on the field when it fails. The
// callers never name this type; they pass its subclasses to Validate.addValidator(...).
package com.throrinstudio.android.common.libs.validator;

public abstract class AbstractValidator {
	/** Whether the text passes the rule. */
	public abstract boolean isValid(String text);

	/** The message shown on a field that fails the rule. */
	public abstract String getMessage();
}
