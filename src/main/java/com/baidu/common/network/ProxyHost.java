/*
 * Host and port of an HTTP proxy, built from strings. A missing or non-numeric port string leaves
 * port null, and getPort then reports 80, so "8080" gives 8080 and "abc" gives 80.
 */
package com.baidu.common.network;

import com.baidu.common.util.CommonUtils;

public class ProxyHost {
	private String host;

	private Integer port = null;

	public ProxyHost() {

	}

	public ProxyHost(String host, String port) {
		this.host = host;
		if (!CommonUtils.isEmpty(port)) {
			try {
				this.port = Integer.parseInt(port);
			} catch (Exception ce) {
			}
		}
	}

	public String getHost() {
		return host;
	}

	public Integer getPort() {
		if (port != null)
			return port;
		else
			return 80;
	}
}
