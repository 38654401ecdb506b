// Stand-in for the social sign-in service (not rebuilt): size and shape of a requested picture. The
// stand-in serves its pictures as they are, so it keeps none.
package com.f.a.a.d;

public class f {
	public void a(int width) {
	}

	public void b(int height) {
	}

	public void a(g type) {
	}
}
