package com.drarevo.becool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.sromku.simple.fb.entities.Album;

import java.util.List;

/**
 * List adapter for albums. Each row shows album.getName() as text and an image built from
 * album.getCoverPhotoId() and
 * the access token.
 */
public class AlbumAdapter extends BaseAdapter {
	Context context;
	List<Album> albums;
	String accessToken = "";
	AQuery imageLoader;

	public AlbumAdapter(Context context, List<Album> albums, String accessToken) {
		this.context = context;
		this.albums = albums;
		this.accessToken = accessToken;
		imageLoader = new AQuery(context);
	}

	public Album getAlbum(int position) {
		return albums.get(position);
	}

	public int getCount() {
		return albums.size();
	}

	public Object getItem(int position) {
		return getAlbum(position);
	}

	/**
	 * The item id is the position, so ids change whenever the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		Album album = getAlbum(position);
		AlbumRowHolder holder = null;

        // New rows are inflated and given a holder in their tag. Recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.album_list_row, parent, false);
            holder = new AlbumRowHolder(this);
           
            holder.text = (TextView) convertView.findViewById(R.id.album_tv);
            holder.image = (ImageView) convertView.findViewById(R.id.album_img);
            
            convertView.setTag(holder);
        }
        else {
            holder = (AlbumRowHolder) convertView.getTag();
        }

		holder.text.setText(album.getName());
		
		// The image is requested on every bind, so recycled rows load their current album's image.
		// For example, album.getCoverPhotoId() of "123" gives
		// ".../123/picture?type=album&access_token=" plus
		// the token.
		imageLoader.id(holder.image).image("https://graph.facebook.com/" + album.getCoverPhotoId() + "/picture?type=album&access_token=" + accessToken);

		return convertView;
	}
}
