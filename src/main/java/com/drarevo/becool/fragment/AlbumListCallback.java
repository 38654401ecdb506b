package com.drarevo.becool.fragment;

import java.util.List;

/**
 * The list result fills fragment.albumList with an AlbumAdapter built with the access token of
 * fragment.imageLoader. The other overrides only delegate.
 */
class AlbumListCallback extends com.f.a.a.c.b_2 {

	final AlbumListFragment fragment;

	AlbumListCallback(AlbumListFragment owner){
		fragment = owner;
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
