/*
 * Holds the call record state shared by PhoneRecordListFragment and LoadMore: a status code, the
 * paging cursor and flags, the loaded records and a caller-to-name map.
 */
package com.baidu.rigel.lxb.fragments;

import com.baidu.rigel.documents.PhoneRecordItem;

import java.util.ArrayList;
import java.util.HashMap;

class CacheData {
    public static final int OK = 1000;
    public static final int ERROR = 1001;
    public static final int NONE = 1002;
    public static final int LOADING = 1003;
    public static final int LOADING_MORE = 1004;
    public int status;
    public boolean isHasMore;
    public boolean isReload;
    public boolean isChangingType;
    public String lastId;
    ArrayList<PhoneRecordItem> mPhoneList;
    HashMap<String, String> mNameMap;
    final PhoneRecordListFragment fragment;

    /**
     * Starts in LOADING with empty collections, so the fragment shows its spinner until the first
     * response arrives.
     */
    CacheData(PhoneRecordListFragment fragment) {
        this.fragment = fragment;

        status = LOADING;
        mPhoneList = new ArrayList<PhoneRecordItem>();
        mNameMap = new HashMap<String, String>();
    }
}
