/*
 * Checked exception for connect and read timeouts; its constructors are package-private, so only
 * this package creates it.
 */
package com.baidu.common.network;

public class HttpTimeoutException extends Exception {

	HttpTimeoutException() {
		super("");
	}

	HttpTimeoutException(String msg) {
		super(msg);
	}
}
