/*
 * Holds the settings that HttpTransport.execute reads for one request: URL, POST or GET, body,
 * optional file, and the gzip and cookie headers. The defaults are POST, gzip on and headers on.
 */
package com.baidu.common.network;

import java.io.File;

public class HttpRequest {
	protected String url;
	protected boolean post = true;
	protected byte[] body;
	protected boolean gzip = true;
	protected String encoding = "utf-8";
	private File file;

	private boolean enabled = false;
	/**
	 * Shared by every request; while it is null, no User-Agent header is sent.
	 */
	public static String userAgent = null;

	private String cookie;

	protected boolean sendHeaders = true;

	private boolean ready = false;

	public File getFile() {
		return file;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setGzip(boolean gzip) {
		this.gzip = gzip;
	}

	/**
	 * Turning headers off also turns gzip off. Turning headers back on does not restore gzip.
	 */
	public void setSendHeaders(boolean sendHeaders) {
		this.sendHeaders = sendHeaders;
		if (!sendHeaders)
			this.gzip = false;
	}

	public boolean isGzip() {
		return gzip;
	}

	public void setPost(boolean post) {
		this.post = post;
	}

	public boolean isSendHeaders() {
		return sendHeaders;
	}

	public String getUrl() {
		return url;
	}

	public byte[] getBody() {
		return body;
	}

	public boolean isPost() {
		return post;
	}

	public String getCookie() {
		return cookie;
	}

}
