/*
 * Lists the edit-profile menu as rows with a title and an icon from each MoreObject. Views are
 * recycled through a MoreRowHolder kept in the row's tag. Every bind attaches an
 * EditProfileMenuClickListener for the item now shown, and that listener reads fragment from this
 * adapter.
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

public class EditProfileMenuAdapter extends BaseAdapter 
{
	Fragment fragment;
	private 	ArrayList<MoreObject> items;
	/**
	 * A single field reused by every getView call. It is reassigned to the current row's holder
	 * before use, so it carries no state between rows.
	 */
	private 	MoreRowHolder holder;
	
	public EditProfileMenuAdapter(Fragment fragmen, ArrayList<MoreObject> items) 
	{
		this.fragment 		= fragmen;
		this.items 		= items;
	}

	public MoreObject getMoreItem(int position) 
	{
		return items.get(position);
	}

	public int getCount() 
	{
		return items.size();
	}

	public Object getItem(int position) 
	{
		return getMoreItem(position);
	}

	public long getItemId(int position)
	{
		// The id is just the position, since MoreObject supplies none here.
		return position;
	}
	

	public View getView(int position, View view, ViewGroup parent) 
	{
		final MoreObject item = getMoreItem(position);
		
		if(view==null)
		{
			LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view 			= inflater.inflate(R.layout.row_more, parent, false);
			holder 			= new MoreRowHolder(this);
			holder.title 	= (TextView) view.findViewById(R.id.txt_more_title);
			holder.icon 	= (ImageView) view.findViewById(R.id.img_more_icon);
			
			view.setTag(holder);
		} 
		else 
		{
			holder = (MoreRowHolder) view.getTag();
		}
		
		// The listener is rebuilt on each bind so a recycled row never keeps the previous item.
		view.setOnClickListener(new EditProfileMenuClickListener(this,item));
		holder.title.setText(item.getMore_title());
		// getMore_icon() is used as a drawable resource id and set as the view's background rather
		// than its image.
		holder.icon.setBackgroundResource(item.getMore_icon());
		return view;
	}
}
