/*
 * Lets the user replace profile photos: it shows the current photo slots, offers camera, gallery
 * or Facebook as a source, and hands the chosen picture on to a crop screen. onCreateView builds
 * the helpers, configures the Facebook library and loads the profile. The add button opens a
 * dialog whose three listeners get this fragment and reach back into its package-private fields.
 * Camera and gallery results return through onActivityResult with request codes 100 and 101. Both
 * paths end in a CropPhotoFragment that receives a local file path.
 */
package com.drarevo.becool.fragment;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.Button;

import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.drarevo.becool.function.FragmentNavigator;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;
import com.sromku.simple.fb.utils.PictureAttributes.PictureType;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EditPhotoFragment extends Fragment {

	private AQuery viewHelper;
	private UserSession session;
	private Map<String, Object> requestParams;
	private View rootView;
	/**
	 * Absolute path of the file made by createImageFile. Case 100 of onActivityResult reads this
	 * field instead of the returned Intent, because the camera was told to write into that file.
	 */
	private String photoPath;
	/**
	 * Assigned in onResume and read by FacebookAlbumsClickListener, so the Facebook option relies
	 * on onResume having run first.
	 */
	SimpleFacebook fbSession;
	Profile.Properties graphRequest;
	/**
	 * Permissions handed to the Facebook configuration built in onCreateView.
	 */
	Permission[] permissions = new Permission[] {
			Permission.BASIC_INFO, Permission.EMAIL,
			Permission.USER_PHOTOS, Permission.FRIENDS_PHOTOS,
			Permission.USER_BIRTHDAY, Permission.USER_LOCATION,
			Permission.FRIENDS_LOCATION, Permission.PUBLISH_ACTION,
			Permission.PUBLISH_STREAM };
	ArrayList<String> pathList = new ArrayList<String>();
	/**
	 * Created in onCreateView and also used by the three source listeners to record which option
	 * was picked.
	 */
	UiHelper analytics;

	/**
	 * Turns a gallery content Uri into a file path. It queries only the DATA column with
	 * loadInBackground on the calling thread and reads that column from the first row.
	 */
	private String getPathFromUri(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		android.support.v4.content.CursorLoader loader = new android.support.v4.content.CursorLoader(
				getActivity(), contentUri, proj, null, null, null);
		Cursor cursor = loader.loadInBackground();
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column_index);
		cursor.close();
		return path;
	}

	/**
	 * Each call builds a new dialog, and every listener gets that dialog so it can dismiss it
	 * before acting.
	 */
	final void showPhotoDialog() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.photo_dialog);
		dialog.setTitle(getActivity().getResources().getString(R.string.dialog_add_photo));
		Button cam_btn = (Button) dialog.findViewById(R.id.from_camera_btn);
		cam_btn.setOnClickListener(new CameraClickListener(EditPhotoFragment.this,dialog));
		
		Button gallery_btn = (Button) dialog.findViewById(R.id.from_gallery_btn);
		gallery_btn.setOnClickListener(new GalleryClickListener(EditPhotoFragment.this,dialog));
		
		
		Button facebook_btn = (Button) dialog.findViewById(R.id.from_facebook_btn);
		facebook_btn.setOnClickListener(new FacebookAlbumsClickListener(EditPhotoFragment.this,dialog));
		dialog.show();
	}

	private void loadProfile() {

		// i runs from 0 to 5, so six slots are handled, each found by resource name such as
		// profileImage0 and imageButton0. Each image is cleared and each button hidden before the
		// profile is requested again.
		for (int i = 0; i <= 5; i++) {
			viewHelper.id(rootView.findViewById(getResources().getIdentifier("profileImage" + i, "id", getActivity().getPackageName()))).image("");
			viewHelper.id(rootView.findViewById(getResources().getIdentifier("imageButton" + i, "id", getActivity().getPackageName()))).visibility(View.GONE);
		}

		// A fresh map on each call, holding only the current user's id.
		requestParams = new HashMap<String, Object>();
		requestParams.put("user_id", session.getUserId());
		// The URL joins two string resources. This fragment is passed along with the method name,
		// the POST verb and the parameters.
		new WebServiceTask(getActivity(), getResources().getString(R.string.webservice_url_v3) + getResources().getString(R.string.method_getProfile), getResources().getString(R.string.method_getPhoto), "POST", requestParams,EditPhotoFragment.this);

	}

	final File createImageFile() throws IOException {

		// The name is JPEG_, then a 15-character yyyyMMdd_HHmmss stamp, then an underscore.
		// createTempFile adds its own unique characters and the .jpg suffix, so two shots taken in
		// the same second still get different files.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File image = File.createTempFile(imageFileName, ".jpg",storageDir);
		// Stored so that case 100 in onActivityResult can find the picture once the camera
		// returns.
		photoPath = image.getAbsolutePath();
		return image;

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CropPhotoFragment cropPhotoFragment;
		Bundle bundle;
		// 100 is the camera request from CameraClickListener and 101 the gallery request from
		// GalleryClickListener. Other codes, and any result that is not RESULT_OK, do nothing.
		switch (requestCode) {
		case 100:
			if (resultCode == Activity.RESULT_OK) {
				cropPhotoFragment = new CropPhotoFragment();
				bundle = new Bundle();
				bundle.putInt("type", 1);
				// Uses the saved photoPath, since the camera wrote its picture to that file.
				bundle.putString("photo_url", photoPath);
				bundle.putString("classname", "editphoto");
				cropPhotoFragment.setArguments(bundle);
				FragmentNavigator.replaceFragment(cropPhotoFragment, 4,"photocropfragment", "editphoto", getActivity(),R.id.frame_root);
			}
			break;
		case 101:
			if (resultCode == Activity.RESULT_OK) {
				Uri selectedImage = data.getData();
				cropPhotoFragment = new CropPhotoFragment();
				bundle = new Bundle();
				bundle.putInt("type", 1);
				// The gallery returns a content Uri, which is turned into a file path so that both
				// branches hand the crop screen the same kind of value.
				bundle.putString("photo_url", getPathFromUri(selectedImage));
				bundle.putString("classname", "editphoto");
				cropPhotoFragment.setArguments(bundle);
				FragmentNavigator.replaceFragment(cropPhotoFragment, 4,"photocropfragment", "editphoto", getActivity(),R.id.frame_root);

			}
			break;
		default:
			break;
		}

	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_editphoto, container, false);
		session = new UserSession(getActivity());
		viewHelper = new AQuery(getActivity());
		analytics=new UiHelper();
		analytics.setActionBarTitle(getActivity(),getString(R.string.menu_editprofile_editphoto));
		analytics.trackScreen(getActivity(), getString(R.string.analytics_photo_edit));
		// Requests a 612 by 612 square picture as one of the profile fields below.
		PictureAttributes indexPhoto = Attributes.createPictureAttributes();
        indexPhoto.setWidth(612);
        indexPhoto.setHeight(612);
        indexPhoto.setType(PictureType.SQUARE);
		graphRequest = new Profile.Properties.Builder().add("id")
				.add("first_name").add("last_name").add("gender").add("birthday")
				.add("picture",indexPhoto)
				.add("location").add("name")
				.build();
		SimpleFacebookConfiguration.Builder requestBuilder = new SimpleFacebookConfiguration.Builder()
				.setAppId("YOUR_FACEBOOK_APP_ID").setNamespace("YOUR_FACEBOOK_NAMESPACE")
				.setPermissions(permissions);
		// The configuration is set here, before onResume calls SimpleFacebook.getInstance.
		SimpleFacebook.setConfiguration(requestBuilder.build());
		loadProfile();
		viewHelper.id(rootView.findViewById(R.id.add_img_btn)).clicked(new PhotoDialogClickListener(EditPhotoFragment.this));
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the photo slots each time the fragment comes back to the front, in addition to
		// the load done in onCreateView.
		loadProfile();
		fbSession = SimpleFacebook.getInstance(getActivity());
	}

}
