/*
 * Mutable holder for one event's values, all strings, each read by a getter and replaced by a
 * setter with no validation or defaults, so unset fields stay null.
 */
package com.drarevo.becool.object;

public class EventObject {

	/**
	 * These fields have package-private access, so classes in this package can read or write them
	 * directly without going through the accessors.
	 */
	String id;
	String logo;
	String name;
	String type;
	String adi;
	String share_text;

	String buy_url;
	String info_url;
	String play_url;

	/**
	 * marka and rating are plain strings; rating is not parsed as a number here.
	 */
	String marka;
	String rating;

	/**
	 * video and video_id are separate fields, and neither is derived from the other.
	 */
	String video;
	String video_id;

	String resim;

	public String getAdi() {
		return adi;
	}

	public String getBuy_url() {
		return buy_url;
	}

	public String getId() {
		return id;
	}

	public String getInfo_url() {
		return info_url;
	}

	public String getLogo() {
		return logo;
	}

	public String getMarka() {
		return marka;
	}

	public String getName() {
		return name;
	}

	public String getPlay_url() {
		return play_url;
	}

	public String getRating() {
		return rating;
	}

	public String getResim() {
		return resim;
	}

	/**
	 * The accessor pair for share_text is named ShareText, unlike the underscore names used for
	 * the other fields.
	 */
	public String getShareText() {
		return share_text;
	}

	public String getType() {
		return type;
	}

	public String getVideo() {
		return video;
	}

	public String getVideo_id() {
		return video_id;
	}

	public void setAdi(String adi) {
		this.adi = adi;
	}

	public void setBuy_url(String buy_url) {
		this.buy_url = buy_url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInfo_url(String info_url) {
		this.info_url = info_url;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setMarka(String marka) {
		this.marka = marka;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlay_url(String play_url) {
		this.play_url = play_url;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setResim(String resim) {
		this.resim = resim;
	}

	public void setShareText(String share_text) {
		this.share_text = share_text;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

}
