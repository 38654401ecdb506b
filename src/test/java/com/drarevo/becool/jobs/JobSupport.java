package com.drarevo.becool.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.function.UserSession;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;

import javax.imageio.ImageIO;

/** Users on the running web API, signed in as the app would, and the main screen's pages. */
final class JobSupport {
	private JobSupport() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Posts the form (name, value, ...) to a web API method and returns its reply. */
	static JSONObject api(String method, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2)
			body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(form[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(app().getString(R.string.webservice_url_v3) + method).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		try (InputStream in = c.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		}
	}

	/** A JPEG picture as the app uploads it (base64). */
	static String jpeg() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	/** A new user who went through sign-up and profile steps 2 and 3, living near Istanbul. */
	static JSONObject user(String name, String gender) throws Exception {
		String email = name.toLowerCase() + System.nanoTime() + "@example.com";
		String id = api("register", "email", email, "password", "secret", "firstname", name, "gender", gender,
				"lat", "41.0", "lng", "29.0").getJSONObject("user").getString("id");
		api("updateEmail", "user_id", id, "email", email, "birthdate", "1995-05-05");
		return api("updatePhoto", "user_id", id, "primary", "yes", "photo", jpeg()).getJSONObject("user");
	}

	/** Stores the user in the app's session as a login would. */
	static UserSession signIn(JSONObject user) throws Exception {
		UserSession session = new UserSession(app());
		session.setUserId(user.getString("id"));
		session.setFirstname(user.getString("firstname"));
		session.setGender(user.getString("gender"));
		session.setUserAge(user.getString("age"));
		session.setProfilePhotoUrl(user.getString("photo"));
		session.markLoggedIn();
		return session;
	}

	/** Gives the location providers a fix at the users' place. */
	static void location() {
		LocationManager lm = (LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
		for (String p : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			shadowOf(lm).setProviderEnabled(p, true);
			Location l = new Location(p);
			l.setLatitude(41.0);
			l.setLongitude(29.0);
			l.setTime(System.currentTimeMillis());
			shadowOf(lm).simulateLocation(l);
		}
	}

	/** The main screen on the given page. */
	static MainActivity main(int page) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(page);
		TestSupport.idleUntil(() -> true, 0);
		return main;
	}

	/** The view of the first added fragment of this type. */
	static View page(MainActivity main, Class<? extends Fragment> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (type.isInstance(f) && f.getView() != null)
				return f.getView();
		throw new AssertionError("no " + type.getSimpleName());
	}
}
