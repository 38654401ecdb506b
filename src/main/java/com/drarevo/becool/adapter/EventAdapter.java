/*
 * Lists events as rows that show a name and a logo, and highlights the row whose id equals
 * selectedEventId with a white rounded background and a black title. Each bind attaches an
 * EventClickListener for that row's event. The listener and its dialog read this adapter's
 * fragment, userPrefs and selectedEventId to ask about and post a join or a leave. getView builds
 * a new image loader and a new session on every call, so userPrefs is set only after at least one
 * row has been bound.
 */
package com.drarevo.becool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.object.EventObject;

import java.util.ArrayList;

public class EventAdapter extends BaseAdapter {
	UserSession userPrefs;
	Fragment fragment;
	private AQuery imageLoader;
	private ArrayList<EventObject> events;
	String selectedEventId;
	
	/**
	 * Shared across getView calls: it points at whichever row was bound last and is reassigned
	 * before each use.
	 */
	private EventViewHolder holder;

	public EventAdapter(Fragment fragment, ArrayList<EventObject> events, String selectedEventId){
		this.fragment = fragment;
		this.events = events;
		this.selectedEventId = selectedEventId;
	}

	public EventObject getEvent(int position) {
		return events.get(position);
	}

	public int getCount() {
		return events.size();
	}

	public Object getItem(int position) {
		return getEvent(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		final EventObject event = getEvent(position);
		imageLoader = new AQuery(fragment.getActivity());
		// The click and dialog listeners read userPrefs, and a row can only be tapped after it has
		// been bound here, so the field is always set by the time they need it.
		userPrefs = new UserSession(fragment.getActivity());
		
		
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_lifestyle_categories, parent, false);
            holder = new EventViewHolder(this);
           
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_lifestyle_title);
            // Taken once per inflated row, before any highlight has changed the colour, so the
            // else branch below can restore it.
            holder.titleColors = holder.titleView.getTextColors();
            holder.stateView = (TextView) convertView.findViewById(R.id.txt_lifestyle_state);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_lifestyle_icon);
            holder.backgroundView = (RelativeLayout) convertView.findViewById(R.id.rel_lf);
            
            convertView.setTag(holder);
        }
        else {
            holder = (EventViewHolder) convertView.getTag();
        }

		// A new listener is set on every bind, so a recycled row acts on the event it now shows
		// rather than the one it showed before.
		convertView.setOnClickListener(new EventClickListener(this, event));
		
		holder.titleView.setText(event.getName());
		
		imageLoader.id(holder.imageView).image(event.getLogo());

		// A null selectedEventId equals no id, so in that case no row is highlighted.
		if(event.getId().equals(selectedEventId)) {
			ShapeDrawable mDrawable = new ShapeDrawable();
			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setColor(Color.WHITE);
			// setCornerRadius takes pixels, so the rounding stays at 10 px whatever the screen
			// density.
			gradientDrawable.setCornerRadius(10);

			imageLoader.id(holder.titleView).textColor(fragment.getResources().getColor(R.color.black_color));
			holder.backgroundView.setBackgroundDrawable(gradientDrawable);
		} else {
			// A recycled row that showed the selected event gets its plain look back.
			holder.titleView.setTextColor(holder.titleColors);
			holder.backgroundView.setBackgroundDrawable(null);
		}

		return convertView;
	}
}
