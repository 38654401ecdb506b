package com.drarevo.becool.account;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevo.becool.R;
import com.drarevo.becool.function.UserSession;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Users on the running web API, and a host screen, for the account tests. */
public final class AccountTestSupport {
	private AccountTestSupport() {
	}

	/** A 1x1 PNG, accepted by the web API as a photo. */
	public static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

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

	/** Posts the form (name, value, ...) to a web API method and returns its reply. */
	public static JSONObject api(String method, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2)
			body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(form[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(
				RuntimeEnvironment.getApplication().getString(R.string.webservice_url_v3) + method).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		InputStream in = c.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;)
			out.write(b, 0, n);
		in.close();
		return new JSONObject(out.toString("UTF-8"));
	}

	public static String newEmail(String name) {
		return name.toLowerCase() + System.nanoTime() + "@example.com";
	}

	/**
	 * A user with e-mail, birth date and a photo, as after the three sign-up steps: the web API's
	 * reply with user and photos.
	 */
	public static JSONObject completeUser(String email, String password, String firstname) throws Exception {
		String id = api("register", "email", email, "password", password, "firstname", firstname, "gender", "female")
				.getJSONObject("user").getString("id");
		api("updateEmail", "user_id", id, "email", email, "birthdate", "17-05-1995");
		return api("updatePhoto", "user_id", id, "primary", "yes", "photo", PHOTO);
	}

	/** Stores the user in the session as a login does. */
	public static UserSession signIn(JSONObject user) throws Exception {
		UserSession session = new UserSession(RuntimeEnvironment.getApplication());
		session.setUserId(user.getString("id"));
		session.setFirstname(user.getString("firstname"));
		session.setGender(user.getString("gender"));
		session.markLoggedIn();
		return session;
	}

	/** The text of the message dialog shown last, or null. */
	public static String shownMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing())
			return null;
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}
}
