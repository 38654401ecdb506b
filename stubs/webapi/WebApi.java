// Replacement for the app's web API, which can't be had: a small HTTP server of its own (JDK only).
// The app POSTs form fields to <base>/<method>; every reply is HTTP 200 with the JSON envelope the
// app reads (status, code, message, and payload keys named after the app's object fields), computed
// from data stored under WEBAPI_DATA (db.json, photos/). Seed data: stubs/webapi/seed.json.
// Each new user gets a chat account on prosody (prosodyctl). Start: bash stubs/webapi/start.sh.
// Settings (env): WEBAPI_PORT (18080), WEBAPI_DATA (target/webapi-data), WEBAPI_SEED,
// WEBAPI_XMPP_DOMAIN (127.0.0.1), PROSODY_CFG (stubs/prosody/prosody.cfg.lua), PROSODY_DATA.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.*;
import javax.imageio.ImageIO;

/**
 * All state is static and is touched only from the server thread: db holds the changing tables
 * (users, photos, votes, blocks, reports, content_votes, resets, seq), and seed holds the
 * read-only lists (schools, events, items) that handlers look up.
 */
public class WebApi {
	/**
	 * base is the URL prefix put into photo, image and info links. domain is the chat domain given
	 * to clients and used to name chat accounts.
	 */
	static String base, domain, prosodyCfg;
	static Path dataDir, photoDir;
	static Map<String, Object> seed;
	/**
	 * Maps each table name to its rows. Every value in a row is a String, so ids, flags and counts
	 * are stored as text such as "1".
	 */
	static Map<String, List<Map<String, String>>> db = new LinkedHashMap<>();
	/**
	 * Source for password salts, chat passwords and reset codes.
	 */
	static final SecureRandom RND = new SecureRandom();

	/**
	 * An empty variable counts as unset, so WEBAPI_PORT= still falls back to 18080.
	 */
	static String env(String k, String d) {
		String v = System.getenv(k);
		return v == null || v.isEmpty() ? d : v;
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(env("WEBAPI_PORT", "18080"));
		// The server binds only to the loopback address on this port, and base is built from the
		// same two parts, so every link in a reply points back here.
		base = "http://127.0.0.1:" + port;
		domain = env("WEBAPI_XMPP_DOMAIN", "127.0.0.1");
		prosodyCfg = env("PROSODY_CFG", "stubs/prosody/prosody.cfg.lua");
		dataDir = Path.of(env("WEBAPI_DATA", "target/webapi-data"));
		photoDir = dataDir.resolve("photos");
		// Also creates dataDir, which save and the reset outbox write into.
		Files.createDirectories(photoDir);
		// The seed is re-read on each start. A missing seed file makes readString throw, which
		// ends main.
		seed = (Map<String, Object>) new Parser(Files.readString(Path.of(env("WEBAPI_SEED", "stubs/webapi/seed.json")))).value();
		Path dbFile = dataDir.resolve("db.json");
		// Without db.json the tables start empty, and the first API call's save creates the file.
		if (Files.exists(dbFile))
			db = (Map<String, List<Map<String, String>>>) new Parser(Files.readString(dbFile)).value();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		// The context "/" matches every path, so handle alone picks the kind of reply from the
		// path.
		server.createContext("/", WebApi::handle);
		server.setExecutor(null); // one request at a time, on the server's own thread
		server.start();
		System.out.println("web API replacement on " + base + "/, data in " + dataDir.toAbsolutePath());
	}

	// ---- HTTP ------------------------------------------------------------------------------

	static void handle(HttpExchange x) throws IOException {
		// name is the last path segment: /api/login gives login and /photos/12.jpg gives 12.jpg.
		// API methods are chosen by this segment alone, whatever precedes it.
		String path = x.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		try {
			// The pattern admits only letters, digits, underscore and dot, so the name cannot
			// contain a slash. Files are sent as image/jpeg whatever bytes they hold.
			if (path.startsWith("/photos/") && name.matches("[\\w.]+") && Files.exists(photoDir.resolve(name))) {
				send(x, 200, "image/jpeg", Files.readAllBytes(photoDir.resolve(name)));
			} else if (path.startsWith("/img/")) {
				// Any name under /img/ gets a generated tile; no file is looked up.
				send(x, 200, "image/png", tile(name));
			} else if (path.startsWith("/info/") && item(name) != null) {
				Map<String, String> it = item(name);
				// A plain page with the item's adi, its rating and its share_text if it has one.
				// This page is the info_url that lifestyle hands out.
				send(x, 200, "text/html; charset=utf-8", ("<html><head><title>" + it.get("adi") + "</title></head><body><h1>"
						+ it.get("adi") + "</h1><p>" + it.get("rating") + "</p><p>" + orEmpty(it.get("share_text")) + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/privacy")) {
				send(x, 200, "text/html; charset=utf-8", PRIVACY.getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/photos/")) {
				send(x, 404, "text/plain", "not found".getBytes());
			} else {
				// Everything else is an API call. p starts empty so that the log line can still
				// print when reading the body throws.
				Map<String, String> p = new HashMap<>();
				Map<String, Object> reply;
				try {
					p = params(x);
					reply = api(name, p);
				} catch (IllegalArgumentException e) {
					reply = result(false, e.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					reply = result(false, "Sunucu hatası: " + e);
				}
				// The whole db is rewritten after each API call, including failed calls and plain
				// reads. If the save throws, the outer catch answers 500 in place of the JSON
				// reply.
				save();
				System.out.println(x.getRequestMethod() + " " + path + " user_id=" + p.get("user_id") + " -> " + reply.get("status"));
				send(x, 200, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			// Any failure outside the API branch, a failed save included, becomes a 500 with the
			// exception text.
			e.printStackTrace();
			send(x, 500, "text/plain", e.toString().getBytes());
		}
	}

	static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		// For sendResponseHeaders, -1 means no body and 0 would mean a chunked body of unknown
		// length, so an empty body is announced as -1.
		x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(body);
		}
	}

	/** The form fields of the request body. */
	static Map<String, String> params(HttpExchange x) throws IOException {
		// Only the urlencoded body is read; query-string parameters are ignored.
		Map<String, String> p = new HashMap<>();
		String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String kv : body.split("&")) {
			// e > 0 drops pairs that have no '=' or an empty key. Only the first '=' splits, so
			// a=b=c gives key a the value b=c. A repeated key keeps its last value, and URLDecoder
			// turns '+' into a space.
			int e = kv.indexOf('=');
			if (e > 0)
				p.put(URLDecoder.decode(kv.substring(0, e), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
		}
		return p;
	}

	static byte[] tile(String name) throws IOException {
		// A 200x200 PNG whose colour comes from the name's hash, so the same name gives the same
		// tile on every request.
		BufferedImage im = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = im.createGraphics();
		// ORing with 0x404040 sets a bit in each of the red, green and blue bytes, so each channel
		// is at least 0x40. Color(int) ignores the top byte, so the tile is opaque.
		g.setColor(new Color(name.hashCode() | 0x404040));
		g.fillRect(0, 0, 200, 200);
		g.setColor(Color.WHITE);
		// The 80-pixel circle at 60,60 is centred on the tile: 60 + 80/2 = 100.
		g.fillOval(60, 60, 80, 80);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(im, "png", out);
		return out.toByteArray();
	}

	// ---- the API ----------------------------------------------------------------------------

	static Map<String, Object> api(String m, Map<String, String> p) throws Exception {
		// Calls wrapped in withUser first resolve the caller from user_id and fail with an
		// unknown-user reply otherwise. The others take no such check. Each reply carries status,
		// code and message, plus the payload keys the app reads.
		switch (m) {
		case "register": return register(p);
		case "registerSocial": return registerSocial(p);
		case "login": return login(p);
		case "updateEmail": return withUser(p, u -> updateEmail(u, p));
		case "updatePhoto": return withUser(p, u -> updatePhoto(u, p));
		// The photo is looked up by photo_id alone, outside withUser.
		case "removePhoto": return removePhoto(p);
		case "primaryPhoto": return primaryPhoto(p);
		case "getProfile": return getProfile(p);
		case "getHashtags": return withUser(p, u -> result(true, "", "hashtags", hashtags(u)));
		case "createHashtags": return withUser(p, u -> createHashtags(u, p));
		case "getSchools": return result(true, "", "schools", sorted(seedList("schools"), "name"));
		case "submitSchool": return withUser(p, u -> submitSchool(u, p));
		// An empty school means no school filter.
		case "getLeaderboard": return leaderboard(p, "");
		case "filterLeaderboard": return leaderboard(p, orEmpty(p.get("school_id")));
		case "meetv3": return withUser(p, u -> meet(u, p));
		case "voteUser": return withUser(p, u -> voteUser(u, p));
		// getCoolMatches and getChatList share matches(); the flag only picks the shape of each
		// row.
		case "getCoolMatches": return withUser(p, u -> result(true, "", "matches", matches(u, false)));
		case "getChatList": return withUser(p, u -> result(true, "", "chats", matches(u, true)));
		case "getBlacklist": return withUser(p, u -> result(true, "", "blacklists", blacklist(u)));
		case "removeBlocked": return withUser(p, u -> removeBlocked(u, p));
		// Both a report and a block store a block; the source records which of the two made it,
		// and a report also adds a report row.
		case "getReportUser": return withUser(p, u -> block(u, p.get("reported_user_id"), "report"));
		case "getBlockUser": return withUser(p, u -> block(u, p.get("blocked_user_id"), "chat"));
		case "updatePassword": return withUser(p, u -> updatePassword(u, p));
		// user_events holds one entry whose value and userEvent are both the caller's event id, or
		// "" when the caller has none.
		case "getEvents": return withUser(p, u -> result(true, "", "events", events(), "user_events",
				List.of(Map.of("value", orEmpty(u.get("event_id")), "userEvent", orEmpty(u.get("event_id"))))));
		case "joinEvent": return withUser(p, u -> joinEvent(u, p));
		case "getLifestylev1": return lifestyle(p);
		case "voteEvent": return withUser(p, u -> voteEvent(u, p));
		// Only the push token stored by device() is cleared; the account and its data stay.
		case "logout": return withUser(p, u -> { u.put("token", ""); return result(true, "Çıkış yaptınız."); });
		case "getDeleteUser": return withUser(p, WebApi::deleteUser);
		case "forgotPassword": return forgotPassword(p);
		case "resetPassword": return resetPassword(p);
		case "updateInfo": return withUser(p, u -> updateInfo(u, p));
		// Chat images are named chat_1, chat_2 and so on from their own counter in seq, apart from
		// photo ids, and no table records them.
		case "uploadChatImage": return withUser(p, u -> result(true, "Resim yüklendi.", "photo", base + "/photos/" + storePhoto(p, "chat_" + nextId("chat_images"))));
		// An unknown method still gets HTTP 200, with status false.
		default: return result(false, "Bilinmeyen metot: " + m);
		}
	}

	/**
	 * Lets handler bodies passed to withUser throw checked exceptions, which handle turns into
	 * failure replies.
	 */
	interface UserCall {
		Map<String, Object> run(Map<String, String> u) throws Exception;
	}

	static Map<String, Object> withUser(Map<String, String> p, UserCall c) throws Exception {
		// A missing user_id becomes "", which matches only a user row whose id is empty.
		Map<String, String> u = one("users", "id", orEmpty(p.get("user_id")));
		return u == null ? result(false, "Bilinmeyen kullanıcı.") : c.run(u);
	}

	/**
	 * Sign-up by e-mail. Missing or invalid input answers code 300, while an address already in
	 * use answers code 0 with status false.
	 */
	static Map<String, Object> register(Map<String, String> p) {
		String email = email(p);
		if (!isEmail(email) || blank(p.get("password")) || blank(p.get("firstname")))
			return code300("Lütfen e-posta, şifre ve adınızı girin.");
		if (one("users", "email", email) != null)
			return result(false, "Bu e-posta adresi zaten kayıtlı.");
		// newUser has already added the row and requested the chat account. The password hash is
		// put into that same map object, so it is stored too.
		Map<String, String> u = newUser(p, email);
		u.put("password", hash(p.get("password")));
		// The reply has the same shape as login's, with the user's own fields and photos.
		return routing(u, "Hoş geldin, " + u.get("firstname") + "!");
	}

	/**
	 * Finds the account by facebook_id first, then by e-mail, and creates one only when both
	 * lookups miss.
	 */
	static Map<String, Object> registerSocial(Map<String, String> p) {
		String email = email(p), fb = orEmpty(p.get("facebook_id"));
		if (fb.isEmpty() && email.isEmpty())
			return code300("Sosyal girişten hesap bilgisi gelmedi.");
		// An empty facebook_id skips that lookup, so the match falls to the e-mail.
		Map<String, String> u = fb.isEmpty() ? null : one("users", "oauth_uid", fb);
		if (u == null && !email.isEmpty())
			u = one("users", "email", email);
		if (u == null) {
			u = newUser(p, email);
			// The birthdate from the social profile is stored, and marked approved, only for a new
			// account. An existing account keeps its own birthdate.
			String birthdate = date(p.get("birthdate"));
			if (birthdate != null) {
				u.put("birthdate", birthdate);
				u.put("birthdate_approval", "1");
			}
			u.put("facebook_friends", orEmpty(p.get("facebook_friends")));
		}
		// Set on each social login, so an account found by e-mail becomes linked to this
		// facebook_id. An empty id overwrites the link with "".
		u.put("oauth_uid", fb);
		device(u, p);
		return routing(u, "Hoş geldin, " + u.get("firstname") + "!");
	}

	/**
	 * Logs in by e-mail and password.
	 */
	static Map<String, Object> login(Map<String, String> p) {
		String email = email(p);
		if (email.isEmpty() || blank(p.get("password")))
			return code300("Lütfen e-posta ve şifrenizi girin.");
		Map<String, String> u = one("users", "email", email);
		// The same message is given for an unknown address and a wrong password. An account with
		// no stored password, such as one made by social sign-in, fails here because checkPassword
		// needs a hash.
		if (u == null || !checkPassword(u, p.get("password")))
			return result(false, "E-posta veya şifre hatalı.");
		// Device fields and the push token are refreshed on each login.
		device(u, p);
		return routing(u, "Tekrar hoş geldin, " + u.get("firstname") + "!");
	}

	/**
	 * Completes a profile. It needs a valid e-mail and a past birthdate in any format that date()
	 * reads, and it then marks the birthdate approved, which complete() requires.
	 */
	static Map<String, Object> updateEmail(Map<String, String> u, Map<String, String> p) {
		String email = email(p), birthdate = date(p.get("birthdate"));
		if (!isEmail(email) || birthdate == null)
			return code300("Lütfen geçerli bir e-posta adresi ve doğum tarihi girin.");
		Map<String, String> other = one("users", "email", email);
		// This is an identity comparison, so keeping one's own address passes and only another
		// account's row blocks it.
		if (other != null && other != u)
			return result(false, "Bu e-posta adresi zaten kayıtlı.");
		u.put("email", email);
		u.put("birthdate", birthdate);
		u.put("birthdate_approval", "1");
		return routing(u, "Bilgileriniz kaydedildi.");
	}

	static Map<String, Object> updatePhoto(Map<String, String> u, Map<String, String> p) throws IOException {
		List<Map<String, String>> photos = photosOf(u.get("id"));
		// Six is the cap, so a seventh upload fails before any image data is decoded.
		if (photos.size() >= 6)
			return result(false, "En fazla 6 fotoğrafınız olabilir. Önce birini silin.");
		if (blank(p.get("photo")))
			return result(false, "Fotoğraf gönderilmedi.");
		// The id is taken before storePhoto runs. If the data is not an image, storePhoto throws
		// and that id stays unused, since nextId never hands it out again.
		String id = nextId("photos"), file = storePhoto(p, id);
		// A user's first photo becomes primary. A later one becomes primary only with primary=yes,
		// and then the flag is first cleared on all the others.
		boolean primary = "yes".equals(p.get("primary")) || photos.isEmpty();
		if (primary)
			photos.forEach(ph -> ph.put("primary", "0"));
		tableRows("photos").add(row("id", id, "user_id", u.get("id"), "file", file, "primary", primary ? "1" : "0", "created", now()));
		return routing(u, "Fotoğrafınız kaydedildi.");
	}

	static String storePhoto(Map<String, String> p, String name) throws IOException {
		// The MIME decoder skips line breaks and any other characters outside the base64 alphabet,
		// so wrapped base64 decodes as one block.
		byte[] data = Base64.getMimeDecoder().decode(orEmpty(p.get("photo")));
		// ImageIO.read gives null when no installed reader recognises the bytes. Bytes it does
		// recognise are written unchanged under a .jpg name, so a PNG stays a PNG inside.
		if (ImageIO.read(new ByteArrayInputStream(data)) == null)
			throw new IllegalArgumentException("Bu bir resim değil.");
		Files.write(photoDir.resolve(name + ".jpg"), data);
		return name + ".jpg";
	}

	static Map<String, Object> removePhoto(Map<String, String> p) throws IOException {
		Map<String, String> ph = one("photos", "id", orEmpty(p.get("photo_id")));
		if (ph == null)
			return result(false, "Bilinmeyen fotoğraf.");
		// The row is removed before the file is deleted; a file that is already gone is not an
		// error.
		tableRows("photos").remove(ph);
		Files.deleteIfExists(photoDir.resolve(ph.get("file")));
		// photosOf sorts primary first and then by id. After a primary is removed, none of the
		// rest is primary, so the one with the lowest id gets the flag: removing primary photo 5
		// from 3, 5 and 9 makes 3 primary.
		List<Map<String, String>> rest = photosOf(ph.get("user_id"));
		if ("1".equals(ph.get("primary")) && !rest.isEmpty())
			rest.get(0).put("primary", "1");
		return result(true, "Fotoğraf silindi.");
	}

	static Map<String, Object> primaryPhoto(Map<String, String> p) {
		// Both photo_id and user_id must match, so this promotes only a photo belonging to the
		// given user_id.
		Map<String, String> ph = one("photos", "id", orEmpty(p.get("photo_id")), "user_id", orEmpty(p.get("user_id")));
		if (ph == null)
			return result(false, "Bilinmeyen fotoğraf.");
		// Clears the flag on each of the owner's photos, including ph, which is then set again.
		photosOf(ph.get("user_id")).forEach(o -> o.put("primary", "0"));
		ph.put("primary", "1");
		return result(true, "Profil fotoğrafı değiştirildi.");
	}

	/**
	 * Returns any user's profile by user_id with no caller check. Because own is false, the e-mail
	 * and chat password come back blank.
	 */
	static Map<String, Object> getProfile(Map<String, String> p) {
		Map<String, String> u = one("users", "id", orEmpty(p.get("user_id")));
		if (u == null)
			return result(false, "Bu kullanıcı artık yok.");
		return result(true, "", "user", user(u, false), "photos", photos(u.get("id")), "hashtags", hashtags(u));
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> createHashtags(Map<String, String> u, Map<String, String> p) {
		String raw = orEmpty(p.get("hashtags")).trim();
		// Accepts a JSON array or a comma-separated list. For "#a, b c,a,,d" the parts "#a", " b
		// c", "a", "" and "d" give "a", which is kept; "b c", which is dropped for its space; "a",
		// which is dropped as a duplicate; "", which is dropped; and "d", which is kept. The
		// result is "a,d", and at most five tags are kept.
		List<Object> in = raw.startsWith("[") ? (List<Object>) new Parser(raw).value() : new ArrayList<>(Arrays.asList(raw.split(",")));
		List<String> tags = new ArrayList<>();
		for (Object o : in) {
			String h = String.valueOf(o).trim().replace("#", "");
			if (!h.isEmpty() && !h.matches(".*[\\s,].*") && tags.size() < 5 && !tags.contains(h))
				tags.add(h);
		}
		// Tags are stored comma-joined, which is why commas and blanks inside a tag are rejected
		// above.
		u.put("hashtags", String.join(",", tags));
		return result(true, "Hashtagleriniz kaydedildi.", "hashtags", hashtags(u));
	}

	static List<Object> hashtags(Map<String, String> u) {
		List<Object> l = new ArrayList<>();
		// "".split(",") gives one empty string, which the isEmpty check drops, so a user without
		// tags gets an empty list.
		for (String h : orEmpty(u.get("hashtags")).split(","))
			if (!h.isEmpty())
				l.add(Map.of("hashtag", h));
		return l;
	}

	static Map<String, Object> submitSchool(Map<String, String> u, Map<String, String> p) {
		// Only ids in the seed's school list are accepted.
		Map<String, String> school = find(seedList("schools"), "id", orEmpty(p.get("school_id")));
		if (school == null)
			return result(false, "Bilinmeyen okul.");
		u.put("school_id", school.get("id"));
		return result(true, "Okulunuz kaydedildi: " + school.get("name"));
	}

	/**
	 * Ranks complete users by the number of likes they have received and keeps the top 50. The
	 * list can be narrowed by gender and school.
	 */
	static Map<String, Object> leaderboard(Map<String, String> p, String school) {
		String gender = orEmpty(p.get("gender"));
		List<Map<String, String>> users = new ArrayList<>();
		for (Map<String, String> u : tableRows("users"))
			if (complete(u) && (gender.isEmpty() || gender.equals(u.get("gender"))) && (school.isEmpty() || school.equals(u.get("school_id"))))
				users.add(u);
		// Counts are negated to sort in descending order. List.sort is stable, so users with equal
		// counts keep their table order.
		users.sort(Comparator.comparingInt(u -> -all("votes", "voted_user_id", u.get("id"), "type", "like").size()));
		List<Object> rows = new ArrayList<>();
		for (Map<String, String> u : users.subList(0, Math.min(50, users.size())))
			rows.add(map("users", u.get("id"), "firstname", u.get("firstname"), "age", age(u), "url", photoUrl(u.get("id"))));
		return result(true, "", "leaderboards", rows);
	}

	static Map<String, Object> meet(Map<String, String> u, Map<String, String> p) {
		// The caller's own position is updated first, so distances use the lat and lng sent with
		// this request.
		position(u, p);
		// With no distance field there is in effect no limit, and missing age bounds mean 0 to
		// 999.
		double max = num(p.get("distance"), 1e9), minAge = num(p.get("min_age"), 0), maxAge = num(p.get("max_age"), 999);
		String gender = orEmpty(p.get("gender")), me = u.get("id");
		Set<String> voted = new HashSet<>();
		all("votes", "user_id", me).forEach(v -> voted.add(v.get("voted_user_id")));
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> o : tableRows("users")) {
			String id = o.get("id");
			// Skips the caller, anyone the caller has already voted on (like or dislike), anyone
			// blocked in either direction, incomplete profiles and the wrong gender.
			if (id.equals(me) || voted.contains(id) || blocked(me, id) || !complete(o) || !gender.isEmpty() && !gender.equals(o.get("gender")))
				continue;
			int age = Integer.parseInt(age(o));
			// km returns NaN when either side has no position, and NaN <= max is false. So users
			// without a position never appear, and nobody appears while the caller has none.
			if (age >= minAge && age <= maxAge && km(u, o) <= max)
				found.add(o);
		}
		// Nearest first. The distance is recomputed for each comparison.
		found.sort(Comparator.comparingDouble(o -> km(u, o)));
		List<Object> rows = new ArrayList<>();
		for (Map<String, String> o : page(found, p)) {
			Map<String, Object> j = user(o, false);
			double d = km(u, o);
			// Under 1 km reads "< 1 km"; otherwise the distance is rounded, so 2.6 gives "3 km".
			j.put("distance", d < 1 ? "< 1 km" : Math.round(d) + " km");
			rows.add(j);
		}
		// An empty page is reported as status false with a message.
		return rows.isEmpty() ? result(false, "Şu an çevrenizde yeni kimse yok.") : result(true, "", "users", rows);
	}

	/** The rows from the "offset" field on, at most "limit" (100 when not given) of them. */
	static <T> List<T> page(List<T> l, Map<String, String> p) {
		// The fields are parsed as numbers and truncated to int. With 250 rows, offset 200 gives
		// rows 200 to 249, and offset 300 gives an empty list because both ends are clamped to
		// 250.
		int offset = (int) num(p.get("offset"), 0), limit = (int) num(p.get("limit"), 100);
		return l.subList(Math.min(offset, l.size()), Math.min(offset + limit, l.size()));
	}

	static double km(Map<String, String> a, Map<String, String> b) {
		Double la1 = num(a.get("lat")), lo1 = num(a.get("lng")), la2 = num(b.get("lat")), lo2 = num(b.get("lng"));
		if (la1 == null || lo1 == null || la2 == null || lo2 == null)
			return Double.NaN;
		// Haversine great-circle distance on a sphere with radius 6371 km.
		double dLat = Math.toRadians(la2 - la1), dLon = Math.toRadians(lo2 - lo1);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(h));
	}

	static Map<String, Object> voteUser(Map<String, String> u, Map<String, String> p) {
		Map<String, String> o = one("users", "id", orEmpty(p.get("voted_user_id")));
		// An identity check, so voting for oneself fails like an unknown user.
		if (o == null || o == u)
			return result(false, "Bilinmeyen kullanıcı.");
		// Any type other than "like" is stored as a dislike.
		String me = u.get("id"), other = o.get("id"), type = "like".equals(p.get("type")) ? "like" : "dislike";
		// There is one vote row per ordered pair, so voting again overwrites the type, environment
		// and time.
		Map<String, String> v = one("votes", "user_id", me, "voted_user_id", other);
		// Read before the row is overwritten, so liking an already-liked user again does not
		// announce a match a second time.
		boolean wasLike = v != null && "like".equals(v.get("type"));
		if (v == null)
			tableRows("votes").add(v = row("user_id", me, "voted_user_id", other));
		v.putAll(row("type", type, "environment", orEmpty(p.get("environment")), "created", now()));
		List<Object> photos = photos(other);
		// A match needs a new like, a like back from the other user, no block in either direction
		// and at least one photo of the other user.
		if ("like".equals(type) && !wasLike && one("votes", "user_id", other, "voted_user_id", me, "type", "like") != null
				&& !blocked(me, other) && !photos.isEmpty())
			return result(true, o.get("firstname") + " ile eşleştiniz!", "photos", photos, "users", List.of(user(o, false)));
		// Here status reports whether a match happened, not whether the vote was saved. The vote
		// is kept even when status is false.
		return result(false, "Oyunuz kaydedildi.");
	}

	/** The caller's mutual likes, newest match first: cool-match rows or chat-list rows. */
	static List<Object> matches(Map<String, String> u, boolean chats) {
		String me = u.get("id");
		List<Map<String, String>> found = new ArrayList<>();
		// Walks the caller's likes and keeps those liked back by users who still exist and are not
		// blocked either way.
		for (Map<String, String> v : all("votes", "user_id", me, "type", "like")) {
			Map<String, String> back = one("votes", "user_id", v.get("voted_user_id"), "voted_user_id", me, "type", "like");
			Map<String, String> o = one("users", "id", v.get("voted_user_id"));
			if (back != null && o != null && !blocked(me, o.get("id")))
				found.add(row("id", o.get("id"), "created", v.get("created").compareTo(back.get("created")) > 0 ? v.get("created") : back.get("created")));
		}
		found.sort((a, b) -> b.get("created").compareTo(a.get("created")));
		List<Object> rows = new ArrayList<>();
		for (Map<String, String> f : found) {
			// Never null, since found holds only users that existed above.
			Map<String, String> o = one("users", "id", f.get("id"));
			String id = o.get("id");
			// chat_id puts the smaller numeric id first, so users 12 and 7 both get "7_12" and
			// name the same chat. The ids must parse as integers. The message and timediffer
			// fields are left empty.
			rows.add(chats ? map("user_id", id, "jabber_id", id, "jabber_url", domain, "firstname", o.get("firstname"), "age", age(o),
					"url", photoUrl(id), "chat_id", Math.min(Integer.parseInt(me), Integer.parseInt(id)) + "_" + Math.max(Integer.parseInt(me), Integer.parseInt(id)),
					"created", f.get("created"), "message", "", "timediffer", "")
					: map("users", id, "firstname", o.get("firstname"), "age", age(o), "photo", photoUrl(id), "created", f.get("created")));
		}
		return rows;
	}

	static boolean blocked(String a, String b) {
		// A block in either direction counts.
		return one("blocks", "user_id", a, "blocked_user_id", b) != null || one("blocks", "user_id", b, "blocked_user_id", a) != null;
	}

	static Map<String, Object> block(Map<String, String> u, String other, String source) {
		// A missing id becomes "", which matches no user, so the short-circuit returns before
		// other.equals runs.
		if (one("users", "id", orEmpty(other)) == null || other.equals(u.get("id")))
			return result(false, "Bilinmeyen kullanıcı.");
		// A second block of the same user adds no row, but each report adds a new report row.
		if (one("blocks", "user_id", u.get("id"), "blocked_user_id", other) == null)
			tableRows("blocks").add(row("id", nextId("blocks"), "user_id", u.get("id"), "blocked_user_id", other, "source", source, "created", now()));
		if (source.equals("report"))
			tableRows("reports").add(row("user_id", u.get("id"), "reported_user_id", other, "created", now()));
		// The reply message differs for a report and a plain block.
		return result(true, source.equals("report") ? "Teşekkürler. Kullanıcı şikayet edildi ve engellendi." : "Kullanıcı engellendi.");
	}

	/**
	 * Lists only the blocks the caller made. "id" and "user_id" both hold the blocked user's id,
	 * which removeBlocked expects as blacklist_id.
	 */
	static List<Object> blacklist(Map<String, String> u) {
		List<Object> rows = new ArrayList<>();
		for (Map<String, String> b : all("blocks", "user_id", u.get("id"))) {
			Map<String, String> o = one("users", "id", b.get("blocked_user_id"));
			if (o != null)
				rows.add(map("id", o.get("id"), "user_id", o.get("id"), "firstname", o.get("firstname"), "age", age(o), "photo", photoUrl(o.get("id"))));
		}
		return rows;
	}

	static Map<String, Object> removeBlocked(Map<String, String> u, Map<String, String> p) {
		Map<String, String> b = one("blocks", "user_id", u.get("id"), "blocked_user_id", orEmpty(p.get("blacklist_id")));
		// The refreshed list comes back on both outcomes.
		if (b == null)
			return result(false, "Bu kullanıcı engelli değil.", "blacklists", blacklist(u));
		tableRows("blocks").remove(b);
		return result(true, "Kullanıcının engeli kaldırıldı.", "blacklists", blacklist(u));
	}

	static Map<String, Object> updatePassword(Map<String, String> u, Map<String, String> p) {
		if (blank(p.get("new_password")))
			return code300("Lütfen yeni bir şifre girin.");
		// An account with no stored password, such as one made by social sign-in, may set one
		// without old_password.
		if (u.get("password") != null && !checkPassword(u, p.get("old_password")))
			return result(false, "Mevcut şifreniz hatalı.");
		u.put("password", hash(p.get("new_password")));
		return result(true, "Şifreniz değiştirildi.");
	}

	static List<Object> events() {
		List<Object> l = new ArrayList<>();
		for (Map<String, String> e : seedList("events"))
			l.add(map("id", e.get("id"), "name", e.get("name"), "logo", url(e.get("logo"))));
		return l;
	}

	static Map<String, Object> joinEvent(Map<String, String> u, Map<String, String> p) {
		String id = orEmpty(p.get("event_id"));
		// An empty event_id or "0" means leaving the current event.
		if (id.isEmpty() || id.equals("0")) {
			u.put("event_id", "");
			return result(true, "Etkinlikten ayrıldınız.", "event_id", "");
		}
		Map<String, String> e = find(seedList("events"), "id", id);
		if (e == null)
			return result(false, "Bilinmeyen etkinlik.");
		u.put("event_id", id);
		return result(true, e.get("name") + " etkinliğine katıldınız.", "event_id", id);
	}

	/**
	 * Keeps seed items whose cat_id matches exactly. An empty or "0" sub_cat_id matches any
	 * sub-category, and an item with no gender fits either gender. Items the user has voted on are
	 * dropped, and the newest id comes first.
	 */
	static Map<String, Object> lifestyle(Map<String, String> p) {
		String cat = orEmpty(p.get("cat_id")), sub = orEmpty(p.get("sub_cat_id")), gender = orEmpty(p.get("gender"));
		Set<String> voted = new HashSet<>();
		// user_id is not checked against users; an unknown id simply has no votes. content_votes
		// stores the item id under the key event_id.
		all("content_votes", "user_id", orEmpty(p.get("user_id"))).forEach(v -> voted.add(v.get("event_id")));
		List<Map<String, String>> items = new ArrayList<>();
		for (Map<String, String> it : seedList("items"))
			if (cat.equals(it.get("cat_id")) && (sub.isEmpty() || sub.equals("0") || sub.equals(it.get("sub_cat_id")))
					&& (gender.isEmpty() || orEmpty(it.get("gender")).isEmpty() || gender.equals(it.get("gender"))) && !voted.contains(it.get("id")))
				items.add(it);
		// Item ids must parse as integers. Negating the id sorts in descending order.
		items.sort(Comparator.comparingInt(it -> -Integer.parseInt(it.get("id"))));
		List<Object> rows = new ArrayList<>();
		for (Map<String, String> it : page(items, p)) {
			String id = it.get("id");
			// Generated tile images and the info page stand in when the seed item lacks resim,
			// logo or info_url.
			Map<String, String> made = Map.of("resim", base + "/img/item" + id + ".png", "logo", base + "/img/brand" + id + ".png", "info_url", base + "/info/" + id);
			Map<String, Object> j = new LinkedHashMap<>();
			for (String k : List.of("id", "adi", "rating", "resim", "play_url", "video", "video_id", "marka", "info_url", "share_text", "buy_url", "logo", "name", "type"))
				j.put(k, url(it.getOrDefault(k, made.get(k))));
			rows.add(j);
		}
		return rows.isEmpty() ? result(false, "Burada henüz yeni bir şey yok.") : result(true, "", "events", rows);
	}

	static Map<String, String> item(String id) {
		return find(seedList("items"), "id", id);
	}

	static Map<String, Object> voteEvent(Map<String, String> u, Map<String, String> p) {
		if (item(orEmpty(p.get("event_id"))) == null)
			return result(false, "Bilinmeyen öğe.");
		// There is one row per user and item, so voting again overwrites the type, environment and
		// time.
		Map<String, String> v = one("content_votes", "user_id", u.get("id"), "event_id", p.get("event_id"));
		if (v == null)
			tableRows("content_votes").add(v = row("user_id", u.get("id"), "event_id", p.get("event_id")));
		v.putAll(row("type", "like".equals(p.get("type")) ? "like" : "dislike", "environment", orEmpty(p.get("environment")), "created", now()));
		return result(true, "Oyunuz kaydedildi.");
	}

	static Map<String, Object> deleteUser(Map<String, String> u) throws IOException {
		String id = u.get("id");
		// photosOf returns a new list, so removing rows from the table while looping over it is
		// allowed.
		for (Map<String, String> ph : photosOf(id)) {
			Files.deleteIfExists(photoDir.resolve(ph.get("file")));
			tableRows("photos").remove(ph);
		}
		// Removes the user's rows on both sides of votes, blocks and reports, and the user's own
		// content votes.
		tableRows("votes").removeIf(v -> id.equals(v.get("user_id")) || id.equals(v.get("voted_user_id")));
		tableRows("blocks").removeIf(v -> id.equals(v.get("user_id")) || id.equals(v.get("blocked_user_id")));
		tableRows("content_votes").removeIf(v -> id.equals(v.get("user_id")));
		tableRows("reports").removeIf(v -> id.equals(v.get("user_id")) || id.equals(v.get("reported_user_id")));
		tableRows("users").remove(u);
		// If prosodyctl fails, the failure is only logged; the account is already gone from db.
		prosodyctl("deluser", id + "@" + domain);
		return result(true, "Hesabınız silindi.");
	}

	static Map<String, Object> forgotPassword(Map<String, String> p) throws IOException {
		String email = email(p);
		if (!isEmail(email))
			return code300("Lütfen e-posta adresinizi girin.");
		if (one("users", "email", email) == null)
			return result(false, "Bu e-posta adresiyle kayıtlı bir hesap yok.");
		// Six digits, zero-padded: 42 becomes "000042".
		String code = String.format("%06d", RND.nextInt(1000000));
		// Only the newest code for an address stays valid.
		tableRows("resets").removeIf(x -> email.equals(x.get("email")));
		// Expires an hour (3,600,000 ms) from now and is stored as epoch millis in text.
		tableRows("resets").add(row("email", email, "code", code, "expires", "" + (System.currentTimeMillis() + 3600_000)));
		// No mail is sent; the code is appended to outbox.txt in the data folder.
		Files.writeString(dataDir.resolve("outbox.txt"), now() + " to " + email + ": your password reset code is " + code + "\n",
				java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
		return result(true, email + " adresine bir kod gönderildi.");
	}

	static Map<String, Object> resetPassword(Map<String, String> p) {
		String email = email(p);
		if (email.isEmpty() || blank(p.get("code")) || blank(p.get("password")))
			return code300("Lütfen kodu ve yeni şifreyi girin.");
		// The address is lower-cased by email() and the code is trimmed before both are compared.
		Map<String, String> reset = one("resets", "email", email, "code", orEmpty(p.get("code")).trim());
		Map<String, String> u = one("users", "email", email);
		// A wrong code, an unknown address and an expired code all get the same message.
		if (reset == null || u == null || Long.parseLong(reset.get("expires")) < System.currentTimeMillis())
			return result(false, "Kod hatalı ya da süresi dolmuş.");
		// Removing the row makes the code single-use.
		tableRows("resets").remove(reset);
		u.put("password", hash(p.get("password")));
		return result(true, "Yeni şifreniz kaydedildi. Artık giriş yapabilirsiniz.");
	}

	static Map<String, Object> updateInfo(Map<String, String> u, Map<String, String> p) {
		if (blank(p.get("firstname")))
			return code300("Lütfen adınızı girin.");
		u.put("firstname", p.get("firstname").trim());
		// Gender changes only to male or female; other values leave it as it was.
		if ("male".equals(p.get("gender")) || "female".equals(p.get("gender")))
			u.put("gender", p.get("gender"));
		// A missing lastname keeps the stored one, while an empty one clears it.
		if (p.get("lastname") != null)
			u.put("lastname", p.get("lastname").trim());
		return result(true, "Profiliniz kaydedildi.", "user", user(u, true));
	}

	// ---- users --------------------------------------------------------------------------------

	static Map<String, String> newUser(Map<String, String> p, String email) {
		// A new account starts with a placeholder birthdate and birthdate_approval "0", so
		// complete() leaves it out of meet and the leaderboard until updateEmail or social sign-in
		// sets a real birthdate. The chat password is 8 random bytes, which gives 16 hex digits.
		Map<String, String> u = row("id", nextId("users"), "email", email, "firstname", orEmpty(p.get("firstname")).trim(),
				"lastname", orEmpty(p.get("lastname")).trim(), "gender", orEmpty(p.get("gender")), "location", orEmpty(p.get("location")),
				"birthdate", "1990-01-01", "birthdate_approval", "0", "event_id", "", "school_id", "", "fenomen", "0",
				"hashtags", "", "jabber_password", randomHex(8), "created", now());
		position(u, p);
		device(u, p);
		tableRows("users").add(u);
		// The chat user name is the numeric id at domain. If registration fails, the failure is
		// only logged and the user is still created.
		prosodyctl("register", u.get("id"), domain, u.get("jabber_password"));
		return u;
	}

	/** Stores the "lat" and "lng" fields as the user's position when both are numbers. */
	static void position(Map<String, String> u, Map<String, String> p) {
		// Both values must parse, and are then stored as the text sent.
		if (num(p.get("lat")) != null && num(p.get("lng")) != null) {
			u.put("lat", p.get("lat"));
			u.put("lng", p.get("lng"));
		}
	}

	/**
	 * Only the fields present in the request overwrite stored ones.
	 */
	static void device(Map<String, String> u, Map<String, String> p) {
		for (String k : List.of("osType", "osVersion", "deviceId", "device", "environment", "token"))
			if (p.get(k) != null)
				u.put(k, p.get(k));
	}

	static void prosodyctl(String... args) {
		List<String> cmd = new ArrayList<>(List.of("prosodyctl", "--config", prosodyCfg));
		cmd.addAll(List.of(args));
		try {
			// Runs synchronously on the single server thread, so a slow command delays every other
			// request.
			Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
			// All output is read before waitFor, so a full output pipe cannot stall the child
			// process.
			String out = new String(pr.getInputStream().readAllBytes());
			if (pr.waitFor() != 0)
				System.out.println("prosodyctl " + args[0] + " " + args[1] + " failed: " + out);
		} catch (Exception e) {
			System.out.println("prosodyctl " + args[0] + " " + args[1] + " failed: " + e);
		}
	}

	/** The routing reply of sign-up and login: photos is null while the user has none. */
	static Map<String, Object> routing(Map<String, String> u, String message) {
		List<Object> photos = photos(u.get("id"));
		// Sends null rather than an empty list when the user has no photos.
		return result(true, message, "user", user(u, true), "photos", photos.isEmpty() ? null : photos);
	}

	static Map<String, Object> user(Map<String, String> u, boolean own) {
		String id = u.get("id"), event = orEmpty(u.get("event_id"));
		Map<String, String> e = find(seedList("events"), "id", event);
		// own=false blanks the e-mail and chat password for views of other users. photo and
		// profile_photo are both the primary photo's URL, or null. fenomen is parsed so that JSON
		// gets a number, so every user row needs that field, which newUser sets to "0".
		return map("id", id, "user_id", id, "email", own ? orEmpty(u.get("email")) : "", "firstname", orEmpty(u.get("firstname")),
				"lastname", orEmpty(u.get("lastname")), "gender", orEmpty(u.get("gender")), "age", age(u), "birthdate", u.get("birthdate"),
				"birthdate_approval", u.get("birthdate_approval"), "oauth_uid", orEmpty(u.get("oauth_uid")),
				"location", orEmpty(u.get("location")), "oauth_location", orEmpty(u.get("location")), "photo", photoUrl(id),
				"profile_photo", photoUrl(id), "fenomen", Integer.parseInt(u.get("fenomen")),
				"event_id", event, "user_logo", e == null ? "" : url(e.get("logo")),
				"jabber_id", id, "jabber_url", domain, "jabber_password", own ? u.get("jabber_password") : "");
	}

	static boolean complete(Map<String, String> u) {
		// A profile counts as complete with an approved birthdate, a non-empty e-mail and at least
		// one photo. meet and the leaderboard show only such users.
		return "1".equals(u.get("birthdate_approval")) && !orEmpty(u.get("email")).isEmpty() && !photosOf(u.get("id")).isEmpty();
	}

	static String age(Map<String, String> u) {
		// Whole years only, so the day before a birthday the age is one lower than on the day
		// itself.
		return "" + Period.between(LocalDate.parse(u.get("birthdate")), LocalDate.now()).getYears();
	}

	static String date(String s) {
		// Patterns are tried in order and the first one that parses decides. The result is written
		// back as yyyy-MM-dd.
		for (String f : List.of("yyyy-MM-dd", "dd-MM-yyyy", "MM/dd/yyyy"))
			try {
				// A date that is today or later gives null. A null input becomes "", which no
				// pattern parses.
				LocalDate d = LocalDate.parse(orEmpty(s).trim(), DateTimeFormatter.ofPattern(f));
				return d.isBefore(LocalDate.now()) ? d.toString() : null;
			} catch (Exception e) {
				// next format
			}
		return null;
	}

	static List<Map<String, String>> photosOf(String userId) {
		List<Map<String, String>> l = all("photos", "user_id", userId);
		// false sorts before true, so the primary photo comes first and the rest follow by numeric
		// id. photoUrl therefore gives the primary.
		l.sort(Comparator.comparing((Map<String, String> ph) -> !"1".equals(ph.get("primary"))).thenComparingInt(ph -> Integer.parseInt(ph.get("id"))));
		return l;
	}

	static List<Object> photos(String userId) {
		List<Object> l = new ArrayList<>();
		for (Map<String, String> ph : photosOf(userId))
			l.add(map("id", ph.get("id"), "url", base + "/photos/" + ph.get("file")));
		return l;
	}

	static String photoUrl(String userId) {
		List<Map<String, String>> l = photosOf(userId);
		// Without photos this is null, which becomes JSON null.
		return l.isEmpty() ? null : base + "/photos/" + l.get(0).get("file");
	}

	/** "salt:sha-256 of salt and password", with a new random salt. */
	static String hash(String password) {
		return hash(randomHex(8), password);
	}

	static String hash(String salt, String password) {
		try {
			// The salt is prepended to the password before hashing, and the result is stored as
			// salt:hex digest.
			return salt + ":" + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static boolean checkPassword(Map<String, String> u, String password) {
		String h = u.get("password");
		// The stored salt is the text before the first ':'. The password given is hashed with it
		// and compared with the whole stored string.
		return h != null && password != null && h.equals(hash(h.substring(0, h.indexOf(':')), password));
	}

	static String randomHex(int bytes) {
		byte[] b = new byte[bytes];
		RND.nextBytes(b);
		// Two hex digits per byte.
		return HexFormat.of().formatHex(b);
	}

	// ---- storage: tables of string rows, saved as one JSON file ------------------------------

	static List<Map<String, String>> tableRows(String table) {
		// A missing table is created on first use, so it appears in db.json at the next save even
		// if it stays empty.
		return db.computeIfAbsent(table, k -> new ArrayList<>());
	}

	/**
	 * Arguments come as key, value pairs, and the row keeps them in that order.
	 */
	static Map<String, String> row(String... kv) {
		Map<String, String> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put(kv[i], kv[i + 1]);
		return m;
	}

	/**
	 * A row is kept only when every key in the pairs has exactly the given value. Objects.equals
	 * lets a null value match a missing key. The returned list is new, but it holds the stored row
	 * maps, so changing a row changes the table.
	 */
	static List<Map<String, String>> all(String table, String... kv) {
		List<Map<String, String>> l = new ArrayList<>();
		rows: for (Map<String, String> m : tableRows(table)) {
			for (int i = 0; i < kv.length; i += 2)
				if (!Objects.equals(m.get(kv[i]), kv[i + 1]))
					continue rows;
			l.add(m);
		}
		return l;
	}

	/**
	 * The first match in table order, or null.
	 */
	static Map<String, String> one(String table, String... kv) {
		List<Map<String, String>> l = all(table, kv);
		return l.isEmpty() ? null : l.get(0);
	}

	/**
	 * Per-table counters live in the one row of the seq table: the first call for photos gives "1"
	 * and the next "2". The counters never decrease, so deleted ids are not reused.
	 */
	static String nextId(String table) {
		if (tableRows("seq").isEmpty())
			tableRows("seq").add(new LinkedHashMap<>());
		Map<String, String> seq = tableRows("seq").get(0);
		seq.put(table, "" + (Integer.parseInt(seq.getOrDefault(table, "0")) + 1));
		return seq.get(table);
	}

	static void save() throws IOException {
		Path tmp = dataDir.resolve("db.json.tmp");
		Files.writeString(tmp, json(db));
		// The JSON is written to a temporary file and then moved over db.json, so an interrupted
		// write leaves the previous db.json whole. A file system without atomic moves makes the
		// move throw.
		Files.move(tmp, dataDir.resolve("db.json"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, String>> seedList(String name) {
		// A list missing from the seed reads as empty.
		return (List<Map<String, String>>) seed.getOrDefault(name, List.of());
	}

	/**
	 * Returns the first match in list order, or null.
	 */
	static Map<String, String> find(List<Map<String, String>> l, String k, String v) {
		for (Map<String, String> m : l)
			if (Objects.equals(m.get(k), v))
				return m;
		return null;
	}

	@SuppressWarnings("unchecked")
	static List<Object> sorted(List<Map<String, String>> l, String key) {
		List<Object> out = new ArrayList<>(l);
		// Sorted by the key's text in natural String order; schools are sorted by name.
		out.sort(Comparator.comparing(m -> ((Map<String, String>) m).get(key)));
		return out;
	}

	// ---- small helpers -------------------------------------------------------------------------

	static Map<String, Object> result(boolean status, String message, Object... kv) {
		// The reply envelope is status, code 0 and message, followed by any extra key, value pairs
		// in the order given.
		Map<String, Object> m = map("status", status, "code", 0, "message", message);
		m.putAll(map(kv));
		return m;
	}

	static Map<String, Object> code300(String message) {
		Map<String, Object> m = result(false, message);
		// Code 300 marks missing or invalid input, as distinct from the other failures, which keep
		// code 0.
		m.put("code", 300);
		return m;
	}

	/**
	 * Takes key, value pairs whose keys must be Strings, and keeps their order.
	 */
	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** The "email" field, trimmed and in lower case. */
	static String email(Map<String, String> p) {
		return orEmpty(p.get("email")).trim().toLowerCase();
	}

	static boolean isEmail(String email) {
		return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}

	static String orEmpty(String v) {
		return v == null ? "" : v;
	}

	static boolean blank(String v) {
		return v == null || v.trim().isEmpty();
	}

	/**
	 * A null input throws inside the try, so it gives null just as a non-number does.
	 */
	static Double num(String v) {
		try {
			return Double.valueOf(v.trim());
		} catch (Exception e) {
			return null;
		}
	}

	static double num(String v, double otherwise) {
		Double d = num(v);
		return d == null ? otherwise : d;
	}

	static String url(String v) {
		// Replaces the {base} placeholder in seed values with this server's address.
		return v == null ? "" : v.replace("{base}", base);
	}

	static String now() {
		// Local time without nanoseconds, with a space in place of 'T'. LocalDateTime.toString
		// leaves out the seconds when they are zero.
		return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
	}

	// ---- JSON ----------------------------------------------------------------------------------

	static String json(Object o) {
		StringBuilder b = new StringBuilder();
		write(b, o);
		return b.toString();
	}

	static void write(StringBuilder b, Object o) {
		// These are written bare. Everything else that is not a map or collection is quoted as a
		// string, so numeric text read back from db.json stays quoted.
		if (o == null || o instanceof Boolean || o instanceof Number) {
			b.append(o);
		} else if (o instanceof Map<?, ?> m) {
			b.append('{');
			for (Map.Entry<?, ?> e : m.entrySet()) {
				// The last character is the opening brace only before the first entry, because
				// each written value ends in a quote, brace, bracket, letter or digit. So a comma
				// goes before every entry except the first.
				if (b.charAt(b.length() - 1) != '{')
					b.append(',');
				write(b, e.getKey().toString());
				b.append(':');
				write(b, e.getValue());
			}
			b.append('}');
		} else if (o instanceof Collection<?> c) {
			b.append('[');
			for (Object e : c) {
				if (b.charAt(b.length() - 1) != '[')
					b.append(',');
				write(b, e);
			}
			b.append(']');
		} else {
			b.append('"');
			for (char c : o.toString().toCharArray())
				if (c == '"' || c == '\\')
					b.append('\\').append(c);
				else if (c < 0x20)
					b.append(String.format("\\u%04x", (int) c));
				else
					b.append(c);
			b.append('"');
		}
	}

	/** Reads JSON objects, arrays, strings, true/false/null; numbers come back as their text. */
	static class Parser {
		final String s;
		int i;

		Parser(String s) {
			this.s = s;
		}

		void ws() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i)))
				i++;
		}

		Object value() {
			ws();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<>();
				i++;
				ws();
				if (s.charAt(i) == '}') {
					i++;
					return m;
				}
				do {
					String k = (String) value();
					ws();
					// The colon is stepped over without being checked.
					i++; // ':'
					m.put(k, value());
					ws();
				} while (s.charAt(i++) == ',');
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<>();
				i++;
				ws();
				if (s.charAt(i) == ']') {
					i++;
					return l;
				}
				do {
					l.add(value());
					ws();
				} while (s.charAt(i++) == ',');
				return l;
			}
			if (c == '"') {
				StringBuilder b = new StringBuilder();
				i++;
				while ((c = s.charAt(i++)) != '"') {
					if (c == '\\') {
						c = s.charAt(i++);
						if (c == 'u') {
							c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
							i += 4;
						} else if ("bfnrt".indexOf(c) >= 0) {
							// Other escaped characters, such as a quote, backslash or slash, are
							// kept as the character itself.
							c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
						}
					}
					b.append(c);
				}
				return b.toString();
			}
			// A bare token runs up to the next separator or blank. Numbers stay text, so 42 comes
			// back as "42", which is why loaded rows hold only strings.
			int start = i;
			while (i < s.length() && ",]} \t\r\n".indexOf(s.charAt(i)) < 0)
				i++;
			String t = s.substring(start, i);
			return t.equals("null") ? null : t.equals("true") || t.equals("false") ? Boolean.valueOf(t) : t;
		}
	}

	/**
	 * The page served at /privacy.
	 */
	static final String PRIVACY = "<html><head><title>Gizlilik</title></head><body>Gizlilik politikası\n\n"
			+ "Bu hizmet, uygulamayı çalıştırmak için verdiklerinizi saklar: e-posta adresiniz, şifrenizin özeti, "
			+ "adınız, cinsiyetiniz, doğum tarihiniz ve şehriniz, fotoğraflarınız, son konumunuz (yakınınızdaki kişileri "
			+ "göstermek için), oylarınız, eşleşmeleriniz, engellemeleriniz, şikayetleriniz ve hashtagleriniz, seçtiğiniz "
			+ "okul ve etkinlik, cihazınızın adı ve bildirim anahtarı.\n\nDiğer kullanıcılar adınızı, yaşınızı, "
			+ "fotoğraflarınızı, hashtaglerinizi ve uzaklığınızı görür. E-posta adresiniz, şifreniz ve konumunuz "
			+ "başkalarına asla gösterilmez.\n\n"
			+ "Sohbet mesajları sohbet sunucusundan geçer ve orada yalnızca iletilene kadar tutulur.\n\n"
			+ "Hesabınızı istediğiniz zaman Profil Düzenle altındaki Profili Sil ile silebilirsiniz; bu, verilerinizi, fotoğraflarınızı ve sohbet hesabınızı kaldırır."
			+ "</body></html>";
}
