package com.drarevo.becool.fragment;

import com.sromku.simple.fb.actions.Cursor;
import com.sromku.simple.fb.entities.Album;
import com.sromku.simple.fb.listeners.OnAlbumsListener;

import java.util.List;

/**
 * The list result fills fragment.listView with an AlbumAdapter built with the session's access
 * token. The other overrides only delegate.
 */
class FriendsListCallback extends OnAlbumsListener {

	final AlbumListFragment fragment;

	FriendsListCallback(AlbumListFragment s){
		fragment = s;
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
		super.onComplete(result);
		com.drarevo.becool.adapter.AlbumAdapter adapter = new com.drarevo.becool.adapter.AlbumAdapter(fragment.getActivity(), result, fragment.imageLoader.getSession().getAccessToken());
		fragment.albumList.setAdapter(adapter);
		fragment.albumList.setOnItemClickListener(new AlbumItemClickListener(this, result));
	}
}
