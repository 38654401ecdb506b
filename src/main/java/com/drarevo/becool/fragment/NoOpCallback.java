package com.drarevo.becool.fragment;

	/**
	 * Every callback is empty and nothing here reads owner. Use it only where these events need no
	 * handling.
	 */
	class NoOpCallback implements com.f.a.a.c.e {
		final AlbumListFragment owner;

		NoOpCallback(AlbumListFragment owner) {
			this.owner = owner;
		}

		@Override
		public void a() {
		}

		@Override
		public void b() {

		}

		@Override
		public void a(com.f.a.a.b_2 arg0) {

		}

		@Override
		public void a(String arg0) {

		}

		@Override
		public void a(Throwable arg0) {

		}

	}
