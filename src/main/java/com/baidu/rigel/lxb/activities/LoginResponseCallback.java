/*
 * Handles the login request's result for LoginActivity. On a successful LoginResponse that carries
 * data, it marks the session's UserInfo as logged in with the account id, token and uid. It saves
 * that info only when the "lxb_key_auto_login" preference allows, then closes the login screen and
 * opens PhoneCallActivity. Every other outcome logs a "tag_login_fail" event and shows an error
 * toast built from the response.
 */
package com.baidu.rigel.lxb.activities;

import android.content.Intent;

import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.net.RequestListener;
import com.baidu.common.ui.ToastUtils;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.documents.UserInfo;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.response.BaseResponse;
import com.baidu.rigel.lxb.response.LoginResponse;
import com.baidu.statistics.StatisticsAgent;

/**
 * Login request response callback
 * 
 */
class LoginResponseCallback implements RequestListener {
    final LoginActivity activity;

    private final String accountId;

    LoginResponseCallback(LoginActivity activity, String accountId) {
        this.activity = activity;
        this.accountId = accountId;
    }

    @Override
    public void onRequestComplete(final BaseResponse response) {
        // Re-enabled before any branch, so the user can retry after either outcome.
        activity.loginButton.setEnabled(true);
        // A null response, a failed one, a different response type or, below, missing data all
        // fall through to the failure path.
        if (response != null && response.isSuccess() && response instanceof LoginResponse) {
            final LoginResponse loginResponse = (LoginResponse) response;
            if (loginResponse.getData() != null) {
                UserInfo userInfo = SessionManager.getInstance().getUserInfo();
                userInfo.setLoginStatus(true);
                userInfo.setAccountId(accountId);
                userInfo.setToken(loginResponse.getData().getToken());
                userInfo.setUid(loginResponse.getData().getUid());
                // The preference defaults to true; when it is off, save is skipped and only the
                // in-memory session object holds the new fields.
                if (UserPrefs.getShared().getBoolean("lxb_key_auto_login", true)) {
                    userInfo.save();
                }
                activity.finish();
                activity.startActivity(new Intent(activity, PhoneCallActivity.class));
                // Returning here keeps the failure event and toast from running after a successful
                // login.
                return;
            }
        }
        StatisticsAgent.onEvent(activity, "tag_login_fail", "", 1);
        // The response may be null on this path and is passed to getStringWithStatus as is.
        ToastUtils.show(activity, CommonUtils.getStringWithStatus(activity,
                R.string.login_hint_error, response));
    }
}
