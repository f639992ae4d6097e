/*
 * Plain holder for a name, an extra string and an optional ProxyHost. The name can be set but is
 * not read by this class.
 */
package com.baidu.common.network;

public class HttpSettings {
	private String name;
	private String extra;
	private ProxyHost proxy;

	public ProxyHost getProxy() {
		return proxy;
	}

	public void setProxy(ProxyHost proxy) {
		this.proxy = proxy;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
