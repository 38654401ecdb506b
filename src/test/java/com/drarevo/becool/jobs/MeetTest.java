/*
 * Runs the Meet cards against users created after TestSupport.newPlace. The first test has Burak
 * like the signed-in user first, so liking his card must start MatchActivity with his photo.
 * Passing on the last card must then empty the stack, show the end-of-search text and make no
 * match for the passed user. The second test turns men off in the session and expects only the
 * woman's card.
 */
package com.drarevo.becool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.MatchActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.FirstTabFragment;
import com.drarevo.becool.function.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Meet cards: like and pass, the match screen, and the end of the cards. */
@RunWith(RobolectricTestRunner.class)
public class MeetTest {
	@After
	public void tearDown() {
		TestSupport.closeChat();
	}

	@Test
	public void likeOnAMutualLikeOpensTheMatchScreenAndPassEndsTheCards() throws Exception {
		TestSupport.newPlace();
		JSONObject me = TestSupport.user("Ayse", "female", 0);
		JSONObject cem = TestSupport.user("Cem", "male", 0);
		// Burak gets 10 and Cem 0, which makes Burak the farther user whose card is expected on
		// top.
		JSONObject burak = TestSupport.user("Burak", "male", 10);
		// Burak already likes the signed-in user, so her like makes a match.
		TestSupport.api("voteUser", "user_id", burak.getString("id"), "voted_user_id", me.getString("id"), "type", "like");
		TestSupport.signIn(me);
		MainActivity main = TestSupport.mainScreen(0);
		View meet = TestSupport.fragmentView(main, FirstTabFragment.class);
		ViewGroup cards = (ViewGroup) meet.findViewById(R.id.meet_layoutview);
		meet.findViewById(R.id.img_meet_hint).performClick();
		TestSupport.location();
		// One card is expected for each of the two other users once the hint has been tapped and
		// the location given.
		TestSupport.idleUntil(() -> cards.getChildCount() == 2, 20000);
		// the farther user's card is on top
		assertEquals("Burak, " + burak.getString("age"), ((TextView) cards.getChildAt(1).findViewById(R.id.txt_firstname)).getText().toString());

		meet.findViewById(R.id.btn_cool).performClick();
		// Pass stays disabled while the like is being handled.
		assertFalse(meet.findViewById(R.id.btn_pass).isEnabled());
		TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 20000);
		Intent match = shadowOf(main).getNextStartedActivity();
		assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
		assertEquals(burak.getString("photo"), match.getStringExtra("photo"));

		meet.findViewById(R.id.btn_pass).performClick();
		// Passing the last card empties the stack at once, before the search text changes.
		assertEquals(0, cards.getChildCount());
		TextView finding = (TextView) meet.findViewById(R.id.finding_tv);
		TestSupport.idleUntil(() -> main.getString(R.string.info_home_search_ending).equals(finding.getText().toString()), 20000);
		// Cem, the passed user, has no matches.
		assertEquals(0, TestSupport.api("getCoolMatches", "user_id", cem.getString("id")).getJSONArray("matches").length());
	}

	@Test
	public void showWomenOnlySearchesWomenOnly() throws Exception {
		TestSupport.newPlace();
		JSONObject me = TestSupport.user("Ayse", "female", 0);
		TestSupport.user("Burak", "male", 0);
		JSONObject deniz = TestSupport.user("Deniz", "female", 5);
		UserSession session = TestSupport.signIn(me);
		// With the hint already marked as shown, no tap is needed before the cards load.
		session.setMeetHintShown();
		// 0 turns men off, so only Deniz should be found.
		session.setShowMale(0);
		TestSupport.location();
		View meet = TestSupport.fragmentView(TestSupport.mainScreen(0), FirstTabFragment.class);
		ViewGroup cards = (ViewGroup) meet.findViewById(R.id.meet_layoutview);
		TestSupport.idleUntil(() -> cards.getChildCount() > 0, 20000);
		// A pause after the first card, then one more idle, gives a later card for Burak time to
		// appear before the count is checked.
		Thread.sleep(1000);
		TestSupport.idleUntil(() -> true, 0);
		assertEquals(1, cards.getChildCount());
		assertEquals("Deniz, " + deniz.getString("age"), ((TextView) cards.getChildAt(0).findViewById(R.id.txt_firstname)).getText().toString());
	}
}
