// Stand-in for the social sign-in service (not rebuilt): albums listener.
package com.f.a.a.c;

import java.util.List;

public class b_2 {
	/** The request has started. */
	public void a() {
	}

	public void a(com.f.a.a.a.b_2<List<com.f.a.a.b.b_2>> cursor) {
	}

	public void a(String reason) {
	}

	public void a(Throwable error) {
	}

	public void a(List<com.f.a.a.b.b_2> albums) {
	}
}
