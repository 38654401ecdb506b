package com.drarevo.becool.account;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Spinner selection as on a device: setSelection only selects, and the listener hears of the
 * change from the next layout. Robolectric's own shadow calls the listener inside setSelection,
 * so a listener that selects its own position (SignUpFragment's gender spinner) never returns.
 */
@Implements(AbsSpinner.class)
public class SpinnerShadow extends ShadowAbsSpinner {
	@RealObject
	private AbsSpinner spinner;

	@Implementation
	@Override
	protected void setSelection(int position) {
		reflector(SpinnerReflector.class, spinner).setSelection(position);
	}

	@ForType(AbsSpinner.class)
	interface SpinnerReflector {
		@Direct
		void setSelection(int position);
	}
}
