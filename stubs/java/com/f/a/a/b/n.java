// Stand-in for the social sign-in service (not rebuilt): a profile (the user or a friend).
package com.f.a.a.b;

public class n {
	private final String id, name, firstName, lastName, gender, birthday, email, picture;
	private final Place location;

	public n(String id, String name, String firstName, String lastName, String gender,
			String birthday, String email, Place location, String picture) {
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

	public String a() {
		return id;
	}

	public String b() {
		return name;
	}

	public String c() {
		return firstName;
	}

	public String d() {
		return lastName;
	}

	public String e() {
		return gender;
	}

	/** Birthday as MM/dd/yyyy. */
	public String f() {
		return birthday;
	}

	public String g() {
		return email;
	}

	public Place h() {
		return location;
	}

	public String i() {
		return picture;
	}

	@Override
	public String toString() {
		return "Profile[id=" + id + ", name=" + name + ", email=" + email + "]";
	}
}
