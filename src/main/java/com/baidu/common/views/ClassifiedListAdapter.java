/*
 * Contract between a category-grouped list view and its data: sizes per category, category and
 * item views with their view types, enable and folding flags, and data-change observers.
 */
package com.baidu.common.views;

import android.database.DataSetObserver;
import android.view.View;

public interface ClassifiedListAdapter {

	/**
	 * BaseClassifiedAdapter returns null here when it holds no categories.
	 */
	int[] getCategorySizes();

	View getCategoryView(int section, int position, View convertView);

	int getCategoryViewType(int section, int position);

	View getItemView(int section, int position, int index, View convertView);

	int getItemViewType(int section, int position, int index);

	int getViewTypeCount();

	boolean isCategoryEnable(int section, int position);

	boolean isCategoryFolding(int section);

	boolean isItemEnable(int section, int position, int index);

	/**
	 * 注册数据观察者
	 * 
	 * @param observer
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 注销数据观察者
	 * 
	 * @param observer
	 */
	void unregisterDataSetObserver(DataSetObserver observer);

}
