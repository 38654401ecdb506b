/*
 * Mutable holder for one leaderboard row, keeping age, first name, photo and user id as strings
 * with no checks.
 */
package com.drarevo.becool.object;

public class LeaderboardObject {
	private String age;
	private String firstname;
	private String url;
	private String users;

	public String getAge() {
		return age;
	}

	public String getFirstname() {
		return firstname;
	}

	/**
	 * getPhoto and setPhoto read and write the url field, so the accessor names differ from the
	 * field name.
	 */
	public String getPhoto() {
		return url;
	}

	/**
	 * The user's id, which the server sends under the key users.
	 */
	public String getUserId() {

		return users;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public void setPhoto(String url) {
		this.url = url;
	}

	public void setUserId(String users) {
		this.users = users;
	}

}
