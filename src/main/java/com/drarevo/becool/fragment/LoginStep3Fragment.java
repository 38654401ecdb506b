/*
 * Lets the user add a profile photo from the camera or the gallery. The add-photo button opens a
 * dialog. The camera option creates a file with createImageFile and starts capture with request
 * code 100, and onActivityResult turns either kind of result into a file path. That path, the
 * "loginstep3" source and the user id from the arguments go to CropPhotoFragment, which replaces
 * this screen in the pager. photoPath links the two steps, so createImageFile has to run before a
 * camera result arrives.
 */
package com.drarevo.becool.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginStep3Fragment extends Fragment {
	private View rootView;
	private AQuery viewHelper;
	private UserSession session;
	private UiHelper tracker;
	private String userId;
	private String photoPath;
	
	private void setupViews() {
		viewHelper = new AQuery(getActivity());
		session = new UserSession(getActivity());
		tracker = new UiHelper();
		tracker.trackScreen(getActivity(), getString(R.string.analytics_login_step_3));
				
		viewHelper.id(rootView.findViewById(R.id.btn_addphoto)).clicked(new AddPhotoClickListener(this));
	}
	
	/**
	 * The dialog offers camera and gallery and hides the third button; each option listener gets
	 * the dialog, and the camera listener dismisses it when tapped.
	 */
	final void showPhotoDialog() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.photo_dialog);
		dialog.setTitle(getActivity().getResources().getString(R.string.dialog_add_photo));
		Button btnCamera = (Button) dialog.findViewById(R.id.from_camera_btn);
		Button btnGallery = (Button) dialog.findViewById(R.id.from_gallery_btn);
		Button btnFacebook = (Button) dialog.findViewById(R.id.from_facebook_btn);
		
		btnCamera.setOnClickListener(new CameraOptionClickListener(this, dialog));
		
		btnGallery.setOnClickListener(new GalleryOptionClickListener(this, dialog));
		
		btnFacebook.setVisibility(View.GONE);
		
		dialog.show();
	}
	
	/**
	 * Creates an empty file in the public Pictures directory. Its name is "JPEG_", a
	 * yyyyMMdd_HHmmss timestamp, "_", a unique part added by createTempFile, then ".jpg". The
	 * absolute path is kept for the camera result.
	 */
	final File createImageFile() throws IOException {
	    // Create an image file name
	    final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	    final String imageFileName = "JPEG_" + timeStamp + "_";
	    final File image = File.createTempFile(
	        imageFileName,  /* prefix */
	        ".jpg",         /* suffix */
	        Environment.getExternalStoragePublicDirectory(
	        		Environment.DIRECTORY_PICTURES)      /* directory */
	    );

	    photoPath = image.getAbsolutePath();
	    return image;
	}
	
	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Hides the soft keyboard for this view's window once the activity is ready.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
	
	@Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    // Code 100 reads the photo from photoPath, where the camera wrote it, and code 101 turns
	    // the picked image's Uri into a file path. Both open the crop screen as type 1, which
	    // decodes a file path. A result other than RESULT_OK leaves this screen in place.
	    if (requestCode == 100) {
	    	if (resultCode == Activity.RESULT_OK) {
				CropPhotoFragment cropFragment = new CropPhotoFragment();
				Bundle args = new Bundle();
				args.putInt("type", 1);
				args.putString("photo_url", photoPath);
				args.putString("classname", "loginstep3");
				args.putString("user_id", userId);
				cropFragment.setArguments(args);
				FragmentNavigator.replaceFragment(cropFragment, 4, "photocropfragment", "loginstep3", getActivity(), R.id.pager);
			}
	    } else if (requestCode == 101) {
	    	if (resultCode == Activity.RESULT_OK) {
	    		Uri imageUri = data.getData();
	    		
	    		CropPhotoFragment cropFragment = new CropPhotoFragment();
				Bundle args = new Bundle();
				args.putInt("type", 1);
				args.putString("photo_url", getPathFromUri(imageUri));
				args.putString("classname", "loginstep3");
				args.putString("user_id", userId);
				cropFragment.setArguments(args);
				FragmentNavigator.replaceFragment(cropFragment, 4, "photocropfragment", "loginstep3", getActivity(), R.id.pager);
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
	        ViewGroup container, Bundle savedInstanceState) {

	    rootView = inflater.inflate(R.layout.fragment_loginstep3, container, false);
	    setupViews();
	    if (getArguments() != null) {
	    	userId = getArguments().getString("user_id");
	    }
		return rootView;
	}
	
	/**
	 * Queries the MediaStore DATA column for the Uri and returns the first row's value; because
	 * loadInBackground is called directly, the query runs on the calling thread.
	 */
	private String getPathFromUri(final Uri intentURL) {
		String filePath = "";
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		
		final android.support.v4.content.CursorLoader loader = new android.support.v4.content.CursorLoader(getActivity(),
                intentURL, filePathColumn, null, null, null);
		
		final Cursor cursor = loader.loadInBackground();

        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        filePath = cursor.getString(column_index);
        cursor.close();
        
        return filePath;
	}
}
