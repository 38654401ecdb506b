/*
 * Lists matches in the shared row_coolmatches layout, showing "firstname, age" and a round avatar
 * loaded with AQuery. Rows are recycled through a MatchRowHolder kept in each view's tag. Every
 * bind attaches a MatchClickListener for the match shown, and it reads fragment from this adapter.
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

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.becool.R;
import com.drarevo.becool.object.MatchesObject;

import java.util.ArrayList;

public class MatchesListAdapter extends BaseAdapter 
{

    Fragment fragment;
    private ArrayList<MatchesObject> matches;
    /**
     * Reassigned at the start of every getView, so no row state is carried between calls.
     */
    private MatchRowHolder holder;
    private AQuery imageLoader;
    
    public MatchesListAdapter(Fragment fragmen, ArrayList<MatchesObject> matches) 
    {
        this.fragment 		= fragmen;
        this.matches 			= matches;
        this.imageLoader 	= new AQuery(fragmen.getActivity());
    }

    public MatchesObject getMatch(int position) 
    {
        return matches.get(position);
    }

    public int getCount() 
    {
        return matches.size();
    }

    public Object getItem(int position) 
    {
        return getMatch(position);
    }

    public long getItemId(int position)
    {
        // The position doubles as the item id.
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) 
    {
    	 final MatchesObject match = getMatch(position);
    	
        if(view==null)
        {
            LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The same layout backs the leaderboard and user lists, with the name in
            // txt_more_title and the photo in img_more_icon.
            view 			= inflater.inflate(R.layout.row_coolmatches, parent, false);
            holder 			= new MatchRowHolder(this);
            holder.name 	= (TextView) view.findViewById(R.id.txt_more_title);
            holder.image 	= (ImageView) view.findViewById(R.id.img_more_icon);

            view.setTag(holder);
        } 
        else 
        {
            holder = (MatchRowHolder) view.getTag();
        }
        
		// The listener is replaced on each bind so a recycled row opens the match now displayed.
		view.setOnClickListener(new MatchClickListener(this,match));
        
        // For example, firstname "X" with age 27 shows as "X, 27".
        holder.name.setText(match.getFirstname() + ", " + match.getAge());
        
        // The options ask for a network fade-in, the default user circle as fallback, corners
        // rounded by 150 and a target width of 50.
        ImageOptions options 	= new ImageOptions();
        options.animation 				= AQuery.FADE_IN_NETWORK;
        options.fallback 				= R.drawable.default_user_circle;
        options.round 				= 150;
        options.targetWidth 				= 50;
        if(match.getPhoto() != null)
        	imageLoader.id(holder.image).image(match.getPhoto(), options);
        else
        	// the default picture, so that a recycled row does not keep the last one's photo
        	imageLoader.id(holder.image).image(options.fallback);

        return view;
    }
}
