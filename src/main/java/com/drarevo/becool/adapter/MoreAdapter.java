/*
 * Lists the More menu entries, each row showing a title and an icon resource from a MoreObject.
 * Every bind attaches a MoreClickListener for that row's item, which navigates, opens an email
 * chooser or asks to log out.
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
import com.drarevo.becool.object.MoreObject;

import java.util.ArrayList;

public class MoreAdapter extends BaseAdapter {
	Fragment fragment;
	private ArrayList<MoreObject> items;
	/**
	 * Shared across getView calls: it refers to the row bound most recently and is reassigned
	 * before each use.
	 */
	private MoreViewHolder holder;

	/**
	 * The fragment supplies the context for inflation, and the click and logout listeners read it
	 * through this adapter.
	 */
	public MoreAdapter(Fragment fragment, ArrayList<MoreObject> items){
		this.fragment = fragment;
		this.items = items;	
	}

	public MoreObject getMoreObject(int position) {
		return items.get(position);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return getMoreObject(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		final MoreObject more = getMoreObject(position);
		
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_more, parent, false);
            holder = new MoreViewHolder(this);
           
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_more_title);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_more_icon);

            convertView.setTag(holder);
        }
        else {
            holder = (MoreViewHolder) convertView.getTag();
        }

		// A new listener is set on every bind, so a recycled row acts on the item it now shows.
		convertView.setOnClickListener(new MoreClickListener(this, more));

		holder.titleView.setText(more.getMore_title());
		// The icon is a drawable resource id, applied as the view's background rather than as its
		// image source.
		holder.imageView.setBackgroundResource(more.getMore_icon());

		return convertView;
	}
}
