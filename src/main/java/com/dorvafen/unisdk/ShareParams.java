/*
 * Holds one share request from the game as a plain mutable bean. Every field is null until its
 * setter is called, and UniShare passes the object to the plugin unchanged.
 */
package com.dorvafen.unisdk;

/**
 * What the game shares; title and content always, the rest when the game sends them.
 */
public class ShareParams {
	private String title;
	private String content;
	private String transaction;
	private String url;
	private String imgUrl;

	public void setContent(String content) {
		this.content = content;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
