// Stand-in for the maps service's map fragment (not rebuilt): a plain support Fragment whose view
// lists what its map records.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(getActivity());
		map.show(view);
		return view;
	}

	/** The map. */
	public GoogleMap getMap() {
		return map;
	}
}
