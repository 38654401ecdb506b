package com.drarevo.becool.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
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

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Edit profile, photos: add one from the gallery, rotate and crop it, make it primary, delete the old one. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
	/** The gallery's media store, holding one picture file. */
	public static class Gallery extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			c.addRow(new Object[] { path });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@After
	public void tearDown() {
		ScreensSupport.close();
	}

	static JSONArray photos(JSONObject user) throws Exception {
		return ScreensSupport.api("getProfile", "user_id", user.getString("id")).getJSONArray("photos");
	}

	/** Opens the photo's options from its slot and taps one of them. */
	static void option(MainActivity main, int slot, int button) {
		View edit = ScreensSupport.page(main, EditPhotoFragment.class);
		edit.findViewById(main.getResources().getIdentifier("imageButton" + slot, "id", main.getPackageName())).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		ProfileDialogActivity dialog = Robolectric.buildActivity(ProfileDialogActivity.class, open).setup().get();
		dialog.findViewById(button).performClick();
		TestSupport.idleUntil(dialog::isFinishing, 20000);
		ScreensSupport.controller.pause().resume();
		TestSupport.idleUntil(() -> true, 0);
	}

	@Test
	public void addedPhotoIsCroppedMadePrimaryAndTheOldOneDeleted() throws Exception {
		JSONObject me = ScreensSupport.user("Ayse", "female", 0);
		String old = photos(me).getJSONObject(0).getString("id");
		ScreensSupport.signIn(me);
		File file = File.createTempFile("gallery", ".jpg");
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", file);
		Gallery.path = file.getPath();
		Robolectric.setupContentProvider(Gallery.class, "media");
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
		assertEquals(150, picture.getDrawable().getIntrinsicWidth());
		main.findViewById(R.id.right).performClick();
		assertEquals(100, picture.getDrawable().getIntrinsicWidth());
		main.findViewById(R.id.crop_btn).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.crop_btn) == null && main.findViewById(R.id.imageButton1) != null
				&& main.findViewById(R.id.imageButton1).getVisibility() == View.VISIBLE, 20000);
		JSONArray two = photos(me);
		assertEquals(2, two.length());
		String added = two.getJSONObject(1).getString("id");

		option(main, 1, R.id.make_profile_btn);
		assertEquals(added, photos(me).getJSONObject(0).getString("id"));
		assertEquals(two.getJSONObject(1).getString("url"), new UserSession(main).getProfilePhotoUrl());
		TestSupport.idleUntil(() -> main.findViewById(R.id.imageButton1).getVisibility() == View.VISIBLE, 20000);
		option(main, 1, R.id.delete_photo_btn);
		JSONArray left = photos(me);
		assertEquals(1, left.length());
		assertEquals(added, left.getJSONObject(0).getString("id"));
		TestSupport.idleUntil(() -> main.findViewById(R.id.imageButton1).getVisibility() == View.GONE, 20000);
	}
}
