/*
 * A new, signed-in user who is also signed in to the social account adds a photo through the
 * editor: add-photo dialog, social source, first album, first photo, crop. Each step waits with
 * TestSupport.idleUntil until its view exists and holds data, so every later click depends on
 * those waits. The web API profile must then hold one photo whose centre pixel matches the album
 * photo's red.
 */
package com.drarevo.becool.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.EditPhotoFragment;
import com.drarevo.becool.function.FragmentNavigator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/** Adding a photo from the social account's albums: album list, photo grid, crop and upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialAlbumPhotoTest {

	@Test
	public void uploadsTheChosenAlbumPhoto() throws Exception {
		JSONObject user = TestSupport.register("Deniz", "female", 0);
		TestSupport.signIn(user);
		// signed in with the social account before (stubs/social/account.properties)
		new com.sromku.simple.fb.SocialAccount(TestSupport.application()).signIn();

		TestSupport.Host host = Robolectric.buildActivity(TestSupport.Host.class).setup().get();
		// Registers the editor under the tag "editphotofragment", which the wait after cropping
		// compares against.
		FragmentNavigator.replaceFragment(new EditPhotoFragment(), 8090, "editphotofragment", null, host, R.id.frame_root);
		TestSupport.idleUntil(() -> host.findViewById(R.id.add_img_btn) != null, 5000);
		host.findViewById(R.id.add_img_btn).performClick();
		// The latest dialog is the one the add button just opened.
		ShadowDialog.getLatestDialog().findViewById(R.id.from_facebook_btn).performClick();

		// the account's two albums; the first ("Profile Pictures") holds two photos
		TestSupport.idleUntil(() -> host.findViewById(R.id.list_album) != null
				&& ((ListView) host.findViewById(R.id.list_album)).getCount() == 2, 5000);
		ListView albums = (ListView) host.findViewById(R.id.list_album);
		albums.performItemClick(null, 0, 0);
		TestSupport.idleUntil(() -> host.findViewById(R.id.grd_album) != null
				&& ((GridView) host.findViewById(R.id.grd_album)).getCount() == 2, 5000);
		((GridView) host.findViewById(R.id.grd_album)).performItemClick(null, 0, 0);

		// the crop screen loads the photo, then sends it
		TestSupport.idleUntil(() -> host.findViewById(R.id.crop_image) != null
				&& ((ImageView) ((ViewGroup) host.findViewById(R.id.crop_image)).getChildAt(0)).getDrawable() != null, 10000);
		// Taken before the crop click so the later wait can tell the old editor from the new
		// instance under the same tag by identity.
		android.support.v4.app.Fragment editor = host.getSupportFragmentManager().findFragmentByTag("editphotofragment");
		host.findViewById(R.id.crop_btn).performClick();
		// the reply opens the photo editor again
		TestSupport.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag("editphotofragment") != editor, 20000);

		JSONArray photos = TestSupport.api("getProfile", "user_id", user.getString("id")).getJSONArray("photos");
		assertEquals(1, photos.length());
		// the first album's first photo is a red square (200, 60, 60)
		BufferedImage sent = ImageIO.read(new URL(photos.getJSONObject(0).getString("url")));
		// Sampling the centre keeps the check inside the square even if the crop trims its edges.
		int rgb = sent.getRGB(sent.getWidth() / 2, sent.getHeight() / 2);
		// Red is bits 16 to 23 and blue is bits 0 to 7, each allowed off by up to 19, so red 195
		// with blue 64 passes; green is not checked, and the pixel in hex is the failure message.
		assertTrue(Integer.toHexString(rgb), Math.abs(((rgb >> 16) & 0xff) - 200) < 20 && Math.abs((rgb & 0xff) - 60) < 20);
	}
}
