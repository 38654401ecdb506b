// Stand-in for the social sign-in service (not rebuilt): the account it signs in as.
// The account is described in account.properties in the folder named by the system property
// "social.dir" or else the environment variable SOCIAL_DIR (default: stubs/social, relative to the
// working directory). Its albums are the folders under albums/ there, their photos the image files
// in them, and pictures/<profile id>.png a profile picture. The session (an access token made at
// sign-in) is kept in the app's preferences. Replies reach the listeners on the main thread.
package com.sromku.simple.fb;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.function.Consumer;

import com.sromku.simple.fb.entities.Album;
import com.sromku.simple.fb.entities.Location;
import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.entities.Profile;

public final class SocialAccount {
	private final SharedPreferences prefs;

	public SocialAccount(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("social_session", Context.MODE_PRIVATE);
	}

	private static File folder() {
		String dir = System.getProperty("social.dir", System.getenv("SOCIAL_DIR"));
		return new File(dir != null ? dir : "stubs/social");
	}

	public static void post(Runnable reply) {
		new Handler(Looper.getMainLooper()).post(reply);
	}

	/** Reads a reply from the account's files. */
	public interface Read<T> {
		T read() throws IOException;
	}

	/**
	 * On the main thread, hands what read gives to done; while signed out, or when read fails, hands
	 * the reason to failed instead.
	 */
	public <T> void reply(Read<T> read, Consumer<T> done, Consumer<String> failed) {
		post(() -> {
			T value;
			try {
				if (!signedIn())
					throw new IOException("not signed in");
				value = read.read();
			} catch (IOException ex) {
				failed.accept(ex.toString());
				return;
			}
			done.accept(value);
		});
	}

	public String accessToken() {
		return prefs.getString("access_token", null);
	}

	public boolean signedIn() {
		return accessToken() != null;
	}

	public void signIn() throws IOException {
		settings();
		prefs.edit().putString("access_token", UUID.randomUUID().toString().replace("-", "")).commit();
	}

	public void signOut() {
		prefs.edit().remove("access_token").commit();
	}

	Properties settings() throws IOException {
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(new File(folder(), "account.properties"))) {
			settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		return settings;
	}

	public Profile profile() throws IOException {
		Properties p = settings();
		String id = p.getProperty("id");
		String first = p.getProperty("first_name");
		String last = p.getProperty("last_name");
		String place = p.getProperty("location");
		return new Profile(id, first + " " + last, first, last, p.getProperty("gender"), p.getProperty("birthday"),
				p.getProperty("email"), place == null ? null : new Location(place), picture(id));
	}

	/** friends=id First Last, id First Last, ... */
	public List<Profile> friends() throws IOException {
		List<Profile> friends = new ArrayList<Profile>();
		for (String entry : settings().getProperty("friends", "").split(",")) {
			String[] parts = entry.trim().split(" ", 3);
			if (parts.length < 2) {
				continue;
			}
			String last = parts.length > 2 ? parts[2] : "";
			String name = (parts[1] + " " + last).trim();
			friends.add(new Profile(parts[0], name, parts[1], last, null, null, null, null, picture(parts[0])));
		}
		return friends;
	}

	public List<Album> albums() throws IOException {
		Properties p = settings();
		List<Album> albums = new ArrayList<Album>();
		File[] dirs = new File(folder(), "albums").listFiles(File::isDirectory);
		if (dirs == null) {
			return albums;
		}
		Arrays.sort(dirs);
		for (File dir : dirs) {
			File[] photos = images(dir);
			String cover = photos.length == 0 ? null : photos[0].getName().replaceFirst("\\.[^.]*$", "");
			albums.add(new Album(dir.getName(), p.getProperty("album." + dir.getName() + ".name", dir.getName()), cover));
		}
		return albums;
	}

	public List<Photo> photos(String albumId) throws IOException {
		File dir = new File(new File(folder(), "albums"), String.valueOf(albumId));
		if (!dir.isDirectory()) {
			throw new FileNotFoundException("no album " + albumId);
		}
		List<Photo> photos = new ArrayList<Photo>();
		for (File file : images(dir)) {
			String url = Uri.fromFile(file.getAbsoluteFile()).toString();
			photos.add(new Photo(url, url));
		}
		return photos;
	}

	private static File[] images(File dir) {
		File[] files = dir.listFiles((d, name) -> name.matches("(?i).*\\.(png|jpe?g)"));
		Arrays.sort(files);
		return files;
	}

	private static String picture(String id) {
		File file = new File(new File(folder(), "pictures"), id + ".png");
		return file.isFile() ? Uri.fromFile(file.getAbsoluteFile()).toString() : null;
	}
}
