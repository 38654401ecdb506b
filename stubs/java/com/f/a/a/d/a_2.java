// Stand-in for the social sign-in service (not rebuilt): creates picture attributes.
package com.f.a.a.d;

public class a_2 {
	public static f b() {
		return new f();
	}
}
