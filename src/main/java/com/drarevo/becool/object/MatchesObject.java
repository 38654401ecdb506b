/*
 * Mutable holder for one match entry, keeping age, created, first name, photo and user id as
 * strings with no checks.
 */
package com.drarevo.becool.object;

public class MatchesObject {
	private String age;
	private String created;
	private String firstname;
	private String photo;
	private String users;
	
	public String getAge() {
		return age;
	}
	
	public String getCreated() {
		return created;
	}
	
	public String getFirstname() {
		return firstname;
	}
	
	public String getPhoto() {
		return photo;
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
	
	public void setCreated(String created) {
		this.created = created;
	}
	
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
	/**
	 * setUserId writes the users field that getUserId reads, so the field name and the accessor
	 * names differ.
	 */
	public void setUserId(String users) {
		this.users = users;
	}
	

}
