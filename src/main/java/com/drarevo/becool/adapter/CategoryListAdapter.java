/*
 * Adapts a list of LifestyleItem objects to rows of the row_lifestyle_categories layout for a list
 * owned by a fragment. getView reuses a recycled row when one is offered and reads its
 * DiscoverViewHolder from the view tag. It inflates a row and looks up its three child views only
 * when no row is offered. Each bind sets a new DiscoverClickListener for the item, the title, the
 * icon, and a subtitle that appears only for items marked with the lifestyle_soon string.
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

public class CategoryListAdapter extends BaseAdapter {
	/**
	 * The caller's list is stored by reference, so the owner's later changes show on the next
	 * getCount or getView call.
	 */
	private ArrayList<LifestyleItem> categoryItems;
	Fragment fragment;
	/**
	 * Points at the holder of the row bound by the latest getView call; every call overwrites it.
	 */
	private DiscoverViewHolder viewHolder;

	public CategoryListAdapter(Fragment fragment,
			ArrayList<LifestyleItem> categoryItems) {
		this.fragment = fragment;
		this.categoryItems = categoryItems;
	}

	/**
	 * Positions outside 0..getCount()-1 throw IndexOutOfBoundsException, as ArrayList.get does.
	 */
	public LifestyleItem getCategory(int position) {
		return categoryItems.get(position);
	}

	@Override
	public int getCount() {
		return categoryItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so the third row has id 2, and an id moves with
		// reordering.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		/*
		 * xml to view.
		 */

		final LifestyleItem category = getCategory(position);
		if (convertView == null) {
			final LayoutInflater mInflater = (LayoutInflater) fragment
					.getActivity().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(
					R.layout.row_lifestyle_categories, parent, false);
		
			viewHolder = new DiscoverViewHolder(this);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.txt_lifestyle_title);
			viewHolder.subtitleView = (TextView) convertView
					.findViewById(R.id.txt_lifestyle_state);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.img_lifestyle_icon);
			// The holder is stored in the tag so the else branch can skip findViewById, which
			// requires every row passed back to have been inflated here.
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (DiscoverViewHolder) convertView.getTag();
		}

		// A new listener is set on every bind, so a reused row acts on the item it now shows.
		convertView.setOnClickListener(new DiscoverClickListener(this,
				category));
		viewHolder.titleView.setText(category.getTitle());
		
		// Example: when the item's sub category id equals the lifestyle_soon resource text, that
		// same text becomes the subtitle; any other id leaves it blank.
		if (category.getSubCategoryId().equals(fragment.getString(R.string.lifestyle_soon))) {
			viewHolder.subtitleView.setText(category.getSubCategoryId());	
		} else {
			// a recycled row must not keep the label of the tile it showed before
			viewHolder.subtitleView.setText("");
		}
		viewHolder.imageView.setBackgroundResource(category.getIconResId());

		return convertView;
	}

}
