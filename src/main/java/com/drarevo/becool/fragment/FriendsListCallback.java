package com.drarevo.becool.fragment;

import java.util.List;

/**
 * The list result fills fragment.listView with an AlbumAdapter built with the session's access
 * token. The other overrides only delegate.
 */
class FriendsListCallback extends com.f.a.a.c.b_2 {

	final AlbumListFragment fragment;

	FriendsListCallback(AlbumListFragment s){
		fragment = s;
	}

	@Override
	public void a() {
		super.a();
	}

	@Override
	public void a(com.f.a.a.a.b_2<List<com.f.a.a.b.b_2>> result) {
		super.a(result);
	}

	@Override
	public void a(String e) {
		super.a(e);
	}

	@Override
	public void a(Throwable e) {
		super.a(e);
	}

	@Override
	public void a(List<com.f.a.a.b.b_2> result) {
		super.a(result);
		com.drarevo.becool.adapter.AlbumAdapter adapter = new com.drarevo.becool.adapter.AlbumAdapter(fragment.getActivity(), result, fragment.imageLoader.c().getAccessToken());
		fragment.albumList.setAdapter(adapter);
		fragment.albumList.setOnItemClickListener(new AlbumItemClickListener(this, result));
	}
}
