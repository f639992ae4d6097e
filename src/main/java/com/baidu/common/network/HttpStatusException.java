/*
 * Checked exception for a non-200 HTTP reply, optionally carrying the response body as its
 * description.
 */
package com.baidu.common.network;

public class HttpStatusException extends Exception {
	public HttpStatusException() {
		super("");
	}
	public HttpStatusException(String msg) {
		super(msg);
	}
	
	private String description;
	
	/**
	 * Returns this so the call can be chained onto the constructor inside a throw statement.
	 */
	public HttpStatusException withDescription(String description) {
		this.description = description;
		return this;
	}
	
	public String getDescription() {
		return description;
	}

}
