/*
 * Checked exception for request failures other than timeouts and HTTP status errors; the
 * no-argument form uses an empty message.
 */
package com.baidu.common.network;

public class HttpException extends Exception {
	public HttpException() {
		super("");
	}

	public HttpException(String msg) {
		super(msg);
	}
}
