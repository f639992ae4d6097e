package com.baidu.common.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Shows the categories of a ClassifiedListAdapter in one ListView: each category's header row
 * followed by its items. With the float on, the header of the first visible row's category stays
 * at the top of the list.
 */
public class ClassifiedListView extends FrameLayout {

	/**
	 * Tag of every row: a category header, or the item at itemOffset in category categoryNo.
	 */
	public static class ListItem {
		public boolean isCategory;
		public int categoryNo;
		public int itemOffset;
	}

	private final ListView listView;

	private final RowAdapter rowAdapter = new RowAdapter();

	private ClassifiedListAdapter adapter;

	private ArrayList<ListItem> rows = new ArrayList<ListItem>();

	/**
	 * Row position of each category's header.
	 */
	private int[] headerRows = new int[0];

	private boolean floatVisible;

	private View floatView;

	private int floatCategory = -1;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	// The list scrolls without telling its parent, so the float follows it before each frame is drawn.
	private final ViewTreeObserver.OnPreDrawListener floatUpdater = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public boolean onPreDraw() {
			updateFloat();
			return true;
		}
	};

	public ClassifiedListView(Context context) {
		this(context, null);
	}

	public ClassifiedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ListView getListView() {
		return listView;
	}

	public void setAdapter(ClassifiedListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		rebuild();
		listView.setAdapter(rowAdapter);
	}

	public void setFloatVisible(boolean visible) {
		floatVisible = visible;
		updateFloat();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnPreDrawListener(floatUpdater);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnPreDrawListener(floatUpdater);
		super.onDetachedFromWindow();
	}

	private void rebuild() {
		ArrayList<ListItem> list = new ArrayList<ListItem>();
		int[] sizes = adapter == null ? null : adapter.getCategorySizes();
		int categories = sizes == null ? 0 : sizes.length;
		headerRows = new int[categories];
		for (int c = 0; c < categories; c++) {
			headerRows[c] = list.size();
			list.add(newItem(true, c, 0));
			for (int i = 0; i < sizes[c]; i++) {
				list.add(newItem(false, c, i));
			}
		}
		rows = list;
		floatCategory = -1;
		rowAdapter.notifyDataSetChanged();
	}

	private static ListItem newItem(boolean isCategory, int categoryNo, int itemOffset) {
		ListItem item = new ListItem();
		item.isCategory = isCategory;
		item.categoryNo = categoryNo;
		item.itemOffset = itemOffset;
		return item;
	}

	/**
	 * Shows the header of the first visible row's category; asks the adapter again only when that
	 * category or the data changes.
	 */
	private void updateFloat() {
		View first = listView.getChildAt(0);
		Object tag = first == null ? null : first.getTag();
		int category = tag instanceof ListItem ? ((ListItem) tag).categoryNo : -1;
		if (!floatVisible || adapter == null || category < 0 || category >= headerRows.length) {
			if (floatView != null) {
				floatView.setVisibility(View.GONE);
			}
			return;
		}
		if (category != floatCategory || floatView == null) {
			View view = adapter.getCategoryView(headerRows[category], category, floatView);
			if (view != floatView) {
				if (floatView != null) {
					removeView(floatView);
				}
				floatView = view;
				addView(floatView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
			}
			floatCategory = category;
		}
		if (floatView.getVisibility() != View.VISIBLE) {
			floatView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One row per header and item. Each row is a frame tagged with its ListItem around the
	 * adapter's view, so the adapter's own tag on that view is kept for reuse.
	 */
	private class RowAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return adapter == null ? 1 : adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			ListItem item = rows.get(position);
			return item.isCategory ? adapter.getCategoryViewType(position, item.categoryNo)
					: adapter.getItemViewType(position, item.categoryNo, item.itemOffset);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			ListItem item = rows.get(position);
			return item.isCategory ? adapter.isCategoryEnable(position, item.categoryNo)
					: adapter.isItemEnable(position, item.categoryNo, item.itemOffset);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListItem item = rows.get(position);
			FrameLayout row = (FrameLayout) convertView;
			if (row == null) {
				row = new FrameLayout(getContext());
			}
			View old = row.getChildCount() > 0 ? row.getChildAt(0) : null;
			View view = item.isCategory ? adapter.getCategoryView(position, item.categoryNo, old)
					: adapter.getItemView(position, item.categoryNo, item.itemOffset, old);
			if (view != old) {
				row.removeAllViews();
				row.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			row.setTag(item);
			return row;
		}
	}

}
