/*
 * Base adapter for a list split into categories: classes holds one inner List of items per
 * category, and a null entry counts as an empty category. Subclasses supply the category and item
 * views. The counting and lookup methods all walk classes, and setClasses precomputes listCount.
 * Registered observers are told of changes only when refresh or clear calls notifyChanged, so
 * after setClasses the caller has to call refresh itself.
 */
package com.baidu.common.views;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

import java.util.List;

public abstract class BaseClassifiedAdapter implements ClassifiedListAdapter {

	/**
	 * Raw list whose elements are cast to List; null means no data.
	 */
	protected List			classes;

	private final DataSetObservable	observable	= new DataSetObservable();

	/**
	 * Rows counted by setClasses: one per non-null category plus its items. Only setClasses and
	 * clear reset it.
	 */
	private int										listCount;

	public void clear() {
		this.classes = null;
		this.listCount = 0;
		refresh();
	}

	@Override
	public int[] getCategorySizes() {
		// Example: classes [[a, b], null, [c]] gives {2, 0, 1}; a null or empty classes gives
		// null, not an empty array.
		if (classes != null && classes.size() > 0) {
			int sizes[] = new int[classes.size()];
			for (int index = 0; index < sizes.length; index++) {
				if (classes.get(index) != null) {
					sizes[index] = ((List) classes.get(index)).size();
				} else {
					sizes[index] = 0;
				}
			}
			return sizes;
		} else {
			return null;
		}
	}

	@Override
	public abstract View getCategoryView(int category, int position, View convertView);

	@Override
	public int getCategoryViewType(int category, int position) {
		return 1;
	}

	public List getClasses() {
		return classes;
	}

	public Object getItem(int category, int position) {
		// An out-of-range category or position, or a null category, yields null instead of
		// throwing.
		if (classes != null && category >= 0 && category < classes.size()) {
			List list = (List) classes.get(category);
			if (list != null && position >= 0 && position < list.size()) {
				return list.get(position);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public abstract View getItemView(int category, int position, int index, View convertView);

	@Override
	public int getItemViewType(int section, int position, int index) {
		return 0;
	}

	public int getItemsCount() {
		if (classes != null) {
			int count = 0;
			for (int i = 0; i < classes.size(); i++) {
				if (classes.get(i) != null) {
					count += ((List) classes.get(i)).size();
				}
			}
			return count;
		} else {
			return 0;
		}
	}

	public int getListCount() {
		return listCount;
	}

	/**
	 * Unlike getListCount, a null category counts as one row and a non-null one adds only its
	 * items: [[a, b], null, [c]] gives 2 + 1 + 1 = 4, while setClasses sets listCount to 3 + 2 =
	 * 5.
	 */
	public int getListItemCount() {
		if (classes != null) {
			int count = 0;
			for (int i = 0; i < classes.size(); i++) {
				if (classes.get(i) != null) {
					count += ((List) classes.get(i)).size();
				} else {
					count++;
				}
			}
			return count;
		} else {
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isCategoryEnable(int category, int position) {
		return false;
	}

	@Override
	public boolean isCategoryFolding(int category) {
		return false;
	}

	@Override
	public boolean isItemEnable(int category, int position, int index) {
		return true;
	}

	public void refresh() {
		observable.notifyChanged();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	/**
	 * A null argument leaves the current data and listCount untouched.
	 */
	public void setClasses(List classes) {
		if (classes != null) {
			this.classes = classes;
			this.listCount = 0;
			for (int i = 0; i < classes.size(); i++) {
				if (classes.get(i) != null) {
					listCount++;
					listCount += ((List) classes.get(i)).size();
				}
			}
		} else {
			return;
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}

}
