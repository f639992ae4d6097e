/*
 * Mutable holder for one phone call record: timing, ids, follow status, intention, memo, area,
 * type and caller and callee details. copy overwrites this instance's fields from another record,
 * so one object can be refreshed in place.
 */
package com.baidu.rigel.documents;

public class PhoneRecordItem {
	
    public static final int TYPE_ALL=-1;
    public static final int TYPE_FOLLOWED=1;
    public static final int TYPE_MISS=0;
    
	private String begin;

	private String callId;
	
	private int followStatus;
	
	private int intention;
	
	private String memo;

	private String telArea;
	
	
	
	
	
	/**
	 * A new instance has type 0, the same value as TYPE_MISS, until setType is called.
	 */
	private int type;
	
	private String callee;
	
	private String caller; 
	
	private String callerName;
	
	private String id;

	public String getBegin() {
		return begin;
	}
	public String getCallId() {
		return callId;
	}
	public int getFollowStatus() {
		return followStatus;
	}
	public int getIntention() {
		return intention;
	}
	public String getMemo() {
		return memo;
	}
	public String getTelArea() {
		return telArea;
	}
	public int getType() {
		return type;
	}
	public void setBegin(String begin) {
		this.begin = begin;
	}
	public void setCallId(String callId) {
		this.callId = callId;
	}
	public void setFollowStatus(int followStatus) {
		this.followStatus = followStatus;
	}
	public void setIntention(int intention) {
		this.intention = intention;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setTelArea(String telArea) {
		this.telArea = telArea;
	}
	public void setType(int type) {
		this.type = type;
	}
    public String getCallee() {
        return callee;
    }
    public String getCaller() {
        return caller;
    }
    public String getCallerName() {
        return callerName;
    }
    public void setCallee(String callee) {
        this.callee = callee;
    }
    public void setCaller(String caller) {
        this.caller = caller;
    }
    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * Assigns all eleven fields from p, so afterwards this object matches p field by field. String
     * fields share p's references. Passing a null p throws NullPointerException at the first
     * getter.
     */
    public void copy(PhoneRecordItem p){
        begin=p.getBegin();
        callId=p.getCallId();
        followStatus=p.getFollowStatus();
        intention=p.getIntention();
        memo=p.getMemo();
        telArea=p.getTelArea();
        
        // A field added to the class must also be copied here, or copy will leave it unchanged.
        type=p.getType();
        callee=p.getCallee();
        caller=p.getCaller();
        callerName=p.getCallerName();
        id=p.getId();
    }
	
	
	
	
}
