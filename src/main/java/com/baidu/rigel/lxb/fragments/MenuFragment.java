/*
 * Builds the side menu that shows the user's account id, the unread count and three page rows plus
 * a feedback link. Row clicks and list item clicks both call MainActivity.switchFragment with an
 * index, so the row order 0, 1, 2 must match that activity's fragment list. onAttach must store
 * the activity before onCreateView inflates with it. refreshCount can be called at any time and
 * only touches the badge once the view exists.
 */
package com.baidu.rigel.lxb.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.documents.UserInfo;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.activities.FeedBackActivity;
import com.baidu.rigel.lxb.activities.MainActivity;

/**
 * menu
 * 
 */
public class MenuFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Set in onAttach; onCreateView inflates from it.
	 */
	private Context mContext;
	private TextView mUnReadCount;
	private LinearLayout mPhoneListPage;
	private LinearLayout mMsgPage;
	private LinearLayout mSettingPage;
	private TextView mFeedBack;
	private TextView mUserName;

	/**
	 * 初始化页面元素
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The inflater passed in is replaced by one built from the attached activity.
		inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.view_menu_list, null);
		mUserName = (TextView)v.findViewById(R.id.user_name);
		mPhoneListPage = (LinearLayout) v.findViewById(R.id.to_phone_list_page);
		mMsgPage = (LinearLayout) v.findViewById(R.id.to_msg_page);
		mSettingPage = (LinearLayout) v.findViewById(R.id.to_setting_page);
		mMsgPage.setOnClickListener(this);
		mPhoneListPage.setOnClickListener(this);
		mSettingPage.setOnClickListener(this);
		mFeedBack = (TextView) v.findViewById(R.id.feed_back);
		// Underlines the feedback text.
		mFeedBack.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		mFeedBack.setOnClickListener(this);
		mUnReadCount = (TextView) v.findViewById(R.id.unread_count);
		UserInfo userInfo = SessionManager.getInstance().getUserInfo();
		// An empty account id falls back to the default user name string.
		if (!CommonUtils.isEmpty(userInfo.getAccountId())) {
			mUserName.setText(userInfo.getAccountId());
		} else {
			mUserName.setText(getResources().getString(R.string.default_username));
		}
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	/**
	 * The list position is passed straight through as the fragment index.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view,
			final int position, long id) {
		((MainActivity) getActivity()).switchFragment(position);
	}

	public void refreshCount() {
		// Stays null until onCreateView runs, so an earlier call does nothing.
		if (mUnReadCount != null) {
			int count = UserPrefs.getShared().getUnread();
			// A count of 3 shows "3"; 0 or below hides the badge.
			if (count > 0) {
				mUnReadCount.setVisibility(View.VISIBLE);
				mUnReadCount.setText(count + "");
			} else {
				mUnReadCount.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(final View v) {
		
		// Views are matched by identity; the indexes line up with onItemClick positions.
		if (v == mPhoneListPage) {
			((MainActivity) getActivity()).switchFragment(0);
		} else if (v == mMsgPage) {
			((MainActivity) getActivity()).switchFragment(1);
		} else if (v == mSettingPage) {
			((MainActivity) getActivity()).switchFragment(2);
		} else if (v == mFeedBack) {
			Intent intent = new Intent(getActivity(), FeedBackActivity.class);
			getActivity().startActivity(intent);
		}
	}
}
