package com.drarevo.becool.jobs;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.fragment.FirstTabFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTmpTest {
	@Test
	public void explore() throws Exception {
		JSONObject me = JobSupport.user("Ayse", "female");
		JSONObject other = JobSupport.user("Burak", "male");
		JobSupport.signIn(me);
		JobSupport.location();
		MainActivity main = JobSupport.main(0);
		System.out.println("FRAGS " + main.getSupportFragmentManager().getFragments());
		Thread.sleep(2000);
		TestSupport.idleUntil(() -> true, 0);
		System.out.println("FRAGS " + main.getSupportFragmentManager().getFragments());
	}
}
