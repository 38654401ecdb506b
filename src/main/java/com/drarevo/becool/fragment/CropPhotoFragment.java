/*
 * Shows a chosen photo in a square zoomable crop view, lets the user rotate it, and sends the
 * cropped result to the web service. onCreateView reads the photo source from its arguments: type
 * 0 decodes a content Uri, type 1 decodes a file path, and type 2 loads a remote URL through the
 * image loader. The current bitmap is kept in image, which the rotate listeners replace and the
 * load listener fills in, and cropView displays it. The four buttons get listeners that use this
 * fragment's package fields, and CropSubmitClickListener ends the flow by calling uploadPhoto.
 */
package com.drarevo.becool.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;
import com.drarevo.becool.function.ZoomImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi") public class CropPhotoFragment extends Fragment {
	View rootView;
	AQuery viewHelper;
	/**
	 * The rotate, submit and load listeners all read or update this view.
	 */
	ZoomImageView cropView;
	UserSession session;
	private ProgressDialog progressDialog;
	private ImageLoader imageLoader;
	
	private int photoType;
	/**
	 * Set from the "classname" argument; the exit and submit listeners compare it with
	 * "loginstep3" to choose between the login flow and the edit flow.
	 */
	String sourceClass;
	String userId;
	
	/**
	 * The working bitmap; each rotation replaces it with a new rotated copy, so turns add up.
	 */
	Bitmap image;
	private Map<String, Object> params;
	
	/**
	 * Returns a new bitmap drawn through a rotation matrix with filtering on, and leaves the
	 * original as it is; a quarter turn swaps the sides, so 400x300 becomes 300x400.
	 */
	public static Bitmap rotateBitmap(Bitmap original, float degrees) {
		Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
	 }
	
	/**
	 * Posts the Base64 photo with the user id and the primary flag. The endpoint path always comes
	 * from method_updatePhoto, while method is passed to WebServiceTask as a separate argument
	 * together with this fragment.
	 */
	final void uploadPhoto(final String photo, final String method, final String primary, final String userId) 
	{
		params = new HashMap<String, Object>();
		params.put("user_id", userId);
		params.put("primary", primary);
		params.put("photo", photo);
		
		new WebServiceTask(getActivity(), getResources().getString(R.string.webservice_url_v3)
    			+ getResources().getString(R.string.method_updatePhoto), method,
    			"POST", params, this);
		
		if (method.equals("updatePhoto")) 
		{

		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_image_crop, container, false);
		viewHelper = new AQuery(getActivity());
		session = new UserSession(getActivity());
		cropView = new ZoomImageView(getActivity());
		
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setTitle(getResources().getString(R.string.waiting_login));
				
		final LinearLayout view = (LinearLayout) rootView.findViewById(R.id.crop_image);
		
		// The crop area is a square whose side is the shorter screen side minus 20 pixels:
		// 1080x1920 gives 1060, and 1920x1080 also gives 1060.
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		
		if (width > height) {
			width = height - 20;
		} else {
			width = width - 20;
		}
		
		view.setLayoutParams(new LinearLayout.LayoutParams(width, width));
		// The zoom view is created in code and fills the square container.
		view.addView(cropView, new ViewGroup.LayoutParams(
	                ViewGroup.LayoutParams.MATCH_PARENT,
	                ViewGroup.LayoutParams.MATCH_PARENT
	            ));
		
		// Without arguments no image is loaded and none of the buttons get listeners.
		if (getArguments() != null) {
			photoType = getArguments().getInt("type");
			sourceClass = getArguments().getString("classname");
			userId = getArguments().getString("user_id");
			if (photoType == 0) {
				Uri intentURI = getArguments().getParcelable("photo_url");
				
				InputStream input = null;
				try {
					input = getActivity().getApplicationContext().getContentResolver().openInputStream(intentURI);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				
				final BitmapFactory.Options options = new BitmapFactory.Options();
				// The first pass reads only the dimensions, without allocating pixels, so a sample
				// size can be chosen.
				options.inJustDecodeBounds = true;
				
				BitmapFactory.decodeStream(input, null, options);
		    	int imageWidth = options.outWidth;
				int imageHeight = options.outHeight;
				
				// The sample size is the smaller of the two sides divided by 256, so 1024x768
				// gives min(4, 3) = 3; a side under 256 gives 0, which the decoder treats as full
				// size.
				int scaleSize = Math.min(imageWidth/256, imageHeight/256);        // max Height or width to thumbnail size
				
				options.inJustDecodeBounds = false;
				options.inSampleSize = scaleSize;
                options.inPurgeable = true;
                // The bounds pass has consumed the stream, so open it again
                if (input != null) {
                	try {
                		input.close();
                		input = getActivity().getApplicationContext().getContentResolver().openInputStream(intentURI);
                	} catch (IOException e) {
                		e.printStackTrace();
                		input = null;
                	}
                }
                // The second pass decodes the pixels from the reopened stream, using the sample
                // size.
                image = BitmapFactory.decodeStream(input, null, options);
                if (input != null) {
                	try {
                		input.close();
                	} catch (IOException e) {
                		e.printStackTrace();
                	}
                }
				
				cropView.setImageBitmap(image);
			} else if (photoType == 1) {
				String imagePath = getArguments().getString("photo_url");
				
				final BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				
				BitmapFactory.decodeFile(imagePath, options);
		    	int imageWidth = options.outWidth;
				int imageHeight = options.outHeight;
				
				options.inJustDecodeBounds = false;
				// File photos are decoded with a fixed sample size of 2, which halves each side,
				// so 4000x3000 becomes 2000x1500.
				options.inSampleSize = 2;
                options.inPurgeable = true;
                image = BitmapFactory.decodeFile(imagePath, options);
				
				cropView.setImageBitmap(image);
			} else if (photoType == 2) {
				String imageUrl = getArguments().getString("image_url");
				// The global loader is set up here with memory caching and RGB_565 bitmaps before
				// the load starts.
				imageLoader = ImageLoader.getInstance();
			
				DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
						        .bitmapConfig(Bitmap.Config.RGB_565)
						        .build();
			    
			    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
				    .defaultDisplayImageOptions(displayOptions)
				    .build();
			    
				ImageLoader.getInstance().init(config);
				
				// The load runs asynchronously, and image stays unset until CropImageLoadListener
				// receives the bitmap.
				imageLoader.loadImage(imageUrl, new CropImageLoadListener(this));
			}
			// Each listener gets this fragment, so it can reach image, cropView, sourceClass and
			// userId directly.
			viewHelper.id(rootView.findViewById(R.id.right)).clicked(new RotateRightClickListener(this));
			viewHelper.id(rootView.findViewById(R.id.left)).clicked(new RotateLeftClickListener(this));
			viewHelper.id(rootView.findViewById(R.id.crop_btn)).clicked(new CropSubmitClickListener(this));
			viewHelper.id(rootView.findViewById(R.id.exit_crop_btn)).clicked(new CropExitClickListener(this));
		}
		return rootView;
	}
}
