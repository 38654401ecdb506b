/*
 * Mutable holder for one user's profile data: names, gender, age and birthdate, location and
 * distance, contact and login identifiers, chat credentials and photo links. Every getter returns
 * the stored value and every setter replaces it without validation. Unset fields are null except
 * fenomen, which defaults to 0.
 */
package com.drarevo.becool.object;

public class UserObject {
	/**
	 * age and birthdate are kept as separate strings; nothing here computes age from birthdate, so
	 * the two can disagree.
	 */
	private String age;
	private String birthdate;
	private String birthdate_approval;
	/**
	 * Coordinates and distance are strings, so callers must parse them before doing arithmetic; no
	 * parsing happens here.
	 */
	private String current_latitude;
	private String current_longitude;
	private String distance;
	private String email;
	private String event_id;

	/**
	 * fenomen is the only int field and the only one that cannot be null.
	 */
	private int fenomen;
	private String firstname;
	private String gender;
	/**
	 * id and user_id are distinct fields, each with its own accessor pair, and neither is filled
	 * from the other.
	 */
	private String id;
	private String jabber_id;
	/**
	 * The jabber password is held as a String and returned unchanged by its getter; toString omits
	 * it, along with email.
	 */
	private String jabber_password;
	private String jabber_url;
	private String lastname;
	private String location;
	private String oauth_location;
	private String oauth_uid;
	/**
	 * photo, photos, profile_photo and user_logo are independent: the photos array is not built
	 * from the single-string fields, nor the reverse.
	 */
	private String photo;
	private PhotoObject[] photos;
	private String profile_photo;
	private String user_id;
	private String user_logo;
	private String user_profile_url;

	public String getAge() {
		return age;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public String getBirthdate_approval() {
		return birthdate_approval;
	}

	public String getCurrent_latitude() {
		return current_latitude;
	}

	public String getCurrent_longitude() {
		return current_longitude;
	}

	public String getDistance() {
		return distance;
	}

	public String getEmail() {
		return email;
	}

	public String getEvent_id() {
		return event_id;
	}

	public int getFenomen() {
		return fenomen;
	}

	public String getFirstname() {
		return firstname;
	}

	public String getGender() {
		return gender;
	}

	public String getId() {
		return id;
	}

	public String getJabber_id() {
		return jabber_id;
	}

	public String getJabber_password() {
		return jabber_password;
	}

	public String getJabber_url() {
		return jabber_url;
	}

	public String getLastname() {
		return lastname;
	}

	public String getLocation() {
		return location;
	}

	public String getOauth_location() {
		return oauth_location;
	}

	public String getOauth_uid() {
		return oauth_uid;
	}

	public String getPhoto() {
		return photo;
	}

	public PhotoObject[] getPhotos() {
		return photos;
	}

	public String getProfile_photo() {
		return profile_photo;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_logo() {
		return user_logo;
	}

	public String getUser_profile_url() {
		return user_profile_url;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public void setBirthdate_approval(String birthdate_approval) {
		this.birthdate_approval = birthdate_approval;
	}

	public void setCurrent_latitude(String current_latitude) {
		this.current_latitude = current_latitude;
	}

	public void setCurrent_longitude(String current_longitude) {
		this.current_longitude = current_longitude;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public void setFenomen(int fenomen) {
		this.fenomen = fenomen;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJabber_id(String jabber_id) {
		this.jabber_id = jabber_id;
	}

	public void setJabber_password(String jabber_password) {
		this.jabber_password = jabber_password;
	}

	public void setJabber_url(String jabber_url) {
		this.jabber_url = jabber_url;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setOauth_location(String oauth_location) {
		this.oauth_location = oauth_location;
	}

	public void setOauth_uid(String oauth_uid) {
		this.oauth_uid = oauth_uid;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	/**
	 * The array reference is stored as given, so later changes to the caller's array show through
	 * getPhotos.
	 */
	public void setPhotos(PhotoObject[] photos) {
		this.photos = photos;
	}

	public void setProfile_photo(String profile_photo) {
		this.profile_photo = profile_photo;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_logo(String user_logo) {
		this.user_logo = user_logo;
	}

	public void setUser_profile_url(String user_profile_url) {
		this.user_profile_url = user_profile_url;
	}

	/**
	 * toString lists only user_id, names, gender, coordinates and age; id, email, the jabber
	 * fields and photos are omitted, and null fields print as null.
	 */
	@Override
	public String toString() {
		return "UserObject [user_id=" + user_id + ", firstname=" + firstname
				+ ", gender=" + gender + ", lastname=" + lastname
				+ ", current_latitude=" + current_latitude
				+ ", current_longitude=" + current_longitude + ", age=" + age
				+ "]";
	}

}
