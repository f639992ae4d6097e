/*
 * Mutable data holder for a direct call: call id, dialed phone, call time, local phone, user id
 * and user name. Each field has a plain getter and setter with no validation.
 */
package com.baidu.rigel.documents;

/**
 * No constructor is declared, so a new instance has null strings and a call time of zero until the
 * setters run.
 */
public class DirectCallItem {
    private String callId;
    
    private String callPhone;
    
    private long callTime;
    
    
    
    private String localPhone;
    
    private String userId;
    
    
    private String userName;



    public String getCallId() {
        return callId;
    }



    public String getCallPhone() {
        return callPhone;
    }



    public long getCallTime() {
        return callTime;
    }



    public String getLocalPhone() {
        return localPhone;
    }



    public String getUserId() {
        return userId;
    }



    public String getUserName() {
        return userName;
    }



    /**
     * Setters store the value as given, including null.
     */
    public void setCallId(String callId) {
        this.callId = callId;
    }



    public void setCallPhone(String callPhone) {
        this.callPhone = callPhone;
    }



    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }



    public void setLocalPhone(String localPhone) {
        this.localPhone = localPhone;
    }



    public void setUserId(String userId) {
        this.userId = userId;
    }



    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    
}
