/*
 * Broadcast receiver bound to the main activity that routes app broadcasts to its fragments.
 * register() subscribes it under three actions and unregister() removes it. onReceive picks a
 * branch by action: refresh push messages and menu counts, save push state, apply an edited record
 * item, or refresh one dialled record in the list. Any exception in a branch is printed and
 * swallowed.
 */
package com.baidu.rigel.lxb.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.common.json.JsonMapper;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.LogUtil;
import com.baidu.rigel.documents.PhoneRecordItem;
import com.baidu.rigel.lxb.fragments.MenuFragment;
import com.baidu.rigel.lxb.fragments.PushMessageFragment;

/**
 * 广播事件接收
 */
class RefreshReceiver extends BroadcastReceiver {
    final MainActivity activity;

    RefreshReceiver(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The same receiver instance is registered with three separate filters; one unregisterReceiver
     * call removes all of these registrations.
     */
    public void register() {
        IntentFilter filter = new IntentFilter("com.baidu.lxb.refreshpush");
        activity.registerReceiver(this, filter);
        filter = new IntentFilter("com.baidu.lxb.detailmodified");
        activity.registerReceiver(this, filter);
        filter = new IntentFilter("com.baidu.lxb.key.dia.follow");
        activity.registerReceiver(this, filter);
    }

    public void unregister() {
        activity.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            if ("com.baidu.lxb.refreshpush".equals(action)) {
                if (activity.pushMessageFragment != null)
                    ((PushMessageFragment) activity.pushMessageFragment).onRefresh(true);
                if (activity.menuFragment != null)
                    ((MenuFragment) activity.menuFragment).refreshCount();
                return;
            }
            // This action is not in the filters added by register(), so this branch runs only if
            // the receiver is registered for it elsewhere.
            if ("com.baidu.lxb.savepush".equals(action)) {
                ((PushMessageFragment) activity.pushMessageFragment).onSaveTmp();
                return;
            }
            if ("com.baidu.lxb.detailmodified".equals(action)) {
                // The extra carries the JSON that SaveRecordCallback broadcasts after a successful
                // save. Empty text, or a null parse result, is skipped.
                String json = intent.getStringExtra("com.baidu.lxb.key.itendetail");
                if (!CommonUtils.isEmpty(json)) {
                    PhoneRecordItem item = JsonMapper.getInstance().fromJson(json, PhoneRecordItem.class);
                    if (item != null)
                        activity.phoneRecordFragment.onChangeListItemAndCache(item);
                }
                return;
            }
            if ("com.baidu.lxb.key.dia.follow".equals(action)) {
                // The id is logged and then passed on unchanged, even when the extra is missing
                // and the value is null.
                String recordId = intent.getStringExtra("com.baidu.lxb.key.dia.id");
                LogUtil.logObject(this, recordId);
                activity.phoneRecordFragment.onDiaRecordUIRefresh(recordId);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
