/*
 * Walks the photo editor of Edit profile with a 300 by 200 gallery image. The test picks the image
 * through an ACTION_PICK result, checks the crop screen's scaling and a right rotation, and crops
 * the image into the second slot. It then uses option to open that slot's ProfileDialogActivity,
 * first to make the photo primary and then to delete the old one. Each step is checked against the
 * web API's photo list and the slots' visibility, and option needs EditPhotoFragment on screen,
 * since it reads that fragment's view.
 */
package com.drarevo.becool.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.CropPhotoFragment;
import com.drarevo.becool.fragment.EditPhotoFragment;
import com.drarevo.becool.function.ProfileDialogActivity;
import com.drarevo.becool.function.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Edit profile, photos: add one from the gallery, rotate and crop it, make it primary, delete the old one. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
	@After
	public void tearDown() {
		TestSupport.closeChat();
	}

	/**
	 * The user's photos in the API's order; index 0 is the primary one, as the make-primary check
	 * below expects.
	 */
	static JSONArray photos(JSONObject user) throws Exception {
		return TestSupport.api("getProfile", "user_id", user.getString("id")).getJSONArray("photos");
	}

	/** Opens the photo's options from its slot and taps one of them. */
	static void option(MainActivity main, int slot, int button) {
		View edit = TestSupport.fragmentView(main, EditPhotoFragment.class);
		// The slot's button is looked up by name, so slot 1 means imageButton1.
		edit.findViewById(main.getResources().getIdentifier("imageButton" + slot, "id", main.getPackageName())).performClick();
		// The slot tap starts ProfileDialogActivity, which Robolectric only records, so the test
		// builds the dialog from that intent.
		Intent open = shadowOf(main).getNextStartedActivity();
		ProfileDialogActivity dialog = Robolectric.buildActivity(ProfileDialogActivity.class, open).setup().get();
		dialog.findViewById(button).performClick();
		// Waits until the dialog finishes after handling the tapped option.
		TestSupport.idleUntil(dialog::isFinishing, 20000);
		// Pauses and resumes the main screen, as leaving for the dialog and coming back would, so
		// the editor can react to the return.
		TestSupport.mainController.pause().resume();
		TestSupport.idleUntil(() -> true, 0);
	}

	@Test
	public void addedPhotoIsCroppedMadePrimaryAndTheOldOneDeleted() throws Exception {
		JSONObject me = TestSupport.user("Ayse", "female", 0);
		TestSupport.signIn(me);
		// The gallery image is 300 wide and 200 high, which the width checks below depend on.
		TestSupport.galleryHolds("media", 300, 200);
		MainActivity main = ScreensSupport.editProfile(44);
		TestSupport.idleUntil(() -> main.findViewById(R.id.imageButton0) != null
				&& main.findViewById(R.id.imageButton0).getVisibility() == View.VISIBLE, 20000);

		main.findViewById(R.id.add_img_btn).performClick();
		((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.from_gallery_btn).performClick();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		TestSupport.idleUntil(() -> main.findViewById(R.id.crop_btn) != null, 20000);
		CropPhotoFragment crop = (CropPhotoFragment) main.getSupportFragmentManager().findFragmentByTag("photocropfragment");
		ImageView picture = (ImageView) ((ViewGroup) crop.getView().findViewById(R.id.crop_image)).getChildAt(0);
		// The crop view shows the picture 150 wide, half of 300; after a right rotation it is 100
		// wide, half of the original 200 height.
		assertEquals(150, picture.getDrawable().getIntrinsicWidth());
		main.findViewById(R.id.right).performClick();
		assertEquals(100, picture.getDrawable().getIntrinsicWidth());
		main.findViewById(R.id.crop_btn).performClick();
		// Cropping has ended once the crop button is gone and the second slot is visible.
		TestSupport.idleUntil(() -> main.findViewById(R.id.crop_btn) == null && main.findViewById(R.id.imageButton1) != null
				&& main.findViewById(R.id.imageButton1).getVisibility() == View.VISIBLE, 20000);
		JSONArray two = photos(me);
		assertEquals(2, two.length());
		// The new photo is second in the list until it is made primary.
		String added = two.getJSONObject(1).getString("id");

		option(main, 1, R.id.make_profile_btn);
		// The added photo is now first, and the session's profile URL follows it.
		assertEquals(added, photos(me).getJSONObject(0).getString("id"));
		assertEquals(two.getJSONObject(1).getString("url"), new UserSession(main).getProfilePhotoUrl());
		TestSupport.idleUntil(() -> main.findViewById(R.id.imageButton1).getVisibility() == View.VISIBLE, 20000);
		// After the swap the old photo sits in slot 1, so deleting slot 1 removes it.
		option(main, 1, R.id.delete_photo_btn);
		JSONArray left = photos(me);
		assertEquals(1, left.length());
		assertEquals(added, left.getJSONObject(0).getString("id"));
		// Slot 1 hides once only one photo is left.
		TestSupport.idleUntil(() -> main.findViewById(R.id.imageButton1).getVisibility() == View.GONE, 20000);
	}
}
