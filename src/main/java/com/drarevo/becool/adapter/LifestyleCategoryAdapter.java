/*
 * Adapts a list of LifestyleItem objects to rows of the row_lifestyle_categories layout, reusing
 * recycled rows through a LifestyleCategoryViewHolder kept in each row's tag. Each bind attaches a
 * LifestyleCategoryClickListener for that item and fills the title, the icon and a state label.
 * The label shows only for items whose sub category id equals the lifestyle_soon string.
 */
package com.drarevo.becool.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevo.becool.R;
import com.drarevo.becool.object.LifestyleItem;

import java.util.ArrayList;

public class LifestyleCategoryAdapter extends BaseAdapter {

	private ArrayList<LifestyleItem> lifestyleItems;
	/**
	 * Package-private so LifestyleCategoryClickListener can reach the hosting activity through
	 * adapter.fragment.
	 */
	Fragment fragment;
	/**
	 * Overwritten on every getView call; it refers only to the row being bound.
	 */
	private LifestyleCategoryViewHolder viewHolder;

	public LifestyleCategoryAdapter(Fragment fragment,
			ArrayList<LifestyleItem> lifestyleItems) {
		this.fragment = fragment;
		this.lifestyleItems = lifestyleItems;
	}

	public LifestyleItem getLifestyle(int position) {
		return lifestyleItems.get(position);
	}

	@Override
	public int getCount() {
		return lifestyleItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getLifestyle(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so row 0 has id 0.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final LifestyleItem lifestyle = getLifestyle(position);

		if (convertView == null) {

			// The inflater comes from the fragment's activity, so the fragment must be attached,
			// since getActivity() is null otherwise.
			final LayoutInflater mInflater = (LayoutInflater) fragment
					.getActivity().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(
					R.layout.row_lifestyle_categories, parent, false);

			viewHolder = new LifestyleCategoryViewHolder(this);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.txt_lifestyle_title);
			viewHolder.state = (TextView) convertView
					.findViewById(R.id.txt_lifestyle_state);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.img_lifestyle_icon);
			// The tag lets the else branch recover the views already found for a recycled row.
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (LifestyleCategoryViewHolder) convertView.getTag();
		}

		// Replaced on every bind so a recycled row opens the item it now shows.
		convertView.setOnClickListener(new LifestyleCategoryClickListener(this,
				lifestyle));

		if (lifestyle.getSubCategoryId().equals(fragment.getString(R.string.lifestyle_soon))) {

			viewHolder.state.setText(lifestyle.getSubCategoryId());

		} else {
			// Blank for every item not marked soon, including a row last used for one that was.
			viewHolder.state.setText("");
		}

		viewHolder.title.setText(lifestyle.getTitle());

		viewHolder.icon.setBackgroundResource(lifestyle.getIconResId());

		return convertView;
	}

}
