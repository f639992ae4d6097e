/*
 * Posted after scroll events, it asks for the next page from the last record id unless a load is
 * already running or the last response reported no more records.
 */
package com.baidu.rigel.lxb.fragments;

class LoadMore implements Runnable {
    final PhoneRecordListFragment fragment;

    LoadMore(PhoneRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 开始加载更多数据
        if (fragment.mData.status != CacheData.LOADING && fragment.mData.status != CacheData.LOADING_MORE
                && fragment.mData.isHasMore) {
            fragment.loadMore(fragment.mData.lastId);
        }
    }

}
