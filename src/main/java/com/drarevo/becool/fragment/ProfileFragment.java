/*
 * Shows a user's profile, either the signed-in user's own or another user's passed in arguments,
 * and drives the actions on it. On view creation it picks the user, requests the profile through
 * WebServiceTask and sizes the photo pager as a square of the screen width. The options menu
 * depends on whether the profile is a match, the user's own or someone else's. Sharing captures
 * the current pager photo, stamps a badge on it, saves it to external storage and sends it to a
 * chosen app; reporting and messaging go through a dialog listener and a chat activity.
 */
package com.drarevo.becool.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.androidquery.AQuery;
import com.drarevo.becool.R;
import com.drarevo.becool.chat.ui.ConversationActivity;
import com.drarevo.becool.function.MessageDialog;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileFragment extends Fragment {

	/**
	 * Package-visible, like prefs and reportParams, and read by BlockConfirmListener when it
	 * builds a report.
	 */
	String userId;
	UserSession prefs;
	private String imageUrl;
	private String displayName;
	private View rootView;
	/**
	 * Reused for every profile request; loadProfile only ever sets "user_id".
	 */
	private Map<String, Object> params;
	private boolean isOwnProfile = false;
	private ViewPager photoPager;
	private CirclePageIndicator pageIndicator;
	private AQuery viewQuery;
	private UiHelper analytics;
	/**
	 * True only when the arguments contain an "is_match" key, whatever its value.
	 */
	private boolean isMatch;
	private String className;
	Map<String, Object> reportParams;

	// Scales the photo to 640x640 and draws the badge at its top-left corner
	private Bitmap overlayBitmap(Bitmap original, Bitmap badge) {
		// With either bitmap null, the original is returned unscaled, which may itself be null.
		// Otherwise the badge is scaled to 128x128 and drawn 20 pixels from the left edge over the
		// photo stretched to 640x640.
		if(null != original && null != badge) {
			Bitmap resized = Bitmap.createScaledBitmap(badge, 128, 128, false);
			Bitmap copy = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(copy);
			canvas.drawBitmap(Bitmap.createScaledBitmap(original, 640, 640, false), 0, 0, null);
			canvas.drawBitmap(resized, 20, 0, null);
			return copy;
		}
		return original;
	}

	/**
	 * Writes the image to temp.jpg in a "becool" folder on external storage and returns its file
	 * Uri; every share overwrites that same file. A failure to open the file shows a toast, and
	 * failures while writing are ignored.
	 */
	private Uri saveTempBitmap(Bitmap bitmap) {
		OutputStream foutStream = null;
		Uri uriPath = null;
		try {
			File storageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "becool" + File.separator);
			// mkdirs returns false but does no harm when the folder already exists.
			storageDir.mkdirs();

			File file = new File(storageDir, "temp.jpg");
			uriPath = Uri.fromFile(file);

			foutStream = new FileOutputStream(file);
		} catch(Exception e) {
			Toast.makeText(getActivity(), "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
		}

		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, foutStream);
			foutStream.flush();
			foutStream.close();
		} catch(Exception e) {}

		return uriPath;
	}

	/**
	 * Shows the progress bar, then posts the profile request for userId; userId must be set first,
	 * which onCreateView does before calling here.
	 */
	private void loadProfile() {
		analytics.setupProgressBar(rootView, getActivity());

		params.put("user_id", userId);
		new WebServiceTask(getActivity(), getResources().getString(R.string.webservice_url_v3)
				+ getResources().getString(R.string.method_getProfile), getResources().getString(R.string.method_getProfile), "POST", params, this);
	}

	/**
	 * Shares the current photo to the Facebook app only: setPackage limits the send intent to that
	 * package, and if it is missing a message dialog is shown instead.
	 */
	final void shareToFacebook() {
		Intent shareIntent;

		if(isAppInstalled("com.facebook.katana")) {
			shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setPackage("com.facebook.katana");
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, saveTempBitmap(captureShareBitmap()));
			shareIntent.putExtra(Intent.EXTRA_TEXT, "http://link.example/app");
			startActivity(shareIntent);
		} else {
			new MessageDialog().show(getActivity(), "Lütfen Facebook uygulamasını yükleyiniz !");
		}
	}

	/**
	 * Same flow as the Facebook share, aimed at the Instagram package, with a text line sent
	 * alongside the image.
	 */
	final void shareToInstagram() {
		Intent shareIntent;

		if(isAppInstalled("com.instagram.android")) {
			shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setPackage("com.instagram.android");
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, saveTempBitmap(captureShareBitmap()));
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Find me on @PhotoMatchDemo http://link.example/app");

			startActivity(shareIntent);
		} else {
			new MessageDialog().show(getActivity(), "Lütfen Instagram uygulamasını yükleyiniz !");
		}
	}

	/**
	 * Same flow again for the Twitter package; a fresh bitmap is captured and saved on each call.
	 */
	final void shareToTwitter() {
		Intent shareIntent;
		if(isAppInstalled("com.twitter.android")) {
			shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setPackage("com.twitter.android");
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, saveTempBitmap(captureShareBitmap()));
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Find me on @PhotoMatchDemo http://link.example/app");
			startActivity(shareIntent);
		} else {
			new MessageDialog().show(getActivity(), "Lütfen Twitter uygulamasını yükleyiniz !");
		}
	}

	/**
	 * Rebuilds the drawing cache of the visible page's image view and overlays the badge drawable
	 * on it.
	 */
	private Bitmap captureShareBitmap() {
		Bitmap shareBitmap = null;
		try {
			// Any failure here, such as a missing view, yields null. The share menu treats null as
			// an error. The pager's children are not in page order, so the current page's own
			// fragment gives the view.
			View view_photo = ((FragmentPagerAdapter) photoPager.getAdapter()).getItem(photoPager.getCurrentItem()).getView();
			Log.d("item", photoPager.getCurrentItem() + " - " + photoPager.getChildCount());
			ImageView imageView = viewQuery.id(view_photo.findViewById(R.id.img_photo)).getImageView();
			imageView.buildDrawingCache();
			shareBitmap = overlayBitmap(imageView.getDrawingCache(), BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.findme_on_becool_icon));
		} catch(Exception e) {}
		return shareBitmap;
	}

	/**
	 * Scans every installed application for an exact package name match and stops at the first
	 * hit; flags 0 asks for no extra metadata.
	 */
	public boolean isAppInstalled(String packageName) {

		PackageManager pm = getActivity().getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		boolean isInstalled = false;
		for(ApplicationInfo packageInfo : packages) {
			if(packageInfo.packageName.equals(packageName)) {
				isInstalled = true;
				break;
			}
		}
		return isInstalled;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);
		// Items from earlier fragments are cleared so only one of the three menus shows; a match
		// takes precedence over the own-profile menu.
		menu.clear();
		if(isMatch) {
			inflater.inflate(R.menu.match_profile_menu, menu);
		} else if(isOwnProfile) {
			inflater.inflate(R.menu.profile_menu_me, menu);
		} else {
			inflater.inflate(R.menu.profile_menu, menu);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_profile, container, false);
		prefs = new UserSession(getActivity());
		params = new HashMap<String, Object>();
		reportParams = new HashMap<String, Object>();
		Adjust.onResume(getActivity());

		// Paints the action bar dark and blanks its title for this screen.
		ColorDrawable colorDrawable = new ColorDrawable(0xff151515);
		((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(colorDrawable);

		analytics = new UiHelper();
		analytics.setActionBarTitle(getActivity(), "");
		analytics.trackScreen(getActivity(), getString(R.string.analytics_profil));

		if(getArguments() != null) { // another user's profile

			setHasOptionsMenu(true);

			userId = getArguments().getString("user_id");

			// Missing "img_url" or "name" keys become empty strings, which the chat intent later
			// passes on.
			imageUrl = getArguments().containsKey("img_url") ? getArguments().getString("img_url") : "";

			displayName = getArguments().containsKey("name") ? getArguments().getString("name") : "";

			isMatch = getArguments().containsKey("is_match");

			className = getArguments().getString("classname");

			setHasOptionsMenu(true);

		} else { // own profile
			setHasOptionsMenu(true);
			isOwnProfile = true;
			// With no arguments the viewed user is the session user, and isMatch stays false, so
			// the own-profile menu applies.
			userId = prefs.getUserId();

		}

		loadProfile();

		rootView.getRootView().getRootView();
		viewQuery = new AQuery(getActivity());
		photoPager = (ViewPager) rootView.findViewById(R.id.viewPager_Profilephoto);
		pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.viewPager_indicator);
		pageIndicator.setRadius(5.0f);
		pageIndicator.setFillColor(getActivity().getResources().getColor(R.color.indicator_color));
		// The pager's height is set to the screen width, so a 1080-pixel-wide display gives a
		// 1080x1080 photo area.
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		viewQuery.id(rootView.findViewById(R.id.viewPager_Profilephoto)).width(width, false);
		viewQuery.id(rootView.findViewById(R.id.viewPager_Profilephoto)).height(width, false);

		return rootView;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch(item.getItemId()) {
			case R.id.action_share:
				// This capture only checks that a bitmap can be built; each share choice captures
				// and saves again.
				if(captureShareBitmap() != null) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("Profili Paylaş");
					CharSequence[] choices = new CharSequence[] { "Facebook", "Twitter", "Instagram" };
					builder.setItems(choices, new ShareOptionListener(this));
					builder.create().show();
				} else {
					new MessageDialog().show(getActivity(), "Bir hata oluştu");
				}
				return true;

			case R.id.action_block:
				// One listener serves both buttons and tells them apart by the which value.
				DialogInterface.OnClickListener blockListener = new BlockConfirmListener(this);
				AlertDialog.Builder blockDialog = new AlertDialog.Builder(getActivity());
				blockDialog.setMessage(getString(R.string.info_user_report));
				blockDialog.setPositiveButton(getString(R.string.yes), blockListener).setNegativeButton(getString(R.string.no), blockListener).setTitle(getString(R.string.settings_report));
				blockDialog.show();
				return true;

			case R.id.action_send_message:
				Intent chatIntent = new Intent(getActivity(), ConversationActivity.class);
				// The chat identity is the viewed userId joined to the session's chat host with "@".
				chatIntent.putExtra("Jabber_ID", userId + "@" + prefs.getJabberHost());
				// The image URL and name are those read from the arguments, or empty strings.
				chatIntent.putExtra("img_url", imageUrl);
				chatIntent.putExtra("name", displayName);
				getActivity().startActivity(chatIntent);
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d("pause", "girdi");
	}
}
