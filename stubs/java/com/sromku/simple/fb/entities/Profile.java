// Stand-in for the social sign-in service (not rebuilt): a profile (the user or a friend).
package com.sromku.simple.fb.entities;

import com.sromku.simple.fb.utils.Attributes;

public class Profile {
	private final String id, name, firstName, lastName, gender, birthday, email, picture;
	private final Location location;

	public Profile(String id, String name, String firstName, String lastName, String gender,
			String birthday, String email, Location location, String picture) {
		this.id = id;
		this.name = name;
		this.firstName = firstName;
		this.lastName = lastName;
		this.gender = gender;
		this.birthday = birthday;
		this.email = email;
		this.location = location;
		this.picture = picture;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getGender() {
		return gender;
	}

	/** Birthday as MM/dd/yyyy. */
	public String getBirthday() {
		return birthday;
	}

	public String getEmail() {
		return email;
	}

	public Location getLocation() {
		return location;
	}

	public String getPicture() {
		return picture;
	}

	@Override
	public String toString() {
		return "Profile[id=" + id + ", name=" + name + ", email=" + email + "]";
	}

	/**
	 * The profile fields a request asks for. The stand-in always answers with every field, so it
	 * keeps none.
	 */
	public static class Properties {

		/** Builds the profile fields of a request (kept by none). */
		public static class Builder {
			public Builder add(String property) {
				return this;
			}

			public Builder add(String property, Attributes attributes) {
				return this;
			}

			public Properties build() {
				return new Properties();
			}
		}
	}
}
