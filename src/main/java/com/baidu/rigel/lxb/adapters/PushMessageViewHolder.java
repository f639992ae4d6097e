/*
 * Holds a message row's icon, title and checkbox, plus the adapter that created it.
 */
package com.baidu.rigel.lxb.adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class PushMessageViewHolder {

	final PushMessageAdapter adapter;

	public ImageView icon;

	public TextView title;

	public CheckBox checkBox;

	PushMessageViewHolder(PushMessageAdapter adapter) {
	    this.adapter = adapter;
    }
}
