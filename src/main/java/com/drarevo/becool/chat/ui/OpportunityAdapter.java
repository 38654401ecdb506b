/*
 * List adapter that renders Venue entries into row_opportunities rows with a logo, title and
 * distance, all text set in a font loaded from the app's assets. Rows are recycled through a view
 * holder kept in each view's tag. AQuery loads each logo by URL and falls back to the launcher
 * icon. Counts and items come from the list given to the constructor.
 */
package com.drarevo.becool.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.becool.R;

import java.util.ArrayList;

public class OpportunityAdapter extends ArrayAdapter {
	private Context context;
	private Typeface typeface;
	private ArrayList<Venue> items;
	private AQuery queryHelper;

	public OpportunityAdapter(Activity activity, Context context, ArrayList<Venue> campaigns) {
		super(context, R.layout.row_opportunities, campaigns);
		this.context = context;
		this.items = campaigns;
		// Loaded once per adapter instead of once per row.
		this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/KABELN.TTF");
	}

	public Venue getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public Context getContext() {
		return context;
	}

	/**
	 * A null list gives a count of 0 instead of throwing.
	 */
	@Override
	public int getCount() {
		int result = 0;
		try {
			result = items.size();
		} catch (Exception ex) {
		}
		return result;
	}

	public Object getItem(int position) {
		return getItemAt(position);
	}

	public long getItemId(int position) {
		// The position itself is the id, so ids change if the list is reordered.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		queryHelper = new AQuery(getContext());
		OpportunityViewHolder holder;
		// Inflation and view lookups happen only for a new row; a recycled row reuses the holder
		// from its tag.
		if(convertView == null )
		{
			holder = new OpportunityViewHolder(this);
			LayoutInflater inflater = (LayoutInflater) this.context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_opportunities, parent, false);
			holder.logo = (ImageView) convertView.findViewById(R.id.img_logo);
			holder.title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.distance = (TextView) convertView.findViewById(R.id.txt_distance);
			convertView.setTag(holder); 
			
		}else {
			holder = (OpportunityViewHolder) convertView.getTag();
		}
		
		// recycle points the AQuery at this row, so the id() lookups below search within it.
		AQuery query = queryHelper.recycle(convertView);
		
		ImageOptions options = new ImageOptions();
		options.fallback = R.drawable.ic_launcher;
		query.id(holder.logo).image(items.get(position).getImageUrl(), options);
		
		query.id(holder.title).text(items.get(position).getTitle()).typeface(typeface);
		query.id(holder.distance).text(items.get(position).getDistance()).typeface(typeface);
		
		return convertView;

	}
}
