// Small replacement for an outside form validator library that can't be had, written from its
// callers: a form of fields with their rules.
package com.throrinstudio.android.common.libs.validator;

import java.util.ArrayList;
import java.util.List;

public class Form {
	private final List<Validate> fields = new ArrayList<Validate>();

	public void addValidates(Validate field) {
		fields.add(field);
	}

	/** Checks every field (each failing one shows its error) and is true only when all pass. */
	public boolean validate() {
		boolean valid = true;
		for (Validate field : fields)
			valid &= field.validate();
		return valid;
	}
}
