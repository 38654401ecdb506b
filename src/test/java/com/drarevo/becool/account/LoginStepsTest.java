package com.drarevo.becool.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;
import android.widget.EditText;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.SignupActivity;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.CropPhotoFragment;
import com.drarevo.becool.fragment.LoginStep2Fragment;
import com.drarevo.becool.fragment.LoginStep3Fragment;
import com.drarevo.becool.function.UserSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Profile steps 2 (e-mail and birth date) and 3 (first photo), reached by logging in with an
 * account that lacks them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginStepsTest {

	private static Fragment inPager(SignupActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.pager);
	}

	private static SignupActivity logIn(String email) {
		SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edt_email)).setText(email);
		((EditText) activity.findViewById(R.id.edt_password)).setText("secret1");
		activity.findViewById(R.id.btn_login).performClick();
		return activity;
	}

	@Test
	public void step2SavesTheBirthDateAndGoesOnToStep3() throws Exception {
		String email = AccountTestSupport.newEmail("Can");
		String id = AccountTestSupport.api("register", "email", email, "password", "secret1", "firstname", "Can",
				"gender", "male").getJSONObject("user").getString("id");
		SignupActivity activity = logIn(email);
		TestSupport.idleUntil(() -> inPager(activity) instanceof LoginStep2Fragment, 15000);

		activity.findViewById(R.id.btn_birthdate).performClick();
		Dialog calendar = ShadowDialog.getLatestDialog();
		((DatePicker) calendar.findViewById(R.id.datePicker1)).updateDate(1994, 2, 8);
		calendar.findViewById(R.id.cal_done).performClick();
		activity.findViewById(R.id.btn_save).performClick();
		TestSupport.idleUntil(() -> inPager(activity) instanceof LoginStep3Fragment, 15000);

		assertEquals(id, inPager(activity).getArguments().getString("user_id"));
		assertEquals(activity.getString(R.string.info_login_step3), AccountTestSupport.shownMessage());
		JSONObject user = AccountTestSupport.api("getProfile", "user_id", id).getJSONObject("user");
		assertEquals("1994-03-08", user.getString("birthdate"));
	}

	@Test
	public void step3UploadsTheFirstPhotoAndOpensMainActivity() throws Exception {
		String email = AccountTestSupport.newEmail("Ece");
		String id = AccountTestSupport.api("register", "email", email, "password", "secret1", "firstname", "Ece",
				"gender", "female").getJSONObject("user").getString("id");
		AccountTestSupport.api("updateEmail", "user_id", id, "email", email, "birthdate", "02-11-1996");
		// the picture the gallery hands back
		File photo = File.createTempFile("gallery", ".jpg");
		BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = picture.createGraphics();
		g.setColor(Color.ORANGE);
		g.fillRect(0, 0, 64, 48);
		g.dispose();
		ImageIO.write(picture, "jpg", photo);
		Gallery.path = photo.getPath();
		Robolectric.setupContentProvider(Gallery.class, "gallery");

		SignupActivity activity = logIn(email);
		TestSupport.idleUntil(() -> inPager(activity) instanceof LoginStep3Fragment, 15000);
		activity.findViewById(R.id.btn_addphoto).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.from_gallery_btn).performClick();

		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
		TestSupport.idleUntil(() -> inPager(activity) instanceof CropPhotoFragment, 5000);

		activity.findViewById(R.id.crop_btn).performClick();
		TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 15000);

		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		UserSession session = new UserSession(activity);
		assertEquals(id, session.getUserId());
		assertEquals(1, session.getLoginStatus());
		JSONObject profile = AccountTestSupport.api("getProfile", "user_id", id);
		assertEquals(1, profile.getJSONArray("photos").length());
		assertEquals(profile.getJSONArray("photos").getJSONObject(0).getString("url"), session.getProfilePhotoUrl());
	}

	/** The gallery app's provider: one picture, stored at path. */
	public static class Gallery extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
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
}
