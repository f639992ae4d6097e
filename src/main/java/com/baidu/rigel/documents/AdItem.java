package com.baidu.rigel.documents;

/**
 * An ad: its id, the title shown and the URL opened on a tap. All start null.
 */
public class AdItem {
	private String id;

	private String title;

	private String url;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
