/*
 * Backs the chat list. The constructor looks up each chat's latest stored message through
 * MainActivity's chatService, stamps its time on the ChatObject and sorts the caller's list in
 * place, newest first. getView repeats the lookup for its row to show a short preview and a
 * formatted time. It also loads the avatar with AQuery and binds OpenChatListener and
 * ChatLongClickListener to the row's position. fragment, chats and session are package-visible so
 * those listeners and DeleteChatListener can read them.
 */
package com.drarevo.becool.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.chat.model.ChatMessage;
import com.drarevo.becool.chat.util.ChatTimeFormatter;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.object.ChatObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class ChatListAdapter extends BaseAdapter 
{

	AQuery imageLoader;
	Fragment fragment;
	ArrayList<ChatObject> chats;
	Typeface typeface;
	/**
	 * Supplies the Jabber username and host that are joined as "username@host" to find the local
	 * user, and the deleted-chat set used by DeleteChatListener.
	 */
	UserSession session;
	public ChatListAdapter(Fragment fragment, ArrayList<ChatObject> chats) 
	{
		this.fragment 		= fragment;
		this.chats 			= chats;
		this.imageLoader 	= new AQuery(fragment.getActivity());
		this.session 		= new UserSession(fragment.getActivity());
		this.typeface 		= Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/KABELN.TTF");

		/*
		 * Get last chat message time stamp for sorting purpose
		 */
		for(int i=0; i<chats.size(); i++)
		{
			// Every chat first gets this fixed Date, so that getTime() is never null when
			// ChatTimeComparator runs, even for chats with no stored message.
			chats.get(i)
				.setTime(new Date(1286668800L));
			
			ChatMessage message 	= null;
			
			try 
			{
				// Finds the local user by "username@host", then the conversation with this chat's
				// Jabber id, then takes element 0 of getMessages(..., 1). Any exception leaves
				// message null and keeps the fixed date, for example when the activity is not a
				// MainActivity, the conversation is missing or the list is empty.
				message 			= ((MainActivity)fragment.getActivity())
							  			.chatService.database.getMessages(((MainActivity)fragment.getActivity())
							  					.chatService.database.findConversation(((MainActivity)fragment.getActivity())
							  							.chatService.findUser(session.getJabberUsername() + "@" + session.getJabberHost()), 
							  							chats.get(i).getJabber_id()), 1)
							  							.get(0);
			} 
			catch (Exception e) 
			{
				
			}
			
			if(message != null)
			{
			
				long time 		= message.getTimestamp();
				Date timestamp 	= new Date(time);
				chats.get(i)
					.setTime(timestamp);
			}
		}
		
		/*
		 * Sort chats by last chat message time
		 */
		
		Collections.sort(chats, new ChatTimeComparator(this));
		
	}	
	
	  public ChatObject getChat(int position) 
	    {
	        return chats.get(position);
	    }

	    public int getCount() 
	    {
	        return chats.size();
	    }

	    public Object getItem(int position) 
	    {
	        return getChat(position);
	    }

	    public long getItemId(int position)
	    {
	        return position;
	    }

	    /**
	     * Repeats the constructor's database lookup on every bind rather than reusing it, so the
	     * preview reflects the store at the moment the row is drawn.
	     */
	    @SuppressWarnings("deprecation")
		public View getView(final int position, View view, ViewGroup parent) 
	    {
	    	final ChatObject user = getChat(position);
	    	ChatRowHolder holder;
	    	
	    	// With no message found, the body stays "" and the time stays 0, so the row shows an
	    	// empty preview and "-" as its time.
	    	String lastMessage 	= "";
	    	long time 			= 0;
	    	
	    	ChatMessage message = null;
	    	
	    	try {
				message = ((MainActivity)fragment.getActivity())
						  	.chatService.database.getMessages(((MainActivity)fragment.getActivity())
						  			.chatService.database.findConversation(((MainActivity)fragment.getActivity())
						  					.chatService.findUser(session.getJabberUsername() + "@" + session.getJabberHost()), 
						  					user.getJabber_id()), 1).get(0);
			} 
	    	catch (Exception e){}
	        
	        if(message != null)
	        {
		        lastMessage = message.getBody();
		        time 		= message.getTimestamp();
	        }
	    	
	        // Only a freshly inflated row is looked up and styled. A recycled row already carries
	        // its ChatRowHolder in its tag with the typeface and sizes applied.
	        if(view == null)
	        {
	            LayoutInflater inflater =  
	            		(LayoutInflater) fragment.getActivity()
	            			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            view 		= inflater.inflate(R.layout.chat_list_row, parent, false);
	            holder 		= new ChatRowHolder(this);
	            holder.name = (TextView) view.findViewById(R.id.chat_profile_name);
	            holder.image= (ImageView) view.findViewById(R.id.chat_profile_img);
	            holder.name.setTypeface(typeface);
	            // setTextSize(float) takes scaled pixels, so names and previews use 18sp and the
	            // time uses 14sp.
	            holder.name.setTextSize(18);
	            
	            holder.message = (TextView) view.findViewById(R.id.chat_message);
	            holder.message.setTypeface(typeface);
	            holder.message.setTextSize(18);
	            
	            holder.time = (TextView) view.findViewById(R.id.chat_time);
	            holder.time.setTypeface(typeface);
	            holder.time.setTextSize(14);
	            
                view.setTag(holder);
	        } 
	        else 
	        {
	            holder = (ChatRowHolder) view.getTag();
	        }

	        holder.name.setText(user.getFirstname());
	        
	        String timeValue= "-";
		        
	        // A time of 0 means no message was found, so the "-" placeholder is kept instead of
	        // calling ChatTimeFormatter.
	        if(time != 0)
	        	timeValue 	= ChatTimeFormatter.format(fragment.getActivity(), time);
	        
	        // A null body becomes "-", while a row with no message at all keeps its empty string.
	        if(lastMessage == null)	
	        	lastMessage = "-";
	        
	        // replace attachment tags with a short label
	        if(lastMessage.startsWith(fragment.getString(R.string.chat_img_tag)))
	        	lastMessage = "Görüntü";
	        else if(lastMessage.startsWith(fragment.getString(R.string.chat_loc_tag)))
	        	lastMessage = "Konum";
	        else if(lastMessage.startsWith(fragment.getString(R.string.chat_vid_tag)))
	        	lastMessage = "Video";
	        else if(lastMessage.startsWith(fragment.getString(R.string.chat_sound_tag)))
	        	lastMessage = "Ses";
	        else if(lastMessage.startsWith(fragment.getString(R.string.chat_file_tag)))
	        	lastMessage = "Dosya";
	        else if(lastMessage.startsWith(fragment.getString(R.string.chat_contact_tag)))
	        	lastMessage = "Kişi";
	        
	        holder.message.setText(lastMessage);
	        		
	        holder.time.setText(timeValue);
	        
	        // The options ask AQuery to fade in network images, use the default user circle as
	        // fallback, round the corners by 150 and target a width of 50.
	        ImageOptions options 	= new ImageOptions();
	        options.animation 				= AQuery.FADE_IN_NETWORK;
	        options.fallback 				= R.drawable.default_user_circle;
	        options.round 				= 150;
	        options.targetWidth 				= 50;
	        if(user.getUrl() != null)
	        	imageLoader.id(holder.image).image(user.getUrl(), options);
	        
	        // New listeners are made on every bind, so a recycled view acts on the position it
	        // currently shows rather than the one it was first built for.
	        view.setOnLongClickListener(new ChatLongClickListener(this, position));
			view.setOnClickListener(new OpenChatListener(this,position));
			
	        return view;
	    }

}
