/*
 * Binds Photo entries to grid cells, reusing a recycled cell's holder, and loads each picture with
 * a network fade-in and a default user circle as fallback. It also logs each picture string
 * through DebugLogger on every bind.
 */
package com.drarevo.becool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.becool.R;
import com.drarevo.becool.function.DebugLogger;
import com.sromku.simple.fb.entities.Photo;

import java.util.List;

/**
 * Grid adapter for photos. Each cell loads the string from photo.getPicture() into its image view.
 */
public class PhotoGridAdapter extends BaseAdapter {
	Context context;
	List<Photo> photos;
	/**
	 * One AQuery tied to the context serves every cell.
	 */
	AQuery imageLoader;

	public PhotoGridAdapter(Context context, List<Photo> photos) {
		this.context = context;
		this.photos = photos;
		imageLoader = new AQuery(context);
	}

	public Photo getPhoto(int position) {
		return photos.get(position);
	}

	public int getCount() {
		return photos.size();
	}

	public Object getItem(int position) {
		return getPhoto(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		Photo photo = getPhoto(position);
		PhotoGridHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.photo_grid_row, parent, false);
            holder = new PhotoGridHolder(this);
           
            holder.imageView = (ImageView) convertView.findViewById(R.id.photo_grid_cell);
            
            convertView.setTag(holder);
        }
        else {
            holder = (PhotoGridHolder) convertView.getTag();
        }

		// New options are built on each bind. The fallback drawable appears when the image cannot
		// be loaded.
		ImageOptions opt = new ImageOptions();
		// FADE_IN_NETWORK fades in only images fetched over the network, not ones served from
		// cache.
		opt.animation = AQuery.FADE_IN_NETWORK;
		opt.fallback = R.drawable.default_user_circle;
		// The picture is loaded on every bind, so a recycled cell switches to its new photo.
		imageLoader.id(holder.imageView).image(photo.getPicture(), opt);
		new DebugLogger(context).debug("imageurl", photo.getPicture());
		
		return convertView;
	}
}
