package com.drarevo.becool.object;

/**
 * One hashtag of a user, held without the leading "#".
 */
public class HashtagObject {
	private String hashtag;

	public String getHashtag() {
		return hashtag;
	}
}
