/*
 * Renders grouped call records in a ListView through BaseClassifiedAdapter. Category rows show a
 * name looked up by index in categories. Record rows show direction, follow-up and intention
 * icons, a caller label and the start time with any memo. setData hands the grouped lists to the
 * base class and replaces the category names, and setCallerNames supplies a number-to-name map
 * used when labels are built. Tapping a row's detail button serialises its record to JSON, opens
 * PhoneRecordDetailActivity with it and logs a statistics event.
 */
package com.baidu.rigel.lxb.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.common.json.JsonMapper;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.DateUtils;
import com.baidu.common.views.BaseClassifiedAdapter;
import com.baidu.rigel.documents.PhoneRecordItem;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.activities.PhoneRecordDetailActivity;
import com.baidu.statistics.StatisticsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneRecordAdapter extends BaseClassifiedAdapter implements OnClickListener {
	
	/**
	 * Maps a caller number to a display name; when null, labels fall back to the record's own name
	 * or number.
	 */
	public HashMap callerNames;
	
	private ListView listView;
	
	private Context context;
	
	private ArrayList checkStates = new ArrayList();

	public ArrayList categories = new ArrayList();
	
	private ArrayList pending = new ArrayList();
			
	public PhoneRecordAdapter(ListView listView, Context context) {
		this.listView = listView;
		this.context = context;
	}
	
	/**
	 * A convertView is reused only if its tag is a PhoneRecordViewHolder; category rows come from
	 * another layout without that tag, so they fail this check and a fresh record row is inflated.
	 */
	private boolean isRecordView(View v) {
		if (v != null && v.getTag() instanceof PhoneRecordViewHolder) {
			return true;
		}
		
		return false;
	}
	
	public void setCallerNames(HashMap names) {
		this.callerNames = names;
	}
	
	/**
	 * Does nothing when either argument is null, and any exception from the base class is
	 * swallowed; the init flag is not read.
	 */
	public void setData(List classes, ArrayList categoryNames, boolean init) {
		try {
			if (classes != null && categoryNames != null) {
				for (int i = 0; i < classes.size(); i++) {
					checkStates.add(false);
				}
				
				this.setClasses(classes);
				
				// Replaced rather than appended, so after each call categories holds exactly
				// categoryNames.
				this.categories.clear();
				this.categories.addAll(categoryNames);
				this.refresh();
			}
		} catch (Exception e) {
		    
		}
	}

	@Override
	public View getCategoryView(int groupPosition, int categoryNo, View convertView) {
		View convert = convertView;
		TextView categoryText;
		
		if (convert == null) {
			convert = LayoutInflater.from(context).inflate(R.layout.lxb_2_0_phone_record_case_item, null);
		}
		
		categoryText = (TextView) convert.findViewById(R.id.case_category_text);
		String category = "";
		
		// An out-of-range category number renders an empty label instead of throwing.
		if (categoryNo >= 0 && categoryNo < this.categories.size()) {
			category = (String) this.categories.get(categoryNo);
		}
		
		categoryText.setText(category);
		
		return convert;
	}
	
	@Override
	public View getItemView(int flatPosition, int groupPosition, int itemOffset, View convertView) {
		View convert = convertView;
		PhoneRecordViewHolder holder;
		
		if (isRecordView(convert)) {
			holder = (PhoneRecordViewHolder) convert.getTag();
		} else {
			holder = new PhoneRecordViewHolder();
			convert = LayoutInflater.from(context).inflate(R.layout.lxb_2_6_phone_record_case_item, null);
			holder.callTypeIcon = (ImageView) convert.findViewById(R.id.case_call_type_icon);
			holder.followIcon = (ImageView) convert.findViewById(R.id.case_call_follow_icon);
			holder.callerText = (TextView) convert.findViewById(R.id.case_call_caller);
			holder.intentionIcon = (ImageView) convert.findViewById(R.id.case_call_intention_icon);
			holder.timeText = (TextView) convert.findViewById(R.id.case_call_time);
			holder.detailButton = (ImageView) convert.findViewById(R.id.case_call_detail);
			convert.setTag(holder);
		}
		
		PhoneRecordItem item = (PhoneRecordItem) this.getItem(groupPosition, itemOffset);
		// Overwritten on every bind, even with null, so a recycled holder never keeps the previous
		// row's record.
		holder.item = item;
		
		// For a null item nothing is bound, and the view is returned with whatever it already
		// showed.
		if (item != null) {
			int type = item.getType();
			// Type 1 shows the incoming icon and 0 the outgoing one; any other type hides the icon
			// with INVISIBLE, so its space is kept.
			if (type == 1) {
				holder.callTypeIcon.setVisibility(View.VISIBLE);
				holder.callTypeIcon.setImageResource(R.drawable.lxb_2_0_phone_record_in_icon);
			} else if (type == 0) {
				holder.callTypeIcon.setVisibility(View.VISIBLE);
				holder.callTypeIcon.setImageResource(R.drawable.lxb_2_0_phone_record_out_icon);
			} else {
				holder.callTypeIcon.setVisibility(View.INVISIBLE);
			}
			
			if (item.getFollowStatus() == 1) {
				holder.followIcon.setVisibility(View.VISIBLE);
			} else {
				holder.followIcon.setVisibility(View.INVISIBLE);
			}
			
			// Label precedence is: a non-empty name from callerNames, which is also written into
			// the record; otherwise the record's callerName; otherwise the raw number. With an
			// empty number no name is shown at all. Example: number "1380", map {"1380": ""},
			// callerName "A" and telArea "X" give "A [X]".
			String caller = "";
			if (!CommonUtils.isEmpty(item.getCaller())) {
	            if (this.callerNames != null && this.callerNames.containsKey(item.getCaller())) {
	                String name = (String) this.callerNames.get(item.getCaller());
	                if (!CommonUtils.isEmpty(name)) {
		                caller += name;
		                item.setCallerName(name);
	                } else if (!CommonUtils.isEmpty(item.getCallerName())) {
		                caller += item.getCallerName();
	                } else {
		                caller += item.getCaller();
	                }
                } else if (!CommonUtils.isEmpty(item.getCallerName())) {
	                caller += item.getCallerName();
                } else {
	                caller += item.getCaller();
                }
			}
			
			// The area is appended even when the caller part is empty, giving " [X]".
			if (!CommonUtils.isEmpty(item.getTelArea())) {
                caller += " [";
                caller += item.getTelArea();
                caller += "]";
			}
			
			holder.callerText.setText(caller);
			
			int intention = item.getIntention();
			// Values 4, 3, 2 and 1 pick the high, middle, low and inactive icons; any other value
			// removes the icon with GONE, so the neighbouring views close the gap.
			if (intention == 4) {
				holder.intentionIcon.setVisibility(View.VISIBLE);
				holder.intentionIcon.setImageResource(R.drawable.lxb_2_0_phone_record_high_icon);
			} else if (intention == 3) {
				holder.intentionIcon.setVisibility(View.VISIBLE);
				holder.intentionIcon.setImageResource(R.drawable.lxb_2_0_phone_record_middle_icon);
			} else if (intention == 2) {
				holder.intentionIcon.setVisibility(View.VISIBLE);
				holder.intentionIcon.setImageResource(R.drawable.lxb_2_1_phone_record_low_icon);
			} else if (intention == 1) {
				holder.intentionIcon.setVisibility(View.VISIBLE);
				holder.intentionIcon.setImageResource(R.drawable.lxb_2_1_phone_record_inactive_icon);
			} else {
				holder.intentionIcon.setVisibility(View.GONE);
			}
			
			String timeText = "";
			String begin = item.getBegin();
			String memo = item.getMemo();
			
			// Both branches format begin as HH:mm and fall back to the raw begin string if
			// formatting throws. A non-empty memo follows after a space, e.g. "09:30 callback".
			if (CommonUtils.isEmpty(memo)) {
				try {
	                timeText = DateUtils.formatWithPattern(begin, "HH:mm");
				} catch (Exception e) {
					timeText = begin;
                }
				holder.timeText.setText(timeText);
			} else {
				try {
	                timeText = DateUtils.formatWithPattern(begin, "HH:mm");
				} catch (Exception e) {
					timeText = begin;
                }
				timeText += " ";
				timeText += memo;
				holder.timeText.setText(timeText);
			}
			
			// The tag carries the record to onClick, which reads it back from the button.
			holder.detailButton.setTag(item);
			holder.detailButton.setOnClickListener(this);
		}
		
		return convert;
	}

	@Override
    public void onClick(View v) {
		// Only the detail buttons register this listener, and each carries its record as the tag,
		// so the cast holds.
		PhoneRecordItem item = (PhoneRecordItem) v.getTag();
		if (item != null) {
			Intent intent = new Intent(this.context, PhoneRecordDetailActivity.class);
			// The record travels as a JSON string under this extra key, which the detail activity
			// must read back.
			intent.putExtra("com.baidu.lxb.phonerecord", JsonMapper.getInstance().toJson(item));
			context.startActivity(intent);

			StatisticsAgent.onEvent(context, "tag_click_dial", "", 1);
		}
    }
}
