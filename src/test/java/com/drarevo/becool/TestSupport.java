package com.drarevo.becool;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevo.becool.chat.services.ChatService;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.object.MoreObject;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Shared by the tests: users on the running web API signed in as the app would, screens to host,
 * and waits for work that ends on the main thread (web API replies, chat).
 */
public final class TestSupport {
	private TestSupport() {
	}

	/** The password of every user made here. */
	public static final String PASSWORD = "secret1";

	public static Application application() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until cond holds; fails after timeoutMs. */
	public static void idleUntil(BooleanSupplier cond, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not reached in " + timeoutMs + " ms");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Posts the form (name, value, ...) to a web API method and returns its reply. */
	public static JSONObject api(String method, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2)
			body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(form[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(application().getString(R.string.webservice_url_v3) + method)
				.openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		try (InputStream in = c.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		}
	}

	/** A JPEG picture as the app uploads it (base64). */
	public static String jpeg() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	/** Where the next users live: a new place per test keeps other tests' users out of reach. */
	static double latitude, longitude;

	public static void newPlace() {
		latitude = -60 + Math.random() * 120;
		longitude = -170 + Math.random() * 340;
	}

	public static String newEmail(String firstname) {
		return firstname.toLowerCase() + System.nanoTime() + "@example.com";
	}

	/** A new user (with its chat account) as sign-up leaves it, km kilometres north of the place. */
	public static JSONObject register(String firstname, String gender, double km) throws Exception {
		return api("register", "email", newEmail(firstname), "password", PASSWORD, "firstname", firstname, "gender", gender,
				"lat", "" + (latitude + km / 111.2), "lng", "" + longitude).getJSONObject("user");
	}

	/** A new user who also went through profile steps 2 (birth date) and 3 (photo). */
	public static JSONObject user(String firstname, String gender, double km) throws Exception {
		JSONObject user = register(firstname, gender, km);
		String id = user.getString("id");
		api("updateEmail", "user_id", id, "email", user.getString("email"), "birthdate", "1995-05-05");
		return api("updatePhoto", "user_id", id, "primary", "yes", "photo", jpeg()).getJSONObject("user");
	}

	/** Both users like each other. */
	public static void match(JSONObject a, JSONObject b) throws Exception {
		api("voteUser", "user_id", a.getString("id"), "voted_user_id", b.getString("id"), "type", "like");
		api("voteUser", "user_id", b.getString("id"), "voted_user_id", a.getString("id"), "type", "like");
	}

	/** Stores the user in the app's session as a login does. */
	public static UserSession signIn(JSONObject user) throws Exception {
		UserSession session = new UserSession(application());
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
	public static void location() {
		LocationManager lm = (LocationManager) application().getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			shadowOf(lm).setProviderEnabled(provider, true);
			Location fix = new Location(provider);
			fix.setLatitude(latitude);
			fix.setLongitude(longitude);
			fix.setTime(System.currentTimeMillis());
			shadowOf(lm).simulateLocation(fix);
		}
	}

	public static ChatService chatService;
	public static ActivityController<MainActivity> mainController;

	/** The chat service that the app's activities bind to in this test. */
	public static ChatService bindChatService() {
		chatService = Robolectric.setupService(ChatService.class);
		shadowOf(application()).setComponentNameAndServiceForBindService(
				new ComponentName(application(), ChatService.class), chatService.onBind(null));
		return chatService;
	}

	/** The main screen on the given page, bound to the app's chat service. */
	public static MainActivity mainScreen(int page) {
		bindChatService();
		mainController = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = mainController.get();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(page);
		idleUntil(() -> true, 0);
		return main;
	}

	/** Ends the chat connection of the bound chat service; for @After. */
	public static void closeChat() {
		if (chatService != null)
			chatService.onDestroy();
		chatService = null;
	}

	/** Stands in for the app's content frame (R.id.frame_root) around one screen. */
	public static class Host extends AppCompatActivity {
		@Override
		protected void onCreate(Bundle state) {
			setTheme(R.style.AppTheme);
			super.onCreate(state);
			FrameLayout frame = new FrameLayout(this);
			frame.setId(R.id.frame_root);
			setContentView(frame);
		}
	}

	/** Shows the fragment in R.id.frame_root of a new Host. */
	public static Host show(Fragment fragment) {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(R.id.frame_root, fragment, "screen").commitNow();
		return host;
	}

	/** The fragment in the pager of the login screen. */
	public static Fragment signupPage(SignupActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.pager);
	}

	/** The view of the first added fragment of this type. */
	public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments())
			if (type.isInstance(f) && f.getView() != null)
				return f.getView();
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The row at position, as the list's adapter builds it. */
	public static View rowView(AbsListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps the row of the menu list whose item has this id. */
	public static void tapRow(ListView list, int itemId) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((MoreObject) list.getAdapter().getItem(i)).getId() == itemId)
				rowView(list, i).performClick();
	}

	/** The text of the message dialog shown last, or null. */
	public static String shownMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing())
			return null;
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	/** Puts a picture of this size in the gallery app (its provider at this authority). */
	public static void galleryHolds(String authority, int width, int height) throws Exception {
		File picture = new File(application().getCacheDir(), "gallery.jpg");
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		Gallery.path = picture.getPath();
		Robolectric.setupContentProvider(Gallery.class, authority);
	}

	/** The gallery app's media store: one picture, stored at path. */
	public static class Gallery extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
