// Stand-in for the social sign-in service (not rebuilt): shape of a requested picture.
package com.f.a.a.d;

public enum g {
	SQUARE
}
