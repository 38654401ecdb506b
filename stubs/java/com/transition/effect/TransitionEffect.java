// Small replacement for an outside pager library that can't be had, written from its callers: the
// page transition effects of com.c.a.a_2.
package com.transition.effect;

public enum TransitionEffect {
	/** Pages turn about their bottom centre as they slide. */
	RotateDown
}
