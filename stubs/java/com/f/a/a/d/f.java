// Stand-in for the social sign-in service (not rebuilt): size and shape of a requested picture.
package com.f.a.a.d;

public class f {
	private int width;
	private int height;
	private g type;

	public void a(int width) {
		this.width = width;
	}

	public void b(int height) {
		this.height = height;
	}

	public void a(g type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return ".width(" + width + ").height(" + height + ").type(" + type + ")";
	}
}
