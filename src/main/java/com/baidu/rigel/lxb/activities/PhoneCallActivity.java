/*
 * Asks for the user's phone number and stores it per account. onResume prefills the input from a
 * FileCache entry keyed by the MD5 of the session account id. On confirm, empty input or input
 * failing isMobileNumber shows a toast. A valid number is set on UserInfo, written under the same
 * cache key and saved, then this screen closes and MainActivity opens.
 */
package com.baidu.rigel.lxb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.common.cache.FileCache;
import com.baidu.common.ui.ToastUtils;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.documents.UserInfo;
import com.baidu.rigel.lxb.R;

public class PhoneCallActivity extends BaseActivity implements OnClickListener {

    private EditText phoneInput;
    private Button confirmButton;

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            if (TextUtils.isEmpty(phoneInput.getText())) {
                ToastUtils.show(this, this.getResources().getString(R.string.phone_call_empty));
            } else if (CommonUtils.isMobileNumber(phoneInput.getText().toString())) {
                UserInfo userInfo = SessionManager.getInstance().getUserInfo();
                userInfo.setPhoneNum(phoneInput.getText().toString());
                String accountId = userInfo.getAccountId();
                // Written under the same md5(accountId) key that onResume reads, so the number
                // reappears for this account next time.
                FileCache.writeCache(phoneInput.getText().toString(), CommonUtils.md5(accountId), true);
                userInfo.save();
                this.finish();
                startActivity(new Intent(PhoneCallActivity.this, MainActivity.class));
            } else {
                ToastUtils.show(this, this.getResources().getString(R.string.phone_call_invalid));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_phone_call);

        phoneInput = (EditText) findViewById(R.id.phone_footer_input);
        confirmButton = (Button) findViewById(R.id.confirm_call);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // This runs after onCreate, so phoneInput already exists. The prefill repeats on every
        // return to the screen and replaces anything typed earlier.
        super.onResume();
        String accountId = SessionManager.getInstance().getUserInfo().getAccountId();
        String phoneNum = FileCache.readCache(CommonUtils.md5(accountId));
        // A cache result that isEmpty reports as empty is shown as an empty field.
        if (CommonUtils.isEmpty(phoneNum)) {
            phoneNum = "";
        }
        phoneInput.setText(phoneNum);
    }
}
