// Stand-in for the social sign-in service (not rebuilt): kind of a permission the user declined.
package com.f.a.a;

public enum b_2 {
	READ, PUBLISH
}
