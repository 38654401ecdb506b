package com.drarevo.becool.jobs;

import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;

/** The screens of the jobs tests: Edit profile's entries and the title of a list row. */
final class ScreensSupport {
	private ScreensSupport() {
	}

	/** More, edit profile, then the entry with this id (41 info ... 47 blocked users). */
	static MainActivity editProfile(int entry) {
		MainActivity main = TestSupport.mainScreen(4);
		TestSupport.tapRow((ListView) main.findViewById(R.id.list_more), 53);
		TestSupport.idleUntil(() -> main.findViewById(R.id.list_edit_profile) != null, 20000);
		TestSupport.tapRow((ListView) main.findViewById(R.id.list_edit_profile), entry);
		TestSupport.idleUntil(() -> true, 0);
		return main;
	}

	/** The title text of the list's row at position. */
	static String rowTitle(ListView list, int position) {
		return ((TextView) TestSupport.rowView(list, position).findViewById(R.id.txt_more_title)).getText().toString();
	}
}
