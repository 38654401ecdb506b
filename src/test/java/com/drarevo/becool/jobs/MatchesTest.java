package com.drarevo.becool.jobs;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.CoolMatchesFragment;
import com.drarevo.becool.fragment.MoreFragment;
import com.drarevo.becool.fragment.ProfileFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** More, cool matches: the list newest first, its search and a match's profile. */
@RunWith(RobolectricTestRunner.class)
public class MatchesTest {
	@After
	public void tearDown() {
		ScreensSupport.close();
	}

	static String row(ListView list, int i) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_more_title)).getText().toString();
	}

	@Test
	public void listShowsTheMatchesAndOpensAProfile() throws Exception {
		JSONObject me = ScreensSupport.user("Ayse", "female", 0);
		JSONObject burak = ScreensSupport.user("Burak", "male", 0);
		JSONObject cem = ScreensSupport.user("Cem", "male", 0);
		ScreensSupport.match(me, burak);
		Thread.sleep(1100);
		ScreensSupport.match(me, cem);
		ScreensSupport.signIn(me);
		MainActivity main = ScreensSupport.main(4);
		ScreensSupport.tapRow(ScreensSupport.page(main, MoreFragment.class), R.id.list_more, 51);
		TestSupport.idleUntil(() -> main.findViewById(R.id.list_cool_matches) != null, 20000);
		ListView list = (ListView) main.findViewById(R.id.list_cool_matches);
		TestSupport.idleUntil(() -> list.getAdapter() != null, 20000);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Cem, " + cem.getString("age"), row(list, 0));
		assertEquals("Burak, " + burak.getString("age"), row(list, 1));

		((EditText) ScreensSupport.page(main, CoolMatchesFragment.class).findViewById(R.id.et_search)).setText("bu");
		assertEquals(1, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).performClick();
		TestSupport.idleUntil(() -> profile(main) != null, 20000);
		assertEquals(burak.getString("id"), profile(main).getArguments().getString("user_id"));
	}

	static Fragment profile(MainActivity main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof ProfileFragment && f.getView() != null)
				return f;
		return null;
	}
}
