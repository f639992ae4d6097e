/*
 * Lets the user edit the phone number kept on the session's UserInfo. initViews binds the title
 * bar and prefills the input. Saving checks for an empty value first and then the mobile number
 * format, each with its own toast. It then updates UserInfo, writes the number to FileCache under
 * the MD5 of the account id, saves, and returns the number to the caller. Back closes the screen
 * without setting a result.
 */
package com.baidu.rigel.lxb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.common.cache.FileCache;
import com.baidu.common.ui.ToastUtils;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.documents.UserInfo;
import com.baidu.rigel.lxb.R;
import com.baidu.statistics.StatisticsAgent;

/**
 * 用户编辑手机号码的界面
 *
 */
public class SettingPhoneActivity extends BaseActivity implements OnClickListener {
    /**
     * 标题bar
     */
    private RelativeLayout titleBar;
    
    private TextView titleText;
    
    private ImageView backButton;
    /**
     * 电话号码编辑框
     */
    private EditText phoneInput;
    /**
     * 保存按钮
     */
    private LinearLayout saveLayout;
    
    public void initViews(){
        titleBar = (RelativeLayout) findViewById(R.id.title);
        titleText = (TextView)titleBar.findViewById(R.id.tv_titlebar_center_title);
        backButton = (ImageView) titleBar.findViewById(R.id.iv_titlebar_left_image);
        titleText.setText(getResources().getString(R.string.title_input_phone));
        backButton.setBackgroundResource(R.drawable.back_bg);
        backButton.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.et_editphone_phone);
        saveLayout = (LinearLayout) findViewById(R.id.btn_savebtn_save);
        saveLayout.setOnClickListener(this);
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // The current number prefills the input.
        phoneInput.setText(userInfo.getPhoneNum());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_phone);
        initViews();
    }

    @Override
    public void onClick(View v) {
        if(v == backButton){
            finish();
        } else if(v == saveLayout){
            // Empty input is checked first, so it gets its own message before the format check.
            if(TextUtils.isEmpty(phoneInput.getText())){
                ToastUtils.show(this, this.getResources().getString(R.string.mobile_not_null));
                return ;
            }
            if(!CommonUtils.isMobileNumber(phoneInput.getText().toString())){
                ToastUtils.show(this, this.getResources().getString(R.string.mobile_input_not_correct));
                return ;
            }
            UserInfo user = SessionManager.getInstance().getUserInfo();
            user.setPhoneNum(phoneInput.getText().toString());
            final String accountId = user.getAccountId();
            // The cache entry is keyed by the MD5 of the account id.
            FileCache.writeCache(phoneInput.getText().toString(), CommonUtils.md5(accountId), true);
            user.save();
            ToastUtils.show(this, this.getResources().getString(R.string.mobile_save_hint));
            Intent intent = new Intent();
            intent.putExtra("phoneNumber", phoneInput.getText().toString());
            // Result code 10 with the "phoneNumber" extra is what the launching activity receives.
            setResult(10, intent);
            finish();
            // finish only schedules the close, so this event is still recorded.
            StatisticsAgent.onEvent(this, "tag_phone_edit", "", 1);
        }
    }
}
