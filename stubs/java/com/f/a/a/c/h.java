// Stand-in for the social sign-in service (not rebuilt): profile listener.
package com.f.a.a.c;

public class h {
	/** The request has started. */
	public void a() {
	}

	public void a(com.f.a.a.b.n profile) {
	}

	public void a(String reason) {
	}

	public void a(Throwable error) {
	}
}
