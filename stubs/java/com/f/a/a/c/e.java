// Stand-in for the social sign-in service (not rebuilt): sign-in listener.
package com.f.a.a.c;

public interface e {
	/** Sign-in has started. */
	void a();

	/** Signed in. */
	void b();

	/** The user declined permissions of this kind. */
	void a(com.f.a.a.b_2 type);

	void a(String reason);

	void a(Throwable error);
}
