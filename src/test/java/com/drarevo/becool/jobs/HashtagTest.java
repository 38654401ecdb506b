/*
 * Stores one hashtag for a new user through the API, opens the hashtag screen of Edit profile and
 * waits until the first field shows it with a leading '#'. It then types a second tag and one with
 * a space and saves. The API must then hold the old tag and the new one without the '#', and not
 * the tag with a space.
 */
package com.drarevo.becool.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.HashtagFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Edit profile, hashtags: the saved tags load, a new one is added, a tag with a space is refused. */
@RunWith(RobolectricTestRunner.class)
public class HashtagTest {
	@After
	public void tearDown() {
		TestSupport.closeChat();
	}

	@Test
	public void tagsLoadAndTheNewOnesAreSaved() throws Exception {
		JSONObject me = TestSupport.user("Ayse", "female", 0);
		// The API takes the tags as a JSON array string, written without '#'.
		TestSupport.api("createHashtags", "user_id", me.getString("id"), "hashtags", "[\"film\"]");
		TestSupport.signIn(me);
		MainActivity main = ScreensSupport.editProfile(43);
		TestSupport.idleUntil(() -> main.findViewById(R.id.edt_hashtag0) != null
				&& "#film".equals(((EditText) main.findViewById(R.id.edt_hashtag0)).getText().toString()), 20000);
		View tags = TestSupport.fragmentView(main, HashtagFragment.class);
		EditText second = (EditText) tags.findViewById(R.id.edt_hashtag1);
		second.setText("music");
		// Text typed without '#' is replaced by a lone '#', so the next line types the tag with
		// the '#' in place.
		assertEquals("#", second.getText().toString());
		second.setText("#music");
		((EditText) tags.findViewById(R.id.edt_hashtag2)).setText("#two words");

		tags.findViewById(R.id.btn_save).performClick();
		// Right after the click the info_hashtag text shows, and the wait below then looks for the
		// server's reply message.
		assertEquals(main.getString(R.string.info_hashtag), TestSupport.shownMessage());
		TestSupport.idleUntil(() -> "Hashtagleriniz kaydedildi.".equals(TestSupport.shownMessage()), 20000);
		// The stored tags keep the order of the fields, and no '#' is stored.
		assertEquals("[{\"hashtag\":\"film\"},{\"hashtag\":\"music\"}]",
				TestSupport.api("getHashtags", "user_id", me.getString("id")).getJSONArray("hashtags").toString());
	}
}
