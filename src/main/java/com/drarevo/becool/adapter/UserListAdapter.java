/*
 * Lists blocked users in the shared row_coolmatches layout, showing "firstname, age" and a round
 * avatar loaded with AQuery. Rows are recycled through a UserRowHolder in each view's tag. Each
 * bind attaches an UnblockClickListener for the user shown, which reads fragment from this adapter
 * to build its dialog.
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
import com.drarevo.becool.object.UserObject;

import java.util.ArrayList;

public class UserListAdapter extends BaseAdapter 
{
    Fragment fragment;
    private ArrayList<UserObject> users;
    /**
     * Reassigned at the start of every getView, so nothing is carried between rows.
     */
    private UserRowHolder holder;
    private AQuery imageLoader;
    
    public UserListAdapter(Fragment fragmen, ArrayList<UserObject> users) 
    {
        this.fragment 		= fragmen;
        this.users 			= users;
        this.imageLoader 	= new AQuery(fragmen.getActivity());
    }

    public UserObject getUser(int position) 
    {
        return users.get(position);
    }

    public int getCount() 
    {
        return users.size();
    }

    public Object getItem(int position) 
    {
        return getUser(position);
    }

    public long getItemId(int position)
    {
        // The position doubles as the item id.
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) 
    {
    	 final UserObject user = getUser(position);
    	
        if(view==null)
        {
            LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is shared with the match and leaderboard lists, so the name goes into
            // txt_more_title and the photo into img_more_icon.
            view 			= inflater.inflate(R.layout.row_coolmatches, parent, false);
            holder 			= new UserRowHolder(this);
            holder.title 	= (TextView) view.findViewById(R.id.txt_more_title);
            holder.image 	= (ImageView) view.findViewById(R.id.img_more_icon);

            view.setTag(holder);
        } 
        else 
        {
            holder = (UserRowHolder) view.getTag();
        }

        holder.title.setText(user.getFirstname());
        // The listener is rebuilt on each bind so a recycled row unblocks the user now shown.
        view.setOnClickListener(new UnblockClickListener(this,user));
        // The final text is "firstname, age", for example "X, 27" for age 27.
        holder.title.setText(user.getFirstname() + ", " + user.getAge());
        
        // The options ask for a network fade-in, the default user circle as fallback, corners
        // rounded by 150 and a target width of 50.
        ImageOptions options 	= new ImageOptions();
        options.animation 				= AQuery.FADE_IN_NETWORK;
        options.fallback 				= R.drawable.default_user_circle;
        options.round 				= 150;
        options.targetWidth 				= 50;
        
        if(user.getPhoto() != null)
        	imageLoader.id(holder.image).image(user.getPhoto(), options);
        else
        	// the default picture, so that a recycled row does not keep the last one's photo
        	imageLoader.id(holder.image).image(options.fallback);

        return view;
    }

}
