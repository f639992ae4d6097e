/*
 * Holds a record row's child views and bound record; PhoneRecordAdapter stores it as the row tag
 * for reuse.
 */
package com.baidu.rigel.lxb.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.rigel.documents.PhoneRecordItem;

public class PhoneRecordViewHolder {
	public ImageView callTypeIcon;
	public ImageView followIcon;
	public TextView callerText;
	public ImageView intentionIcon;
	public TextView timeText;
	public ImageView detailButton;
	public PhoneRecordItem item;  
}
