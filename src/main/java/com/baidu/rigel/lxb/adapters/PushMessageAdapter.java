/*
 * Lists push messages grouped by category in a ListView through BaseClassifiedAdapter, with an
 * optional checkbox on each row. Checked messages are kept in checkedItems, keyed by Message. Each
 * toggle is reported to the OnCheckItemedListener before the list is redrawn. The constructor
 * registers the adapter as the list's item-click listener, so tapping a message row marks it read
 * and refreshes, which hides its unread icon. setData resets all check state and category names
 * before loading new groups.
 */
package com.baidu.rigel.lxb.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.common.views.BaseClassifiedAdapter;
import com.baidu.common.views.ClassifiedListView.ListItem;
import com.baidu.rigel.documents.Message;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.fragments.PushMessageFragment.OnCheckItemedListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PushMessageAdapter extends BaseClassifiedAdapter implements OnClickListener, OnItemClickListener {

	private Context context;

	private OnCheckItemedListener listener;

	private ArrayList checkStates = new ArrayList();

	public ArrayList categoryNames = new ArrayList();

	public ArrayList items = new ArrayList();

	private ListView listView;

	private boolean checkable = false;

	/**
	 * Holds only checked messages, each mapped to true; unchecking removes the key rather than
	 * storing false. Lookups rely on Message's equals and hashCode.
	 */
	private Hashtable checkedItems = new Hashtable();

	public PushMessageAdapter(Context context, ListView listView) {
		this.context = context;
		this.listView = listView;
		listView.setOnItemClickListener(this);
	}

	private boolean isMessageView(View v) {
		if (v != null && v.getTag() instanceof Message) {
			return true;
		}
		return false;
	}

	public void setOnCheckItemedListener(OnCheckItemedListener listener) {
		this.listener = listener;
	}

	/**
	 * Clears first, so a null argument leaves no category names and no checks while the base class
	 * keeps its earlier groups; init is not read.
	 */
	public void setData(List classes, ArrayList categoryNames, boolean init) {
		try {
			this.categoryNames.clear();
			checkStates.clear();
			this.checkedItems.clear();

			if (classes != null && categoryNames != null) {
				for (int i = 0; i < classes.size(); i++) {
					checkStates.add(false);
				}

				this.setClasses(classes);
				this.categoryNames.addAll(categoryNames);
				
				this.refresh();
			}
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	/**
	 * Affects only checkbox visibility on rows drawn afterwards; checkedItems is left as it is.
	 */
	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	public boolean isCheckable() {
		return this.checkable;
	}

	/**
	 * Returns the live table, so changes made by the caller show up in later renders.
	 */
	public Hashtable getCheckedItems() {
		return this.checkedItems;
	}

	@Override
	public View getCategoryView(int groupPosition, int categoryNo, View convertView) {
		View convert = convertView;
		TextView title;

		if (convert != null && convert.getTag() instanceof TextView) {
			title = (TextView) convert.getTag();
		} else {
			convert = LayoutInflater.from(context).inflate(R.layout.lxb_3_0_push_message_hlistview, null);
			title = (TextView) convert.findViewById(R.id.push_category_title);
		}

		// categoryNo must index categoryNames; a number out of range throws.
		title.setText((String) this.categoryNames.get(categoryNo));

		return convert;
	}

	@Override
	public View getItemView(int flatPosition, int groupPosition, int itemOffset, View convertView) {
		View convert = convertView;
		PushMessageViewHolder holder;

		if (this.isMessageView(convert)) {
			holder = (PushMessageViewHolder) convert.getTag();
		} else {
			holder = new PushMessageViewHolder(this);

			convert = LayoutInflater.from(context).inflate(R.layout.lxb_3_0_push_message_hitem, null);

			holder.checkBox = (CheckBox) convert.findViewById(R.id.push_item_checkbox);
			holder.title = (TextView) convert.findViewById(R.id.push_item_title);
			holder.icon = (ImageView) convert.findViewById(R.id.push_item_icon);
		}

		Message item = (Message) this.getItem(groupPosition, itemOffset);
		// Message content is parsed as HTML, so its tags are rendered as formatting.
		holder.title.setText(Html.fromHtml(item.getContent()));

		if (item.isRead()) {
			holder.icon.setVisibility(View.GONE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
		}

		if (checkable) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		// A missing key and a false value both show unchecked, which also resets the checkbox of a
		// recycled row.
		if (this.checkedItems.containsKey(item)) {
			if (((Boolean) this.checkedItems.get(item)).booleanValue() == true) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		} else {
			holder.checkBox.setChecked(false);
		}

		holder.checkBox.setOnClickListener(this);
		// The tag tells onClick which message this checkbox belongs to.
		holder.checkBox.setTag(item);

		return convert;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.push_item_checkbox) {
			CheckBox checkBox = (CheckBox) v;
			Message item = (Message) v.getTag();
			if (item != null) {
				// The CheckBox has already toggled when onClick runs, so isChecked is the new
				// state.
				if (checkBox.isChecked()) {
					this.checkedItems.put(item, true);
				} else {
					this.checkedItems.remove(item);
				}

				if (this.listener != null) {
					this.listener.onItemChecked(item, checkBox.isChecked());
				}
			}

			refresh();
		}
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object tag = view.getTag();

		// Only rows whose tag is a non-category ListItem are handled; its categoryNo and
		// itemOffset locate the message.
		if (tag != null && tag instanceof ListItem) {
			ListItem listItem = (ListItem) tag;
			if (listItem != null && !listItem.isCategory) {
				Message item = (Message) this.getItem(listItem.categoryNo, listItem.itemOffset);
				if (item != null) {
					// Marks the shared Message object itself as read, so the change also shows in
					// any other list that holds the same object.
					item.setRead(true);
					this.refresh();
				}
			}
		}
    }
}
