/*
 * Wraps a Context in a package-visible field for other code.
 */
package com.drarevo.becool.function;

import android.content.Context;

public class ContextHolder {
	Context context;
	public ContextHolder(Context context){
		this.context = context;
	}
}
