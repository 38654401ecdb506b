package com.drarevo.becool.social;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.account.AccountTestSupport;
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
		AccountTestSupport.signIn(AccountTestSupport.completeUser(AccountTestSupport.newEmail("Ela"), "secret1", "Ela")
				.getJSONObject("user"));
		JSONObject other = AccountTestSupport.completeUser(AccountTestSupport.newEmail("Kaan"), "secret1", "Kaan")
				.getJSONObject("user");
		String otherId = other.getString("id");
		AccountTestSupport.api("updatePhoto", "user_id", otherId, "primary", "no", "photo", AccountTestSupport.PHOTO);
		AccountTestSupport.api("createHashtags", "user_id", otherId, "hashtags", "[\"chess\",\"jazz\"]");

		ProfileFragment profile = new ProfileFragment();
		Bundle args = new Bundle();
		args.putString("user_id", otherId);
		profile.setArguments(args);
		AccountTestSupport.Host host = AccountTestSupport.show(profile);
		TextView name = (TextView) host.findViewById(R.id.txt_profilename);
		TestSupport.idleUntil(() -> name.getText().length() > 0, 15000);

		assertEquals("Kaan, " + other.getString("age"), name.getText().toString());
		assertEquals(2, ((ViewPager) host.findViewById(R.id.viewPager_Profilephoto)).getAdapter().getCount());
		assertEquals("#chess", ((TextView) host.findViewById(R.id.txt_hashtag0)).getText().toString());
		assertEquals("#jazz", ((TextView) host.findViewById(R.id.txt_hashtag1)).getText().toString());
	}
}
