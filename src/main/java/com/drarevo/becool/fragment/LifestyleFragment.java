/*
 * Builds a fixed grid of nineteen lifestyle categories. onCreateView reports a resume to Adjust,
 * inflates the discover layout, fills the grid through loadCategories and opts into the options
 * menu, which onCreateOptionsMenu then empties. Each LifestyleItem gets an id from 1 to 19, an
 * icon drawable, a title string and a fourth string. That fourth string is empty for ids 1 to 15
 * and the "soon" label for ids 16 to 19. The grid adapter receives the fragment and the list.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.adjust.sdk.Adjust;
import com.drarevo.becool.R;
import com.drarevo.becool.adapter.CategoryListAdapter;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.object.LifestyleItem;

import java.util.ArrayList;

public class LifestyleFragment extends Fragment {
	private UiHelper analytics;
	private ArrayList<LifestyleItem> items;
	private GridView grid;
	private View rootView;

	@Override
	public void onCreateOptionsMenu(Menu menu,
			MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The clear runs after super, so the menu stays empty even though setHasOptionsMenu(true)
		// makes this callback fire.
		menu.clear();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Adjust.onResume is called on each view creation, so the Adjust SDK records a resumed
		// session every time this view is built.
		Adjust.onResume(getActivity());
		// save the root view to a variable so it can be referenced
		// elsewhere
		rootView = inflater.inflate(R.layout.fragment_discover, container,
				false);
		analytics = new UiHelper();
		loadCategories();
		// This opts the fragment into options-menu callbacks. Those callbacks end in
		// onCreateOptionsMenu, which clears the menu.
		setHasOptionsMenu(true);
		return rootView;
	}

	/**
	 * Items are added in id order, so list position p holds id p + 1. For example, position 0 is
	 * id 1, the film category, and position 18 is id 19, the game category.
	 */
	private void loadCategories() {
		grid = (GridView) rootView.findViewById(R.id.grd_lifestyle_categories);
		items = new ArrayList<>();
		// An empty fourth argument marks a category with no extra label.
		items.add(new LifestyleItem(1, R.drawable.press_btn_film_icon,
				getResources().getString(R.string.lifestyle_film), ""));
		items.add(new LifestyleItem(2, R.drawable.press_btn_okan_icon,
				getResources().getString(R.string.lifestyle_okan), ""));
		items.add(new LifestyleItem(3, R.drawable.press_btn_becoolfanmeter_icon,
				getResources().getString(R.string.lifestyle_fanrating), ""));
		items.add(new LifestyleItem(4, R.drawable.press_btn_bihayat_icon,
				getResources().getString(R.string.lifestyle_bihayat), ""));
		items.add(new LifestyleItem(5, R.drawable.press_btn_astro_icon,
				getResources().getString(R.string.lifestyle_astroloji), ""));
		items.add(new LifestyleItem(6, R.drawable.press_btn_tavsiye_icon,
				getResources().getString(R.string.lifestyle_becool_tavsiye), ""));
		items.add(new LifestyleItem(7, R.drawable.press_btn_fashion_icon,
				getResources().getString(R.string.lifestyle_fashion), ""));
		items.add(new LifestyleItem(8, R.drawable.press_btn_evmanya_icon,
				getResources().getString(R.string.lifestyle_decoration), ""));
		items.add(new LifestyleItem(9, R.drawable.press_btn_aksesuar_icon,
				getResources().getString(R.string.lifestyle_accessories), ""));
		items.add(new LifestyleItem(10, R.drawable.press_btn_kisisel_icon,
				getResources().getString(R.string.lifestyle_kisiselbakim), ""));
		items.add(new LifestyleItem(11, R.drawable.press_btn_travel_icon,
				getResources().getString(R.string.lifestyle_travel), ""));
		items.add(new LifestyleItem(12, R.drawable.press_btn_venue_icon,
				getResources().getString(R.string.lifestyle_venue), ""));
		items.add(new LifestyleItem(13, R.drawable.press_btn_sport_icon,
				getResources().getString(R.string.lifestyle_sport), ""));
		items.add(new LifestyleItem(14, R.drawable.press_btn_career_icon,
				getResources().getString(R.string.lifestyle_career), ""));
		items.add(new LifestyleItem(15, R.drawable.press_btn_events_icon,
				getResources().getString(R.string.lifestyle_event), ""));
		// From id 16 onward, the fourth argument is the "soon" string instead of an empty one.
		items.add(new LifestyleItem(16, R.drawable.press_btn_clip_icon,
				getResources().getString(R.string.lifestyle_clip), getResources()
						.getString(R.string.lifestyle_soon)));
		items.add(new LifestyleItem(17, R.drawable.press_btn_eglence_icon,
				getResources().getString(R.string.lifestyle_eglence),
				getResources().getString(R.string.lifestyle_soon)));
		items.add(new LifestyleItem(18, R.drawable.press_btn_music_icon,
				getResources().getString(R.string.lifestyle_music), getResources()
						.getString(R.string.lifestyle_soon)));
		items.add(new LifestyleItem(19, R.drawable.press_btn_game_icon,
				getResources().getString(R.string.lifestyle_game), getResources()
						.getString(R.string.lifestyle_soon)));

		// The adapter receives the fragment rather than its activity, along with the full
		// nineteen-item list.
		CategoryListAdapter adapter = new CategoryListAdapter(this, items);
		grid.setAdapter(adapter);
	}
}
