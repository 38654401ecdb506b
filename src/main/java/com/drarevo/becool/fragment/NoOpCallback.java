/*
 * Login listener for the simple-fb Facebook library. All five callbacks are empty, so thinking,
 * success, refused permissions, failure and exceptions cause no action. It keeps a reference to
 * its album list fragment.
 */
package com.drarevo.becool.fragment;

import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.listeners.OnLoginListener;

	class NoOpCallback implements OnLoginListener {
		final AlbumListFragment owner;

		NoOpCallback(AlbumListFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onThinking() {
		}

		@Override
		public void onLogin() {

		}

		@Override
		public void onNotAcceptingPermissions(Permission.Type arg0) {

		}

		@Override
		public void onFail(String arg0) {

		}

		@Override
		public void onException(Throwable arg0) {

		}

	}
