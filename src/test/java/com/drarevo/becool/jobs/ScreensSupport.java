package com.drarevo.becool.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.TestSupport;
import com.drarevo.becool.chat.services.ChatService;
import com.drarevo.becool.fragment.EditProfileFragment;
import com.drarevo.becool.fragment.MoreFragment;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.object.MoreObject;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;

import javax.imageio.ImageIO;

/** Users on the running web API, signed in as the app would, and the main screen's pages. */
final class ScreensSupport {
	private ScreensSupport() {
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

	/** Where the next users live: a new place per test keeps other tests' users out of reach. */
	static double lat, lng;

	static void newPlace() {
		lat = -60 + Math.random() * 120;
		lng = -170 + Math.random() * 340;
	}

	/** A new user who went through sign-up and profile steps 2 and 3, km kilometres north of the place. */
	static JSONObject user(String name, String gender, double km) throws Exception {
		String email = name.toLowerCase() + System.nanoTime() + "@example.com";
		String id = api("register", "email", email, "password", "secret", "firstname", name, "gender", gender,
				"lat", "" + (lat + km / 111.2), "lng", "" + lng).getJSONObject("user").getString("id");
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
		session.setJabberUsername(user.getString("jabber_id"));
		session.setJabberHost(user.getString("jabber_url"));
		session.setJabberPassword(user.getString("jabber_password"));
		session.markLoggedIn();
		return session;
	}

	/** Gives the location providers a fix at the place. */
	static void location() {
		LocationManager lm = (LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
		for (String p : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			shadowOf(lm).setProviderEnabled(p, true);
			Location l = new Location(p);
			l.setLatitude(lat);
			l.setLongitude(lng);
			l.setTime(System.currentTimeMillis());
			shadowOf(lm).simulateLocation(l);
		}
	}

	static ChatService chat;
	static ActivityController<MainActivity> controller;

	/** The main screen on the given page, bound to the app's chat service. */
	static MainActivity main(int page) {
		chat = Robolectric.setupService(ChatService.class);
		shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), ChatService.class), chat.onBind(null));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(page);
		TestSupport.idleUntil(() -> true, 0);
		return main;
	}

	/** Ends the chat connection main() started; for @After. */
	static void close() {
		if (chat != null)
			chat.onDestroy();
		chat = null;
	}

	/** Taps the row of the menu list whose item has this id. */
	static void tapRow(View root, int listId, int itemId) {
		ListView list = (ListView) root.findViewById(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((MoreObject) list.getAdapter().getItem(i)).getId() == itemId)
				list.getAdapter().getView(i, null, list).performClick();
	}

	/** More, edit profile, then the entry with this id (41 info ... 47 blocked users). */
	static MainActivity editProfile(int entry) {
		MainActivity main = main(4);
		tapRow(page(main, MoreFragment.class), R.id.list_more, 53);
		TestSupport.idleUntil(() -> main.findViewById(R.id.list_edit_profile) != null, 20000);
		tapRow(page(main, EditProfileFragment.class), R.id.list_edit_profile, entry);
		TestSupport.idleUntil(() -> true, 0);
		return main;
	}

	/** Both users like each other. */
	static void match(JSONObject a, JSONObject b) throws Exception {
		api("voteUser", "user_id", a.getString("id"), "voted_user_id", b.getString("id"), "type", "like");
		api("voteUser", "user_id", b.getString("id"), "voted_user_id", a.getString("id"), "type", "like");
	}

	/** The view of the first added fragment of this type. */
	static View page(MainActivity main, Class<? extends Fragment> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (type.isInstance(f) && f.getView() != null)
				return f.getView();
		throw new AssertionError("no " + type.getSimpleName());
	}
}
