/*
 * Body of a call-sync upload: a timestamp string plus the direct calls to send, serialized to JSON
 * by RecallHelper.sycCache.
 */
package com.baidu.rigel.documents;

public class SyncData {

	private String				stamp;
	private DirectCallItem[]	syncCall;

	public String getStamp() {
		return stamp;
	}

	public DirectCallItem[] getSyncCall() {
		return syncCall;
	}

	public void setStamp(String stamp) {
		this.stamp = stamp;
	}

	public void setSyncCall(DirectCallItem[] calls) {
		syncCall = calls;
	}

}
