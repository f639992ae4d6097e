/*
 * Handles push callbacks by turning payloads into cached inbox entries and a status-bar
 * notification. onMessage passes each non-empty payload to doMessageArrive. For a logged-in user,
 * that method merges the new message with the JSON list cached in UserPrefs, caps the list and
 * stores an unread count. Unless the cached "isNotifyOpen" value is "false", it then asks
 * NotificationUtil for a notification and broadcasts a refresh intent. onBind and onUnbind keep
 * the bind flag in Utils, which AlarmReceiver reads, in step with successful results, and a
 * successful bind also sends a RegistRequest with the returned user id.
 */
package com.baidu.common.gcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.b.a.a;
import com.baidu.common.cache.FileCache;
import com.baidu.common.json.JsonMapper;
import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.LogUtil;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.documents.Message;
import com.baidu.rigel.lxb.request.RegistRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息的接收广播类.
 */
public class MyPushMessageReceiver extends a {
    /** TAG to Log */
    public static final String TAG = MyPushMessageReceiver.class.getSimpleName();
    /**
     * Upper bound on the cached message list; any extra entries are dropped from the tail, where
     * the oldest cached entries sit.
     */
    public static final int MAX_MESSAGE_COUNT = 300;

    private void updateContent(Context context, String content) {
    }

    protected void doMessageArrive(Context context, String responseString) {
        // Nothing is cached or shown while logged out, so pushes that arrive then are not kept.
        if (SessionManager.getInstance().getUserInfo().getLoginStatus()) {
            if (!CommonUtils.isEmpty(responseString)) {
                Message message = JsonMapper.getInstance().fromJson(responseString, Message.class);
                ArrayList<Message> messages = new ArrayList<Message>();
                String uid = SessionManager.getInstance().getUserInfo().getUid();
                // A message addressed to another user id, or with no user id, is neither notified
                // nor cached.
                if (!CommonUtils.isEmpty(message.getUserId()) && message.getUserId().equals(uid)) {
                    messages.add(message);
                }
                // Stays null when the cache is empty, and the caching step below relies on that to
                // skip old entries.
                Message[] oldMsgs = null;
                String cacheStr = UserPrefs.getShared().getMessages();
                if (!CommonUtils.isEmpty(cacheStr)) {
                    oldMsgs = JsonMapper.getInstance().fromJson(cacheStr, Message[].class);
                    if (oldMsgs != null && oldMsgs.length != 0) {
                        for (int i = 0; i < oldMsgs.length; i++) {
                            // Only unread cached messages join the notify list, so the count
                            // covers the new message plus earlier unread ones.
                            if (!oldMsgs[i].isRead()) {
                                messages.add(oldMsgs[i]);
                            }
                        }
                    }
                }

                // Cache the message content
                ArrayList<Message> allMessages = new ArrayList<Message>();
                // The new message goes first, followed by every cached entry whether read or not,
                // so the list stays newest first.
                if (!CommonUtils.isEmpty(message.getUserId()) && message.getUserId().equals(uid)) {
                    allMessages.add(message);
                }
                if (oldMsgs != null && oldMsgs.length > 0) {
                    allMessages.addAll(Arrays.asList(oldMsgs));
                }
                // Example: 300 cached entries plus one new message give 301, and the last cached
                // entry is removed to get back to 300.
                while (allMessages.size() > MAX_MESSAGE_COUNT) {
                    allMessages.remove(allMessages.size() - 1);
                }

                UserPrefs.getShared().setMessages(JsonMapper.getInstance().toJson(allMessages));
                // The unread count is the size of the notify list; for example, one new message
                // and two unread cached ones give 3.
                UserPrefs.getShared().setUnread(messages.size());

                // gen the notification item
                String openString = null;
                openString = FileCache.readCache("isNotifyOpen");
                boolean isNotifyOpen = true;
                // Notifications stay on unless the cache holds exactly "false"; a missing value or
                // any other value keeps them on.
                if (!CommonUtils.isEmpty(openString) && "false".equals(openString)) {
                    isNotifyOpen = false;
                }
                if (isNotifyOpen) {
                    NotificationUtil.generateNotification(context, messages);
                    // The refresh broadcast is sent only while notifications are on.
                    context.sendBroadcast(new Intent("com.baidu.lxb.refreshpush"));
                }

                messages.clear();
                allMessages.clear();
            }
        }
    }

    protected void doRegister(String baiduId) {
        // Sends the id through RegistRequest; execute is called with a null argument.
        RegistRequest request = new RegistRequest(baiduId);
        request.execute(null);
    }

    /**
     * Invoked when the client only response to the registration, the push_id and channel id can be got here. 
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
            String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId
                + " channelId=" + channelId + " requestId=" + requestId;
        LogUtil.logDebug(TAG, responseString);

        // Only a zero error code counts as success: the bind flag is set and the returned userId
        // is registered.
        if (errorCode == 0) {
            Utils.setBind(context, true);
            doRegister(userId);
        }
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
            String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags
                + " failTags=" + failTags + " requestId=" + requestId;
        LogUtil.logDebug(TAG, responseString);

        updateContent(context, responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        LogUtil.logDebug(TAG, responseString);

        updateContent(context, responseString);
    }

    /**
     * Invoked when receiving the message pushed by the server.
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
        String messageString = "透传消息 message=\"" + message + "\" customContentString=" + customContentString;
        LogUtil.logDebug(TAG, messageString);

        // Null or empty payloads are ignored.
        if (message != null & !TextUtils.isEmpty(message)) {
            doMessageArrive(context, message);
        }
    }

    /**
     * The message is clicked by the user.
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description,
            String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\"" + description + "\" customContent="
                + customContentString;
        LogUtil.logDebug(TAG, notifyString);

        // 自定义内容获取方式, mykey和myvalue对应通知推送时自定义内容中设置的键和值
        String customContend = customContentString;
        if (customContend != null & !TextUtils.isEmpty(customContend)) {
            // Malformed custom JSON only prints a stack trace, and the method still finishes
            // normally.
            try {
                JSONObject customJson = new JSONObject(customContend);
                String myvalue = null;
                if (!customJson.isNull("mykey")) {
                    myvalue = customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        updateContent(context, notifyString);
    }

    /**
     * onSetTags
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
            String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags
                + " failTags=" + failTags + " requestId=" + requestId;
        LogUtil.logDebug(TAG, responseString);

        updateContent(context, responseString);
    }

    /**
     * Received the unbinded response.
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
        LogUtil.logDebug(TAG, responseString);

        // The bind flag is cleared only on success, so on the next online broadcast AlarmReceiver
        // takes its unbound branch.
        if (errorCode == 0) {
            Utils.setBind(context, false);
        }

        updateContent(context, responseString);
    }

}
