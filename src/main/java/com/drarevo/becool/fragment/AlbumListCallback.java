/*
 * Handles the result of the album list request for AlbumListFragment.
 */
package com.drarevo.becool.fragment;

import com.sromku.simple.fb.actions.Cursor;
import com.sromku.simple.fb.entities.Album;
import com.sromku.simple.fb.listeners.OnAlbumsListener;

import java.util.List;

/**
 * The list result fills fragment.albumList with an AlbumAdapter built with the access token of
 * fragment.simpleFacebook. The other overrides only delegate.
 */
class AlbumListCallback extends OnAlbumsListener {

	final AlbumListFragment fragment;

	AlbumListCallback(AlbumListFragment owner){
		fragment = owner;
	}

	@Override
	public void onThinking() {
		super.onThinking();
	}

	@Override
	public void setCursor(Cursor<List<Album>> result) {
		super.setCursor(result);
	}

	@Override
	public void onFail(String e) {
		super.onFail(e);
	}

	@Override
	public void onException(Throwable e) {
		super.onException(e);
	}

	@Override
	public void onComplete(List<Album> result) {
		// super runs first, so the base listener's handling happens before the list is filled.
		super.onComplete(result);
		// The session's access token is read at this point, so the Facebook session must still be
		// open when the result arrives.
		com.drarevo.becool.adapter.AlbumAdapter adapter = new com.drarevo.becool.adapter.AlbumAdapter(fragment.getActivity(), result, fragment.simpleFacebook.getSession().getAccessToken());
		fragment.albumList.setAdapter(adapter);
		// The click listener gets the same result list, so list view positions index straight into
		// it.
		fragment.albumList.setOnItemClickListener(new AlbumItemClickListener(this, result));
	}
}
