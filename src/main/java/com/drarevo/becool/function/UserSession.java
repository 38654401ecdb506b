package com.drarevo.becool.function;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The signed-in user's values and the local settings, kept in one private SharedPreferences file
 * so that they outlive the process. Every instance reads and writes the same file.
 */
public class UserSession {

	private SharedPreferences prefs;

	public UserSession(Context context) {
		prefs = context.getSharedPreferences("becool_session", Context.MODE_PRIVATE);
	}

	private void put(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	private void put(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public String getUserId() {
		return prefs.getString("user_id", null);
	}

	public void setUserId(String userId) {
		put("user_id", userId);
	}

	public String getGender() {
		return prefs.getString("gender", "");
	}

	public void setGender(String gender) {
		put("gender", gender);
	}

	public String getFirstname() {
		return prefs.getString("firstname", "");
	}

	public void setFirstname(String firstname) {
		put("firstname", firstname);
	}

	public void setLastname(String lastname) {
		put("lastname", lastname);
	}

	public String getUserAge() {
		return prefs.getString("age", "");
	}

	public void setUserAge(String age) {
		put("age", age);
	}

	public void setOauthUid(String oauthUid) {
		put("oauth_uid", oauthUid);
	}

	public void setBirthdate(String birthdate) {
		put("birthdate", birthdate);
	}

	public void setEmail(String email) {
		put("email", email);
	}

	public String getProfilePhotoUrl() {
		return prefs.getString("photo", "");
	}

	public void setProfilePhotoUrl(String url) {
		put("photo", url);
	}

	/**
	 * 1 once a login has reached MainActivity, 0 before that and after clearSession.
	 */
	public int getLoginStatus() {
		return prefs.getInt("login_status", 0);
	}

	public void markLoggedIn() {
		put("login_status", 1);
	}

	public String getJabberUsername() {
		return prefs.getString("jabber_id", "");
	}

	public void setJabberUsername(String jabberId) {
		put("jabber_id", jabberId);
	}

	public String getJabberHost() {
		return prefs.getString("jabber_url", "");
	}

	public void setJabberHost(String jabberUrl) {
		put("jabber_url", jabberUrl);
	}

	public String getJabberPassword() {
		return prefs.getString("jabber_password", "");
	}

	public void setJabberPassword(String password) {
		put("jabber_password", password);
	}

	/**
	 * Jabber ids of the chats hidden from the list. A copy is returned, so callers may change it
	 * and hand it back to setDeletedChats.
	 */
	public Set<String> getDeletedChats() {
		return new HashSet<String>(prefs.getStringSet("deleted_chats", new HashSet<String>()));
	}

	public void setDeletedChats(Set<String> chats) {
		prefs.edit().putStringSet("deleted_chats", new HashSet<String>(chats)).commit();
	}

	public String getSchoolName() {
		return prefs.getString("school_name", "");
	}

	public void setSchoolName(String name) {
		put("school_name", name);
	}

	/**
	 * "" until the push registration id is known.
	 */
	public String getRegistrationId() {
		return prefs.getString("registration_id", "");
	}

	public void setRegistrationId(String id) {
		put("registration_id", id);
	}

	/**
	 * The age and distance filters are integer strings. The age defaults are the bounds of the
	 * settings bar (18 to 60).
	 */
	public String getMinAge() {
		return prefs.getString("min_age", "18");
	}

	public void setMinAge(String age) {
		put("min_age", age);
	}

	public String getMaxAge() {
		return prefs.getString("max_age", "60");
	}

	public void setMaxAge(String age) {
		put("max_age", age);
	}

	public String getDistance() {
		return prefs.getString("distance", "50");
	}

	public void setDistance(String distance) {
		put("distance", distance);
	}

	/**
	 * 1 shows men (or women) in the search. Both start at 1, so both are shown.
	 */
	public int getShowMale() {
		return prefs.getInt("show_male", 1);
	}

	public void setShowMale(int show) {
		put("show_male", show);
	}

	public int getShowFemale() {
		return prefs.getInt("show_female", 1);
	}

	public void setShowFemale(int show) {
		put("show_female", show);
	}

	/**
	 * Sent with every search. Nothing sets it, so the default "0" is always sent.
	 */
	public String getOsmanValue() {
		return prefs.getString("osman", "0");
	}

	public int getSettingsIntroSeen() {
		return prefs.getInt("settings_intro_seen", 0);
	}

	public void setSettingsIntroSeen() {
		put("settings_intro_seen", 1);
	}

	public int getMeetHintShown() {
		return prefs.getInt("meet_hint_shown", 0);
	}

	public void setMeetHintShown() {
		put("meet_hint_shown", 1);
	}

	public int getMoreHintShown() {
		return prefs.getInt("more_hint_shown", 0);
	}

	public void setMoreHintShown() {
		put("more_hint_shown", 1);
	}

	/**
	 * Voted ids joined by commas, each as given (for example 'a','b').
	 */
	public String getVotedUsers() {
		return prefs.getString("voted_users", "");
	}

	public void addVotedUser(String userId) {
		String voted = getVotedUsers();
		put("voted_users", voted.isEmpty() ? userId : voted + "," + userId);
	}

	/**
	 * Empties the whole store, so getLoginStatus() is 0 afterwards.
	 */
	public void clearSession() {
		prefs.edit().clear().commit();
	}
}
