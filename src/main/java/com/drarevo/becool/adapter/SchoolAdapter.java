/*
 * Lists schools by name and gives each row a SchoolClickListener for its school. The filter string
 * set at construction is read by that listener to choose between opening a male or female
 * leaderboard and submitting the school for the user.
 */
package com.drarevo.becool.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.drarevo.becool.object.SchoolObject;

import java.util.ArrayList;

public class SchoolAdapter extends BaseAdapter {
	Fragment fragment;
	/**
	 * "filterSchoolmale" or "filterSchoolfemale" opens a leaderboard. Any other value submits
	 * the school.
	 */
	String filter;
	private AQuery imageLoader;
	private ArrayList<SchoolObject> schools;
	/**
	 * Shared across getView calls: it points at the row bound last and is reassigned before each
	 * use.
	 */
	private SchoolViewHolder holder;

	public SchoolAdapter(Fragment fragment, ArrayList<SchoolObject> schools, String filter){
		this.fragment = fragment;
		this.schools = schools;	
		this.filter = filter;
		imageLoader = new AQuery(fragment.getActivity());
	}

	public SchoolObject getSchool(int position) {
		return schools.get(position);
	}

	public int getCount() {
		return schools.size();
	}

	public Object getItem(int position) {
		return getSchool(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		final SchoolObject school = getSchool(position);
		
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_school, parent, false);
            holder = new SchoolViewHolder(this);

            // The row_school layout reuses the txt_more_title id for its title.
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_more_title);
            convertView.setTag(holder);
        }
        else {
            holder = (SchoolViewHolder) convertView.getTag();
        }

		// A new listener is set on every bind, so a recycled row acts on the school it now shows.
		convertView.setOnClickListener(new SchoolClickListener(this, school));

		holder.titleView.setText(school.getName());

		return convertView;
	}
}
