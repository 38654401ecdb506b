// Small replacement for an outside form validator library that can't be had, written from its
// callers: the rules of one EditText. The first rule that fails puts its message on the field.
package com.throrinstudio.android.common.libs.validator;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class Validate {
	private final EditText field;
	private final List<AbstractValidator> rules = new ArrayList<AbstractValidator>();

	public Validate(EditText field) {
		this.field = field;
	}

	/** Adds a rule; rules are checked in the order added. */
	public void addValidator(AbstractValidator rule) {
		rules.add(rule);
	}

	/** Checks the field's text and shows the first failing rule's message on it (or clears it). */
	boolean validate() {
		String text = field.getText().toString();
		for (AbstractValidator rule : rules) {
			if (!rule.isValid(text)) {
				field.setError(rule.getMessage());
				return false;
			}
		}
		field.setError(null);
		return true;
	}
}
