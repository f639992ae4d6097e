/*
 * Collects free-text feedback and sends it as a SuggestRequest. onCreate inflates the layout, and
 * initViews wires both the back image and the submit layout to onClick. A non-empty submission is
 * prefixed with the app version, device model and OS version. The submit control is then disabled,
 * and the request runs with this activity as its listener. onRequestComplete re-enables submission
 * and either confirms and closes, or shows a failure message built from the response.
 */
package com.baidu.rigel.lxb.activities;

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

import com.baidu.common.net.RequestListener;
import com.baidu.common.ui.ToastUtils;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.DeviceInfo;
import com.baidu.rigel.documents.AppConfig;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.request.SuggestRequest;
import com.baidu.rigel.lxb.response.BaseResponse;

public class FeedBackActivity extends BaseActivity implements OnClickListener, RequestListener {
	
	private RelativeLayout titleBar;
	private TextView titleText;
	private ImageView backButton;
	private EditText feedbackInput;
	private LinearLayout submitButton;
	/**
	 * Holds the prefixed text of the latest submission, set by onClick just before the request is
	 * sent.
	 */
	private String feedbackContent;

	public void initViews() {
		
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        titleText = (TextView) titleBar.findViewById(R.id.title);
        backButton = (ImageView) titleBar.findViewById(R.id.back);
        
        feedbackInput = (EditText) findViewById(R.id.feedback_input);
        submitButton = (LinearLayout) findViewById(R.id.feedback_comp);
        
        titleText.setText(getResources().getString(R.string.feedback_menu_title));
        backButton.setBackgroundResource(R.drawable.title_bar_back_selector);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
	}
	
	public void submitFeedback(String content) {
		// The request is built from the feedbackContent field, which onClick fills immediately
		// before calling this.
		new SuggestRequest(feedbackContent).execute(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == submitButton) {
			// Only zero-length text is rejected here, so input made only of spaces still goes
			// through.
			if (TextUtils.isEmpty(feedbackInput.getText())) {
				ToastUtils.show(this, getResources().getString(R.string.feedback_text_empty_warn));
			} else {
				feedbackContent = feedbackInput.getText().toString();
				// Example: version "1.0", model "X", OS "4.4" and input "hi" give "1.0:X:4.4:hi".
				feedbackContent = AppConfig.VERSION + ":" + DeviceInfo.getDeviceModel() + ":"
						+ DeviceInfo.getOsVersion() + ":" + feedbackContent;
				// Disabling the control stops repeated taps from sending duplicates while the
				// request is in flight; onRequestComplete enables it again.
				submitButton.setEnabled(false);
				submitFeedback(feedbackContent);
			}
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feedback);
        
        initViews();
    }
    
    @Override
	public void onRequestComplete(BaseResponse response) {
		submitButton.setEnabled(true);
		// A null response counts as a failure and is passed unchanged to getStringWithStatus to
		// build the failure text.
		if (response != null && response.isSuccess()) {
			ToastUtils.show(FeedBackActivity.this, getResources().getString(R.string.feedback_succ_warn));
			this.finish();
		} else {
			ToastUtils.show(FeedBackActivity.this, CommonUtils.getStringWithStatus(FeedBackActivity.this, R.string.feedback_fail_warn, response));
		}
	}
}
