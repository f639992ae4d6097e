/*
 * Shows the stored push messages grouped under day headers, newest first, and lets the user check
 * messages and delete them. onRefresh decodes the JSON message array kept in UserPrefs into
 * mMessageList, sorts it by send time, groups it by a relative-day label and passes the groups and
 * headers to the adapter. Deleting and onSaveTmp write the list back to the same preference as
 * JSON. The right icon's tag records whether the delete panel is open and is set in onCreateView
 * before any click reads it. onResume reloads the list when needed and, like onPause, resets the
 * unread count to zero.
 */
package com.baidu.rigel.lxb.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.statistics.StatisticsAgent;
import com.baidu.common.json.JsonMapper;
import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.DateUtils;
import com.baidu.common.views.BaseAnimationListener;
import com.baidu.common.views.ClassifiedListView;
import com.baidu.rigel.documents.Message;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.activities.MainActivity;
import com.baidu.rigel.lxb.adapters.PushMessageAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class PushMessageFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Notified when the checked state of a message item changes.
	 */
	public interface OnCheckItemedListener {
		public void onItemChecked(Message msg, boolean isChecked);
	}

	ClassifiedListView mListView;
	PushMessageAdapter mAdapter;

	LinearLayout mDeleteLayout;
	Button mDeleteBtn;
	private TextView mTitleView;
	private ImageView mLeftIcon;
	ImageView mRightIcon;
	private TextView mNoMsgHint;

	/**
	 * Raw list of Message objects shared by refresh, delete and save; refresh replaces its
	 * contents only when the stored JSON decodes to a non-empty array.
	 */
	private ArrayList mMessageList = new ArrayList();
	/**
	 * Last JSON text read from preferences; while it is null or empty, onResume reloads.
	 */
	private String mMsgSource;
	/**
	 * Starts true and is set true again by onFragmentSelect; onResume refreshes whenever it is
	 * true.
	 */
	private boolean needRefresh = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_push_message_page, container, false);

		mNoMsgHint = (TextView) rootView
				.findViewById(R.id.showmsg_hint);
		mNoMsgHint.setVisibility(View.GONE);

		mTitleView = (TextView) rootView
				.findViewById(R.id.left_title);
		mLeftIcon = (ImageView) rootView
				.findViewById(R.id.left_icon);
		mTitleView.setText(this.getResources().getString(
				R.string.message_remind_string));
		mLeftIcon.setBackgroundResource(R.drawable.icon_option);
		mLeftIcon.setOnClickListener(this);

		mRightIcon = (ImageView) rootView
				.findViewById(R.id.right_icon);
		mRightIcon.setBackgroundResource(R.drawable.msg_icon_delete);
		mRightIcon.setOnClickListener(this);

		mListView = (ClassifiedListView) rootView
				.findViewById(R.id.message_list);
		mAdapter = new PushMessageAdapter(getActivity(),
				mListView.getListView());
		// Keeps the delete button's count label in step with the adapter's checked table; a null
		// or empty table shows zero.
		mAdapter.setOnCheckItemedListener(new OnCheckItemedListener() {

			@Override
			public void onItemChecked(Message msg, boolean checked) {
				Hashtable checkedItems = mAdapter.getCheckedItems();
				if (checkedItems != null && checkedItems.size() > 0) {
					mDeleteBtn.setText("删除选中（" + checkedItems.size() + "）");
				} else {
					mDeleteBtn.setText("删除选中（0）");
				}

			}
		});

		mListView.setAdapter(mAdapter);

		mDeleteLayout = (LinearLayout) rootView
				.findViewById(R.id.delete_layout);
		mDeleteBtn = (Button) rootView
				.findViewById(R.id.delete_btn);
		mDeleteBtn.setOnClickListener(this);
		mDeleteLayout.setOnClickListener(this);

		// onClick unboxes this tag as a Boolean, so it must be set here; false means the delete
		// panel is hidden.
		mRightIcon.setTag(false);
		return rootView;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Marks every in-memory message as read, serialises the list back to the message preference
	 * and resets the unread counter to zero; onDestroy calls it.
	 */
	public void onSaveTmp() {

		if (mMessageList == null) {
			return;
		}
		for (int i = 0; i < mMessageList.size(); i++) {
			((Message) mMessageList.get(i)).setRead(true);
		}
		String result = JsonMapper.getInstance().toJson(mMessageList);
		UserPrefs.getShared().setMessages(result);
		UserPrefs.getShared().setUnread(0);
	}

	/**
	 * Marks messages read only in memory and redraws; nothing is stored until onSaveTmp or a
	 * delete writes the list.
	 */
	public void clearAllUnRead() {
		if (mMessageList == null) {
			return;
		}
		for (int i = 0; i < mMessageList.size(); i++) {
			((Message) mMessageList.get(i)).setRead(true);
		}

		if (mAdapter != null) {
			mAdapter.refresh();
		}
		
	}

	/**
	 * When needClearAll is true, the grouping loop leaves only the newest message unread:
	 * setRead(i != 0) gives index 0 false and every later index true.
	 */
	public void onRefresh(boolean needClearAll) {
		if (mAdapter == null) {
			return;
		}
		mMsgSource = UserPrefs.getShared().getMessages();
		Message[] messages = JsonMapper.getInstance().fromJson(mMsgSource,
				Message[].class);
		// An empty or undecodable source keeps the previous in-memory list instead of clearing it.
		if (messages != null && messages.length > 0) {
			mMessageList.clear();
			mMessageList.addAll(Arrays.asList(messages));
		}

		if (mMessageList.size() > 0) {
			mNoMsgHint.setVisibility(View.GONE);
		} else {
			// With no messages the adapter is emptied, the hint is brought forward and shown, and
			// the method returns before sorting and grouping.
			mAdapter.clear();
			mAdapter.refresh();
			mNoMsgHint.bringToFront();
			mNoMsgHint.setVisibility(View.VISIBLE);
			return;
		}

		// Sorts newest first by send time parsed as a long: for times 100 and 200, compare(100,
		// 200) returns 1, so 200 comes first.
		Collections.sort(mMessageList, new Comparator<Message>() {
			@Override
			public int compare(Message lhs, Message rhs) {
				long l = CommonUtils.parseLong(lhs.getSendTime());
				long r = CommonUtils.parseLong(rhs.getSendTime());
				return l < r ? 1 : l == r ? 0 : -1;
			}
		});

		// Header labels in first-seen order; the list is already sorted newest first, so the
		// newest day's header comes first even though the Hashtable keeps no order.
		ArrayList<String> header = new ArrayList<String>();

		Hashtable<String, ArrayList<Message>> data = new Hashtable<String, ArrayList<Message>>();
		for (int i = 0; i < mMessageList.size(); ++i) {
			Message message = (Message) mMessageList.get(i);
			if (needClearAll) {
				message.setRead(i != 0);
			}
			// The send time is formatted and then turned into a relative-day label; a message
			// whose label comes back empty is placed under the fallback label instead.
			String time = CommonUtils.formatTimestamp(message.getSendTime());
			String displayTime = DateUtils.formatRelativeDay(time);
			if (CommonUtils.isEmpty(displayTime)) {
				displayTime = "消息";
			}
			// The first message with a given label creates that group and adds its header; later
			// ones are appended, so each group stays newest first.
			if (!data.containsKey(displayTime)) {
				header.add(displayTime);
				ArrayList<Message> page = new ArrayList<Message>();
				page.add(message);
				data.put(displayTime, page);
			} else {
				ArrayList<Message> page = data
						.get(displayTime);
				page.add(message);
			}
		}
		// Collects the groups in header order; every header was put into data above, so each
		// lookup finds its group.
		List<ArrayList<Message>> builderData = new ArrayList<ArrayList<Message>>();
		for (int i = 0; i < header.size(); ++i) {
			String key = header.get(i);
			if (data.containsKey(key)) {
				builderData.add(data.get(key));
			}
		}
		mAdapter.setData(builderData, header, true);
	}

	@Override
	public void onClick(View v) {
		if (v == mDeleteBtn) {
			// The checked table is keyed by Message, so removal depends on each Message matching
			// its key in the table.
			Hashtable checkedItems = mAdapter.getCheckedItems();
			if (checkedItems != null && checkedItems.size() > 0) {
				Iterator it = mMessageList.iterator();
				while (it.hasNext()) {
					Message msg = (Message) it.next();
					if (checkedItems.containsKey(msg)) {
						it.remove();
					}
				}
				// Stores the remaining messages before leaving check mode so the refresh below
				// reads the reduced list.
				String result = JsonMapper.getInstance().toJson(mMessageList);
				UserPrefs.getShared().setMessages(result);
				checkedItems.clear();
				mAdapter.setCheckable(false);
				mAdapter.refresh();
				mListView.setPadding(0, 0, 0, 0);
				mDeleteLayout.clearAnimation();
				mDeleteLayout.setVisibility(View.GONE);
				mRightIcon.setTag(false);
				// Reloads from the JSON just saved; if every message was deleted, the saved array
				// is empty, the list stays empty and the no-message hint is shown.
				onRefresh(false);
				StatisticsAgent.onEvent(getActivity(), "tag_del", "", 1);
			}
		} else if (v == mLeftIcon) {
			((MainActivity) getActivity()).toggle();
		} else if (v == mRightIcon) {
			// A true tag means the panel is open: it is hidden at once, padding is removed and
			// check mode is toggled back.
			Boolean deleteStatus = (Boolean) v.getTag();
			// The 50dp height is both the slide's starting offset and the list's bottom padding,
			// so the last rows are not hidden behind the open panel.
			final int panelHeight = CommonUtils.dipToPx(getActivity(), 50);
			if (deleteStatus) {
				mListView.setPadding(0, 0, 0, 0);
				mDeleteLayout.clearAnimation();
				mDeleteLayout.setVisibility(View.GONE);
				v.setTag(false);
				mAdapter.setCheckable(!mAdapter.isCheckable());
				mAdapter.refresh();
			} else {
				// The icon stays disabled during the 200 ms slide, so it cannot be clicked again
				// before the tag becomes true.
				mRightIcon.setEnabled(false);
				mDeleteLayout.clearAnimation();
				// Slides the panel up from panelHeight below its place to its resting position.
				TranslateAnimation anim = new TranslateAnimation(0, 0, panelHeight, 0);
				anim.setDuration(200);
				anim.setFillBefore(true);
				anim.setAnimationListener(new BaseAnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						super.onAnimationEnd(animation);
						// Padding, the true tag and check mode are applied only once the slide
						// ends, after which the icon is enabled again.
						mListView.setPadding(0, 0, 0, panelHeight);
						v.setTag(true);
						mAdapter.setCheckable(!mAdapter.isCheckable());
						mAdapter.refresh();
						mRightIcon.setEnabled(true);
					}

					@Override
					public void onAnimationStart(Animation animation) {
						super.onAnimationStart(animation);
						// The count label starts at zero and the panel becomes visible as the
						// slide begins.
						mDeleteBtn.setText("删除选中（0）");
						mDeleteLayout.setVisibility(View.VISIBLE);
					}
				});

				mDeleteLayout.startAnimation(anim);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads without clearing read flags when a refresh is flagged or when no source has been
		// read yet.
		if (needRefresh || mMsgSource == null || mMsgSource.length() == 0) {
			onRefresh(false);
		}
		UserPrefs.getShared().setUnread(0);
	}

	@Override
	public void onPause() {
		super.onPause();
		UserPrefs.getShared().setUnread(0);
	}

	public void onFragmentSelect() {
		needRefresh = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stores all messages as read when the fragment is destroyed.
		onSaveTmp();
	}
}
