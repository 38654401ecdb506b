// Stand-in for the social sign-in service (not rebuilt): friends listener.
package com.f.a.a.c;

import java.util.List;

public class d {
	/** The request has started. */
	public void a() {
	}

	public void a(String reason) {
	}

	public void a(List<com.f.a.a.b.n> friends) {
	}
}
