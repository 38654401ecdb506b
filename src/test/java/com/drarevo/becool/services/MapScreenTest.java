package com.drarevo.becool.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarevo.becool.R;
import com.drarevo.becool.chat.ui.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map screen of a location message: title, camera and marker at the shared place. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

	@Test
	public void showsTheSharedLocation() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
				.putExtra("location", new String[] { "41.0082", "28.9784", "Kahve Dunyasi" });
		MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Kahve Dunyasi", activity.getSupportActionBar().getTitle());
		String map = ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
		assertTrue(map, map.contains("camera 41.0082,28.9784 zoom 16.0"));
		// without an address the marker shows "-" under the title
		assertTrue(map, map.contains("marker 41.0082,28.9784 Kahve Dunyasi\n-"));
	}
}
