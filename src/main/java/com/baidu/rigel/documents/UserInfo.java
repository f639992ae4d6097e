/*
 * Holds the signed-in user's identity, login flag, token and a login-failure counter, and moves
 * the persisted fields to and from UserPrefs. load copies a stored user into this instance, save
 * writes this instance back, and logout clears the token and flag before saving.
 */
package com.baidu.rigel.documents;

import com.baidu.common.prefs.UserPrefs;
import com.baidu.rigel.context.SessionManager;

public class UserInfo {
	
	private boolean isLogging;	
	private static final int MAX_TRY_TIME = 5; //登录最多尝试次数
	private int loggingFailedCount; 
	//登录标志位
	private boolean loginStatus = false;
	//phone number
	private String phoneNum;
	//user id
	private String uid;
	private String accountId;
	//token
	private String token;
	private String nickName = "";
	private String emailAdd = "";
	
	
	public void clearLoginFailedCount() {
		loggingFailedCount = 0;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getEmailAdd() {
		return emailAdd;
	}
	
    public boolean getLoginStatus() {
		return loginStatus;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}

    public boolean isLogging() {
		return isLogging;
	}
    
    /**
     * The limit is exceeded only after the sixth failure: with MAX_TRY_TIME 5, a count of 5
     * returns false and 6 returns true; clearLoginFailedCount resets it.
     */
    public boolean isLogingFailedExceedMaxTime() {
		return loggingFailedCount > MAX_TRY_TIME;
	}
    
    /**
     * Does nothing if there is no session manager, the preference context is not live, or no user
     * is stored; the failure count and isLogging flag are never copied.
     */
    public void load() {
    	SessionManager manager = SessionManager.getInstance();
    	if (manager == null || !UserPrefs.getShared().isContextLive()) return;
    	UserInfo user = UserPrefs.getShared().getUser();
    	if (user != null) {
    		setAccountId(user.getAccountId());
    		setToken(user.getToken());
    		setUid(user.getUid());
    		setLoginStatus(user.getLoginStatus());
    		setPhoneNum(user.getPhoneNum());
    		setNickName(user.getNickName());
    		setEmailAdd(user.getEmailAdd());
    	}
	}
    
    public void loginFailed() {
		loggingFailedCount ++;
	}

    /**
     * Uid, phone number and the other fields are kept and saved along with the cleared token and
     * login flag.
     */
    public void logout() {
    	loginStatus = false;
		token = "";
		this.save();
	}
    
    public void save() {
		UserPrefs.getShared().saveUser(this);	
	}
    
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	
	public void setEmailAdd(String emailAdd) {
		this.emailAdd = emailAdd;
	}
	
	public void setLogging(boolean isLogging) {
		this.isLogging = isLogging;
	}
	
	public void setLoginStatus(boolean loginStatus) {
		this.loginStatus = loginStatus;	
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public void setPhoneNum(String phone) {
		phoneNum = phone;	
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
	public void setUid(String uid) {
		this.uid = uid;
	}

}
