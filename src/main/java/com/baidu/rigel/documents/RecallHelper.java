/*
 * Starts outgoing calls to a phone number, either as a direct dial through the phone's call intent
 * or as a server-placed callback ("web recall"), and keeps a log of direct calls for upload.
 * call() picks the route from network state and two user preferences, sometimes through a chooser
 * dialog. The web route shows a blocking wait dialog, waits two seconds, then runs a token request
 * followed by a callback request. Direct calls go into a static list that is persisted to a file
 * cache, reloaded when the class is first loaded, and uploaded by sycCache. The call list, the set
 * of followed ids and the last successful callback time are static, so every instance shares them.
 */
package com.baidu.rigel.documents;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.common.cache.FileCache;
import com.baidu.common.json.JsonMapper;
import com.baidu.common.net.RequestListener;
import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.ui.ToastUtils;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.DeviceInfo;
import com.baidu.common.util.LogUtil;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.request.AppCallbackRequest;
import com.baidu.rigel.lxb.request.ParamRequest;
import com.baidu.rigel.lxb.request.RecallTokenRequest;
import com.baidu.rigel.lxb.response.BaseResponse;
import com.baidu.rigel.lxb.response.GetRecallTokeResponse;
import com.baidu.statistics.StatisticsAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class RecallHelper implements View.OnClickListener {

	public static Object					lock					= new Object();
	/**
	 * Time in milliseconds of the last successful web recall; 0 after a failure or cancel. Being
	 * static, the 5 second throttle in webRecall applies across all instances.
	 */
	public static long						lastCallTime			= 0L;
	Context									mContext;

	/**
	 * Used as a set: each known id maps to 1. It is filled from the cached call list at class load
	 * and by followChanged, and read by hasFollowInCache.
	 */
	private static HashMap	mNewAddedFollowIds					= new HashMap();

	private Dialog							mLoadingView;

	static final int						MIN_INTETVAL			= 5;
	private RecallHelper.WebCallRunnable	mCurrentTask;
	/**
	 * Created with the constructing thread's Looper, so the helper must be built on a thread that
	 * has one, normally the UI thread; the delayed WebCallRunnable runs there.
	 */
	private Handler							handler					= new Handler();

	/**
	 * Raw list of DirectCallItem shared by record, save and sycCache; its full content is what
	 * save writes to the "calls" cache.
	 */
	static ArrayList	mDirectCallList;
	/**
	 * Both requests are kept so the wait dialog's cancel button can stop whichever one is still
	 * running.
	 */
	RecallTokenRequest						mFirstRequest;
	AppCallbackRequest						mSecondRequest;

	static {
		mDirectCallList = new ArrayList();
		// Restores direct calls not yet uploaded; an absent or empty cache leaves the list empty.
		String json = FileCache.readCache("calls");
		if (json != null && !CommonUtils.isEmpty(json)) {
			DirectCallItem[] items = JsonMapper.getInstance().fromJson(json, DirectCallItem[].class);
			if (items != null) {
				for (int i = 0; i < items.length; i++) {
					DirectCallItem item = items[i];
					if (isCallItemValid(item)) {
						mDirectCallList.add(item);
						if (item.getCallId() != null) {
							mNewAddedFollowIds.put(item.getCallId(), 1);
						}
					}
				}
			}
		}
	}

	public RecallHelper(Context context) {
		this.mContext = context;
		// Non-cancelable, so back cannot dismiss it; only the positive button, handled by onClick,
		// or a finished request closes it.
		mLoadingView = new Dialog(mContext, R.style.Dialog);
		View layout = LayoutInflater.from(context).inflate(R.layout.rigel_dialog_wait_for_recall, null);
		Button cancel = (Button) layout.findViewById(R.id.positiveButton);
		cancel.setOnClickListener(this);
		mLoadingView.setCancelable(false);
		mLoadingView.setContentView(layout);
	}

	final void close() {
		mLoadingView.dismiss();
	}

	final void directRecall(String phone, String id) {
		try {
			// If starting the call throws, record and followChanged are skipped and only a toast
			// is shown, so nothing is logged for a failed dial.
			mContext.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone)));
			record(phone, id);
			followChanged(id);

			StatisticsAgent.onEvent(mContext, "tag_dial_d", "", 1);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.show(mContext, "拨打失败");
		}

	}

	/**
	 * Broadcasts the id on every call with a non-null id, but adds it to the known-id set only
	 * once; a null id does nothing.
	 */
	final void followChanged(String id) {
		if (id != null) {
			Intent intent = new Intent();
			intent.setAction("com.baidu.lxb.key.dia.follow");
			intent.putExtra("com.baidu.lxb.key.dia.id", id);
			mContext.sendBroadcast(intent);
			if (mNewAddedFollowIds != null) {
				if (!mNewAddedFollowIds.containsKey(id)) {
					mNewAddedFollowIds.put(id, 1);
					return;
				}
			}
		}
	}

	public static boolean hasFollowInCache(String id) {
		if (mNewAddedFollowIds != null && mNewAddedFollowIds.containsKey(id)) {
			return true;
		}
		return false;
	}

	private static boolean isCallItemValid(DirectCallItem item) {
		return true;
	}

	private boolean isCanUseWebRecall() {
		return DeviceInfo.getInstance().isNetworkConnected(mContext);
	}

	private void record(String phone, String id) {
		UserInfo user = SessionManager.getInstance().getUserInfo();
		DirectCallItem item = new DirectCallItem();
		item.setCallPhone(phone);
		item.setCallId(id);
		item.setLocalPhone(user.getPhoneNum());
		item.setCallTime(System.currentTimeMillis());
		item.setUserId(user.getUid());
		item.setUserName(user.getAccountId());
		mDirectCallList.add(item);
		// The item is always kept in memory, but the file is rewritten only while the list holds
		// fewer than 100 entries after adding: with 98 before and 99 after it saves; with 99
		// before and 100 after it does not.
		if (mDirectCallList.size() < 100)
			save(SessionManager.getInstance().getContext());
	}

	/**
	 * Serializes the whole list to the "calls" cache; write failures, Errors included, are printed
	 * and swallowed so callers never see them.
	 */
	public static void save(Context cxt) {
		String content = JsonMapper.getInstance().toJson(mDirectCallList);
		if (content != null) {
			try {
				FileCache.writeCache(content, "calls", true);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Uploads all pending direct calls with a timestamp. Nothing is sent for an empty list. The
	 * uploaded calls leave the list and cache only on a successful response, so a failed upload is
	 * sent again on the next sync, and a call recorded meanwhile stays for the next one.
	 */
	public static void sycCache(Context context) {
		SyncData data = new SyncData();
		data.setStamp(System.currentTimeMillis() + "");
		if (mDirectCallList != null && mDirectCallList.size() > 0) {
			DirectCallItem[] items = new DirectCallItem[mDirectCallList.size()];
			// The cast is needed because the list is a raw ArrayList.
			for (int i = 0; i < mDirectCallList.size(); i++) {
				items[i] = (DirectCallItem) mDirectCallList.get(i);
			}
			data.setSyncCall(items);
			try {
				String content = JsonMapper.getInstance().toJson(data);
				if (!CommonUtils.isEmpty(content)) {
					new ParamRequest(content).execute(new RequestListener() {
						@Override
						public void onRequestComplete(BaseResponse response) {
							if (response != null && response.isSuccess()) {
								mDirectCallList.removeAll(Arrays.asList(items));
								save(context);
							}
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final void webRecall(String phone, String uuid) {
		// Within 5000 ms of a successful recall a toast asks the user to wait. Failures and
		// cancels reset lastCallTime to 0, so only a success blocks. Example: a success at time t
		// makes a call at t+3000 ms be refused, while one at t+6000 ms proceeds.
		if (System.currentTimeMillis() - lastCallTime < 5000L) {
			ToastUtils.show(mContext, "正在发起回呼，请稍后...");
		} else {
			mLoadingView.show();
			mCurrentTask = new WebCallRunnable(phone, uuid);
			// The 2000 ms delay gives the user a window to cancel through the wait dialog before
			// any request is sent; mCurrentTask is kept so onClick can remove it.
			handler.postDelayed(mCurrentTask, 2000L);
		}
	}

	public void call(String phone, String uuid) {
		LogUtil.logObject(this, "recall");
		// Without a network only a direct dial is offered; its confirm button dials and its cancel
		// button just closes the dialog.
		if (!isCanUseWebRecall()) {

			Dialog dialog = new Dialog(mContext, R.style.Dialog);
			View layout = LayoutInflater.from(mContext).inflate(R.layout.rigel_dialog_dial_layout, null);
			TextView text = (TextView) layout.findViewById(R.id.message);
			text.setText(mContext.getResources().getString(R.string.dial_no_network_hint));
			Button ok = (Button) layout.findViewById(R.id.positiveButton);
			Button cancel = (Button) layout.findViewById(R.id.negativeButton);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					directRecall(phone, uuid);
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setContentView(layout);
			dialog.show();

		} else {
			// The key's presence marks that the chooser has been offered. The first call stores it
			// and therefore always shows the chooser. Later calls go straight to web recall only
			// while the callback preference, which defaults to true, is on.
			boolean shownBefore = UserPrefs.getShared().contains("lxb_key_is_first_dialog");
			if (!shownBefore) {
				UserPrefs.getShared().save("lxb_key_is_first_dialog", true);
			}
			boolean isCallback = UserPrefs.getShared().getBoolean("lxb_key_callback_on", true);
			if (shownBefore && isCallback) {
				webRecall(phone, uuid);
			} else {
				Dialog dialog = new Dialog(mContext, R.style.Dialog);
				View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_call_type_choose, null);
				Button ok = (Button) layout.findViewById(R.id.positiveButton);
				Button cancel = (Button) layout.findViewById(R.id.negativeButton);
				CheckBox checkBox = (CheckBox) layout.findViewById(R.id.auto_login_chk);
				checkBox.setChecked(isCallback);
				// Each tap stores the checkbox state immediately, so the preference changes even
				// if the user then closes the chooser with either button.
				checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						UserPrefs.getShared().save("lxb_key_callback_on", checkBox.isChecked());
					}
				});
				ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						dialog.dismiss();
						webRecall(phone, uuid);
					}
				});
				// Declining the web route falls back to a direct dial rather than doing nothing.
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						directRecall(phone, uuid);
					}
				});
				dialog.setContentView(layout);
				dialog.show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the wait dialog's button is wired here. It removes the delayed task if that has not
		// run yet, cancels any running request, and resets lastCallTime so the next call is not
		// throttled.
		if (v.getId() == R.id.positiveButton) {
			if (mCurrentTask != null)
				handler.removeCallbacks(mCurrentTask);
			if (mSecondRequest != null && mSecondRequest.isRunning()) {
				mSecondRequest.cancel(true);
			}
			if (mFirstRequest != null && mFirstRequest.isRunning()) {
				mFirstRequest.cancel(true);
			}
			lastCallTime = 0L;
			close();
		}
	}

	/**
	 * Two-step callback: fetch a token, then ask the server to place the call from the user's own
	 * number to phone. Every outcome closes the wait dialog, and only full success sets
	 * lastCallTime.
	 */
	class WebCallRunnable implements Runnable {
		String	phone;
		String	id;

		public WebCallRunnable(String phone, String id) {
			this.phone = phone;
			this.id = id;
		}

		@Override
		public void run() {
			mFirstRequest = new RecallTokenRequest();
			mFirstRequest.execute(new RequestListener() {
				@Override
				public void onRequestComplete(BaseResponse result) {
					// Any other result type, including null, is treated as a failure.
					if (result != null && result instanceof GetRecallTokeResponse) {
						GetRecallTokeResponse response = (GetRecallTokeResponse) result;
						if (response.getData() != null && !CommonUtils.isEmpty(response.getData().getTk())) {
							String token = response.getData().getTk();

							String callee = phone;
							String caller = SessionManager.getInstance().getUserInfo().getPhoneNum();
							String uid = SessionManager.getInstance().getUserInfo().getUid();
							String id = WebCallRunnable.this.id;
							String uname = SessionManager.getInstance().getUserInfo().getAccountId();
							// Callee is the number to reach and caller is the signed-in user's
							// phone; the token from the first request is passed along with them.
							mSecondRequest = new AppCallbackRequest(token, callee, caller, uid, id, uname);
							mSecondRequest.execute(new RequestListener() {
								@Override
								public void onRequestComplete(BaseResponse response) {
									close();
									if (response != null && response.isSuccess()) {
										// "##" in the success text is replaced by the caller's own
										// number.
										String message = mContext.getResources().getString(R.string.recall_success)
												.replace("##", caller);
										ToastUtils.show(mContext, message);
										lastCallTime = System.currentTimeMillis();
										// Same follow-up as a direct dial: the id is broadcast and
										// recorded as known.
										RecallHelper.this.followChanged(id);
										StatisticsAgent.onEvent(mContext, "tag_dial_w", "", 1);
									} else {
										lastCallTime = 0L;
										ToastUtils.show(mContext,
												CommonUtils.getStringWithStatus(mContext, R.string.recall_fail, response));
									}
								}
							});
						} else {
							lastCallTime = 0L;
							close();
							ToastUtils.show(mContext,
									CommonUtils.getStringWithStatus(mContext, R.string.recall_fail, result));
						}
					} else {
						close();
						lastCallTime = 0L;
						ToastUtils.show(mContext, CommonUtils.getStringWithStatus(mContext, R.string.recall_fail, result));
					}
				}
			});
		}
	}

}
