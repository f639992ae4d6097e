/*
 * Builds the settings page, showing the user's phone number, version text and switch states, and
 * handles taps on its rows. The two switches use different stores: the callback switch is read
 * from and saved to UserPrefs under "lxb_key_callback_on" (default true), while the reminder
 * switch is held in isRemindOpen and written to FileCache under "isNotifyOpen" as the text "true"
 * or "false". The phone row starts an activity with request code 10, and onActivityResult shows
 * the returned number when the result code is 10. Logout clears the user's login status and token,
 * finishes the activity and opens the login screen.
 */
package com.baidu.rigel.lxb.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.statistics.StatisticsAgent;
import com.baidu.common.cache.FileCache;
import com.baidu.common.gcm.NotificationUtil;
import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.documents.AppConfig;
import com.baidu.rigel.documents.UserInfo;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.activities.AboutActivity;
import com.baidu.rigel.lxb.activities.FeedBackActivity;
import com.baidu.rigel.lxb.activities.LoginActivity;
import com.baidu.rigel.lxb.activities.MainActivity;
import com.baidu.rigel.lxb.activities.SettingPhoneActivity;

/**
 * 个人设置页面
 */
public class SettingPageFragment extends BaseFragment implements View.OnClickListener {
	private View settingRootView ;
	
	/**
	 * Current reminder switch state; taps flip this field, and the cache is read only once, in
	 * initBasicView.
	 */
	private boolean isRemindOpen;
	
	private RelativeLayout mHeaderLayout;
	private TextView mPhoneNumberTextView;
	private TextView mVersionInfo;
	private TextView mTitleView;
	private ImageView mLeftIcon;
	private RelativeLayout mPhoneCallLayout;
	private ImageView mMessageRemind;
	private ImageView mCallBackSwitch;
	private RelativeLayout mCheckVersionLayout;
	private ImageView mNewVersion;
	private RelativeLayout mFeedBackLayout;
	private RelativeLayout mAboutLayout;
	private RelativeLayout messageRemindParent;
	private RelativeLayout callbackParent;

	private Button exit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		settingRootView = inflater.inflate(R.layout.fragment_setting_page,
				container, false);
		initBasicView(settingRootView);
		return settingRootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * 初始化个人设置页面各个可设置的构建
	 */
	public void initBasicView(View view) {
		// Looks up each view and routes its clicks to this fragment; the title and left icon are
		// looked up inside the header layout, not the whole page.
		mHeaderLayout = (RelativeLayout) view.findViewById(R.id.header_layout);
		mTitleView = (TextView) mHeaderLayout.findViewById(R.id.left_title);
		mLeftIcon = (ImageView) mHeaderLayout.findViewById(R.id.left_icon);

		mTitleView.setText(this.getResources().getString(R.string.setting));
		mLeftIcon.setBackgroundResource(R.drawable.icon_option);
		mLeftIcon.setOnClickListener(this);

		mPhoneCallLayout = (RelativeLayout) view
				.findViewById(R.id.phone_call_layout);
		mPhoneCallLayout.setOnClickListener(this);
		mPhoneNumberTextView = (TextView) view
				.findViewById(R.id.phone_number_text);
		
		mCallBackSwitch = (ImageView) view.findViewById(R.id.callback_switch);
		mCallBackSwitch.setOnClickListener(this);

		mMessageRemind = (ImageView) view.findViewById(R.id.message_remind);
		mMessageRemind.setOnClickListener(this);

		mCheckVersionLayout = (RelativeLayout) view
				.findViewById(R.id.check_version_layout);
		mCheckVersionLayout.setOnClickListener(this);
		mNewVersion = (ImageView) view.findViewById(R.id.new_version);
		mVersionInfo = (TextView) view.findViewById(R.id.version_info);

		mFeedBackLayout = (RelativeLayout) view
				.findViewById(R.id.feed_back_layout);
		mFeedBackLayout.setOnClickListener(this);

		mAboutLayout = (RelativeLayout) view.findViewById(R.id.about_layout);
		mAboutLayout.setOnClickListener(this);

		exit = (Button) view.findViewById(R.id.exit_button);
		exit.setOnClickListener(this);
		
		messageRemindParent = (RelativeLayout) view.findViewById(R.id.message_remind_parent);
		messageRemindParent.setOnClickListener(this);
		callbackParent = (RelativeLayout) view.findViewById(R.id.callback_parent);
		callbackParent.setOnClickListener(this);

		// Fills the phone number from the session's user, then sets the callback icon from
		// preferences.
		UserInfo user = SessionManager.getInstance().getUserInfo();
		mPhoneNumberTextView.setText(user.getPhoneNum());
		refreshWebCallStatus();
		mVersionInfo.setText(this.getResources().getString(R.string.new_version_hint)+AppConfig.VERSION);

		// The reminder defaults to on; only the exact cached text "false" turns it off, so a
		// missing or different value keeps it on.
		isRemindOpen = true;
		String cache;
		if (!(CommonUtils.isEmpty(cache = FileCache.readCache("isNotifyOpen")))) {
			if ("false".equals(cache)) {
				isRemindOpen = false;
			}
		}
		if (isRemindOpen) {
			mMessageRemind.setImageResource(R.drawable.icon_switch_on);
		}
		else {
			mMessageRemind.setImageResource(R.drawable.icon_switch_off);
		}
		refreshNewVersion();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The test is on resultCode, not requestCode; the returned extras carry the new number
		// under "phoneNumber".
		if (10 == resultCode) {
			mPhoneNumberTextView.setText(data.getExtras().getString("phoneNumber"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v == mLeftIcon) {
			((MainActivity) getActivity()).toggle();

		} else if (v == mPhoneCallLayout) {
			Intent intent = new Intent(getActivity(),SettingPhoneActivity.class);
			startActivityForResult(intent, 10);
		} else if (v == mCallBackSwitch || callbackParent==v) {
			// Uses the stored value, not the icon: a stored true shows the off icon and saves
			// false, and a stored false does the reverse.
			boolean isOpen = UserPrefs.getShared().getBoolean("lxb_key_callback_on", true);
			if (isOpen) {
				mCallBackSwitch.setImageResource(R.drawable.icon_switch_off);
			}else {
				mCallBackSwitch.setImageResource(R.drawable.icon_switch_on);
			}
			isOpen = !isOpen;
			UserPrefs.getShared().save("lxb_key_callback_on", isOpen);

		} else if (v == mMessageRemind || messageRemindParent==v) {
			// Flips the field and stores it as "true" or "false" through string concatenation.
			if (isRemindOpen) {
				mMessageRemind.setImageResource(R.drawable.icon_switch_off);
			}
			else {
				mMessageRemind.setImageResource(R.drawable.icon_switch_on);
			}
			isRemindOpen =!isRemindOpen;
			FileCache.writeCache(isRemindOpen+"", "isNotifyOpen", true);
		} else if (v == mCheckVersionLayout) {
			// 检查版本更新
			((MainActivity) getActivity()).checkVersion(false);
		} else if (v == mFeedBackLayout) {
			// 跳转到意见反馈页面
			startActivity(new Intent(getActivity(),FeedBackActivity.class));
		} else if (v == mAboutLayout) {
			// 跳转到关于页面
			startActivity(new Intent(getActivity(), AboutActivity.class));
		} else if (v == exit) {
			// 退出当前账号
			UserInfo user = SessionManager.getInstance().getUserInfo();
			// The cleared status and empty token are saved before the activity finishes and the
			// login screen opens; all notifications are then removed.
			user.setLoginStatus(false);
			user.setToken("");
			user.save();
			getActivity().finish();
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			getActivity().startActivity(intent);
			NotificationUtil.removeAll(getActivity());

			StatisticsAgent.onEvent(getActivity(), "tag_logout", "", 1);
		}
	}

	/**
	 * Shows the new-version badge while SessionManager reports isForeground() and hides it
	 * otherwise; the null check skips the call before the view exists.
	 */
	public void refreshNewVersion(){
		if (mNewVersion != null) {
			if (SessionManager.getInstance().isForeground()) {
				mNewVersion.setVisibility(View.VISIBLE);
			} else {
				mNewVersion.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Sets the callback icon from the stored preference, defaulting to on, and does nothing before
	 * the views are looked up.
	 */
	public void refreshWebCallStatus(){
		if (mCallBackSwitch != null) {
			boolean isCallback = UserPrefs.getShared().getBoolean(
					"lxb_key_callback_on", true);
			if (isCallback) {
				mCallBackSwitch.setImageResource(R.drawable.icon_switch_on);
			} else {
				mCallBackSwitch.setImageResource(R.drawable.icon_switch_off);
			}
		}
	}
}
