// Small replacement for an outside form validator library that can't be had, written from its
// callers: a form of fields with their rules.
package com.g.a.a.a.a;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
	private final List<f> fields = new ArrayList<f>();

	public void a(f field) {
		fields.add(field);
	}

	/** Checks every field (each failing one shows its error) and is true only when all pass. */
	public boolean a() {
		boolean valid = true;
		for (f field : fields)
			valid &= field.validate();
		return valid;
	}
}
