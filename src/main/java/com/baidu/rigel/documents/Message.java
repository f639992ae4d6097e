/*
 * Mutable holder for one message or notice: numeric type, user id, content, read flag, send time
 * and notice id, with plain accessors.
 */
package com.baidu.rigel.documents;

public class Message {
	private int type;
	
	private String userId;
	
	/**
	 * content and noticeId start as empty strings, so their getters return non-null until set to
	 * null. userId and sendTime start as null.
	 */
	private String content="";
	
	private boolean read;
	
	private String sendTime;
	
	private String noticeId="";

	public String getContent() {
		return content;
	}

	public String getNoticeId() {
		return noticeId;
	}

	public String getSendTime() {
		return sendTime;
	}

	public int getType() {
		return type;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isRead() {
		return read;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
