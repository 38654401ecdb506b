/*
 * Signs in one user and gives a second user an extra photo and two hashtags on the web API. It
 * then opens ProfileFragment with the second user's id in the "user_id" argument. The test checks
 * the name with age, the photo pager size and the hashtag views.
 */
package com.drarevo.becool.social;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.ProfileFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another user's profile: name and age, photos in the pager, hashtags. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Test
	public void showsTheUsersProfile() throws Exception {
		TestSupport.signIn(TestSupport.user("Ela", "female", 0));
		JSONObject other = TestSupport.user("Kaan", "male", 0);
		String otherId = other.getString("id");
		TestSupport.api("updatePhoto", "user_id", otherId, "primary", "no", "photo", TestSupport.jpeg());
		TestSupport.api("createHashtags", "user_id", otherId, "hashtags", "[\"chess\",\"jazz\"]");

		ProfileFragment profile = new ProfileFragment();
		Bundle args = new Bundle();
		args.putString("user_id", otherId);
		profile.setArguments(args);
		TestSupport.Host host = TestSupport.show(profile);
		TextView name = (TextView) host.findViewById(R.id.txt_profilename);
		// The profile loads asynchronously; an empty name means it has not arrived yet.
		TestSupport.idleUntil(() -> name.getText().length() > 0, 15000);

		// The name line joins the first name and the server's age with a comma and a space.
		assertEquals("Kaan, " + other.getString("age"), name.getText().toString());
		assertEquals(2, ((ViewPager) host.findViewById(R.id.viewPager_Profilephoto)).getAdapter().getCount());
		// Hashtags appear in the order sent, each with a leading '#'.
		assertEquals("#chess", ((TextView) host.findViewById(R.id.txt_hashtag0)).getText().toString());
		assertEquals("#jazz", ((TextView) host.findViewById(R.id.txt_hashtag1)).getText().toString());
	}
}
