// Stand-in for the social sign-in service (not rebuilt): kind of a permission the user declined.
// The stand-in's sign-in declines none.
package com.f.a.a;

public enum b_2 {
}
