/*
 * Entry screen that either skips straight to MainActivity or shows a login form. onCreate calls
 * isAutoLoginEnabled, which needs a stored account id and token in the session UserInfo plus the
 * "lxb_key_auto_login" preference, defaulting to true. When that holds, MainActivity starts and
 * this activity finishes without inflating any views. Otherwise initViews fills the form, and the
 * checkbox writes the preference on each change. A tap on login checks both fields and sends a
 * LoginRequest, whose result goes to LoginResponseCallback together with the typed account.
 */
package com.baidu.rigel.lxb.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;

import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.ui.ToastUtils;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.documents.UserInfo;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.request.LoginRequest;
import com.baidu.statistics.StatisticsAgent;

public class LoginActivity extends BaseActivity implements OnClickListener, OnCheckedChangeListener {
    Button loginButton;
    private EditText accountInput;
    private EditText passwordInput;
    private CheckBox autoLoginCheck;

    private boolean isAutoLoginEnabled() {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // The non-short-circuit & evaluates both sides. The result is true only when the account
        // id and token are both non-empty and the preference is true.
        return (!CommonUtils.isEmpty(userInfo.getAccountId()) && !CommonUtils.isEmpty(userInfo.getToken()))
                & UserPrefs.getShared().getBoolean("lxb_key_auto_login", true);
    }

    private void initViews() {
        loginButton = (Button) findViewById(R.id.login);
        loginButton.setOnClickListener(this);

        accountInput = (EditText) findViewById(R.id.account_input);
        passwordInput = (EditText) findViewById(R.id.password_input);
        autoLoginCheck = (CheckBox) findViewById(R.id.auto_login);
        autoLoginCheck.setOnCheckedChangeListener(this);

        accountInput.setOnClickListener(this);

        // A missing preference reads as true, so the checkbox starts checked on first run.
        boolean autoLogin = UserPrefs.getShared().getBoolean("lxb_key_auto_login", true);

        autoLoginCheck.setChecked(autoLogin);

        String account = SessionManager.getInstance().getUserInfo().getAccountId();

        // Prefills the stored account id so that only the password has to be typed.
        if (!CommonUtils.isEmpty(account)) {
            accountInput.setText(account);
        }
    }

    private boolean validateInput() {
        // The null checks allow this to run before initViews has set the fields. Either empty
        // field shows a toast and stops the login.
        if (accountInput != null && accountInput.length() == 0) {
            ToastUtils.show(this, getResources().getString(R.string.password_empty_warn));
            return false;
        }

        if (passwordInput != null && passwordInput.length() == 0) {
            ToastUtils.show(this, getResources().getString(R.string.password_empty_warn));
            return false;
        }

        return true;
    }

    private void doLogin() {
        // The button is disabled before the request is sent, so repeated taps can't start a second
        // login.
        loginButton.setEnabled(false);
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();

        // The typed account is also handed to the callback, so it sees the value that was actually
        // submitted rather than re-reading the field.
        new LoginRequest(account, password).execute(new LoginResponseCallback(this, account));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == autoLoginCheck) {
            // Saved on every change, so the choice persists even if no login completes.
            UserPrefs.getShared().save("lxb_key_auto_login", isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == loginButton) {
            if (validateInput()) {
                doLogin();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Requested before setContentView, which only the form branch calls.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (isAutoLoginEnabled()) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            // Finishing takes the login screen off the back stack, so Back from MainActivity
            // doesn't return here.
            finish();
        } else {
            setContentView(R.layout.activity_login);
            initViews();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so each visible period is counted once.
        StatisticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsAgent.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        loginButton.requestFocus();
    }
}
