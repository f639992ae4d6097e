/*
 * Shows a paged list of phone call records grouped by day, with a type filter popup,
 * pull-to-refresh and an advertisement gallery. Every CallListRequest result arrives in
 * onRequestComplete, which fills the shared CacheData and then calls refreshUI to choose between
 * the progress view and the grouped list. reload and reloadOtherType fetch the first page, while
 * scrolling schedules LoadMore, which calls loadMore with the last record id as the cursor. A type
 * change is tentative: refreshUI commits it only when a response ends with status OK or NONE, and
 * otherwise falls back to the previous type.
 */
package com.baidu.rigel.lxb.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.statistics.StatisticsAgent;
import com.baidu.common.net.RequestListener;
import com.baidu.common.ui.ToastUtils;
import com.baidu.common.json.JsonMapper;
import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.util.CommonUtils;
import com.baidu.common.util.DateUtils;
import com.baidu.common.util.DeviceInfo;
import com.baidu.common.util.ViewUtils;
import com.baidu.common.views.ClassifiedListView;
import com.baidu.common.views.CustomPopupWindow;
import com.baidu.common.views.LoadingDialog;
import com.baidu.common.views.RefreshableView;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.documents.AdItem;
import com.baidu.rigel.documents.PhoneRecordItem;
import com.baidu.rigel.documents.RecallHelper;
import com.baidu.rigel.documents.UserInfo;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.activities.LoginActivity;
import com.baidu.rigel.lxb.activities.MainActivity;
import com.baidu.rigel.lxb.adapters.AdGalleryAdapter;
import com.baidu.rigel.lxb.adapters.PhoneRecordAdapter;
import com.baidu.rigel.lxb.request.AdvertiseRequest;
import com.baidu.rigel.lxb.request.CallListRequest;
import com.baidu.rigel.lxb.response.BaseResponse;
import com.baidu.rigel.lxb.response.GetAdvertiseResponse;
import com.baidu.rigel.lxb.response.GetPhoneCallListResponse;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PhoneRecordListFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, RequestListener, RefreshableView.RefreshListener {
    /**
     * Number of records asked for in each CallListRequest, for the first page and for each later
     * page.
     */
    public static final int PAGE_SIZE_DEFAULT = 15;
    /**
     * Offset added to a record type to index mTypeTitles; with three titles, type plus this shift
     * must fall in 0 to 2.
     */
    public static final int SHIFT_TITLE = 1;
    private ClassifiedListView mListView;
    private LinearLayout mProgressLayout;
    private ProgressBar mProgressBar;
    private TextView mProgressHint;

    private PhoneRecordAdapter mPhoneCallAdapter;
    private CustomPopupWindow typePopupWindow;
    private View mPopupContent, mLoadingView;
    private TextView mTitleView;
    private ImageView mBtnNaviBack;
    private LinearLayout mTypeAll, mTypeFollowed, mTypeMissed;
    private RelativeLayout mLayoutTitle;
    private RefreshableView mRefreshableView;
    /**
     * Type currently shown and used for reload and loadMore; during a type change refreshUI sets
     * it from targetRequestType or lastRequestType.
     */
    private int recordType = PhoneRecordItem.TYPE_ALL;
    private int lastRequestType = PhoneRecordItem.TYPE_ALL;
    private int targetRequestType = PhoneRecordItem.TYPE_ALL;
    /**
     * Single state object, read by LoadMore on the handler thread and written by the request
     * callbacks.
     */
    CacheData mData = new CacheData(this);
    public String[] mTypeTitles = new String[] {"全部通话", "未接来电", "已接来电"};
    Gallery mAdGallery;
    AdGalleryAdapter mAdAdapter;
    /**
     * Set in onDestroy and checked by both request callbacks so that late responses touch no
     * views.
     */
    boolean isDestroyed = false;
    private LoadingDialog mLoadingDialog;// 切换通话类型时的转圈圈提示
    private Handler handler = new Handler();
    /**
     * One shared task instance, so removeCallbacks in onScroll can cancel the pending run before
     * posting a new one.
     */
    private LoadMore mLoadMoreTask = new LoadMore(this);

    private void loadAdvertisement() {
        new AdvertiseRequest().execute(new RequestListener() {

            @Override
            public void onRequestComplete(BaseResponse response) {
                // The lock here is the listener object, not the fragment; the check makes an
                // advertisement response that arrives after onDestroy do nothing.
                synchronized (this) {
                    if (isDestroyed) {
                        return;
                    }
                }
                if (response != null && response.isSuccess()) {
                    GetAdvertiseResponse resp = (GetAdvertiseResponse) response;
                    if (resp.getData() != null && resp.getData().getDataList() != null
                            && resp.getData().getDataList().length > 0) {
                        ArrayList<AdItem> items = new ArrayList<AdItem>(resp.getData().getDataList().length);
                        // Ads already saved under "lxb_key_ads" are filtered out of the response
                        // by id.
                        String cache = UserPrefs.getShared().getString("lxb_key_ads");
                        AdItem[] cacheItems = JsonMapper.getInstance().fromJson(cache, AdItem[].class);
                        if (cacheItems != null) {
                            Hashtable<String, AdItem> table = new Hashtable<String, AdItem>();
                            // Builds an id lookup of the saved ads; saved entries without an id
                            // are skipped.
                            for (int i = 0; i < cacheItems.length; i++) {
                                AdItem adItem = cacheItems[i];
                                if (adItem.getId() != null) {
                                    table.put(adItem.getId(), adItem);
                                }
                            }
                            for (int i = 0; i < resp.getData().getDataList().length; i++) {
                                AdItem adItem = resp.getData().getDataList()[i];
                                // Keeps only new ads with an id, e.g. saved ids {a, b} and
                                // response ids {a, c, null} leave only c; without saved ads every
                                // response item is kept.
                                if (adItem.getId() != null && !table.containsKey(adItem.getId())) {
                                    items.add(adItem);
                                }
                            }
                        } else {
                            for (int i = 0; i < resp.getData().getDataList().length; i++) {
                                items.add(resp.getData().getDataList()[i]);
                            }
                        }
                        // The gallery stays hidden unless at least one ad remains after filtering.
                        if (items.size() > 0) {
                            mAdGallery.setVisibility(View.VISIBLE);
                            mAdGallery.bringToFront();
                            mAdAdapter = new AdGalleryAdapter(getActivity(), mAdGallery);
                            mAdGallery.setAdapter(mAdAdapter);
                            mAdAdapter.setItems(items);
                        }
                    }
                }
            }

        });
    }

    final void loadMore(String lid) {
        // 加载更多
        mData.status = CacheData.LOADING_MORE;
        mData.isReload = false;
        refreshUI();
        CallListRequest request = new CallListRequest(PAGE_SIZE_DEFAULT, lid, recordType);
        // Both type fields equal the current type, so refreshUI sees no pending type change for
        // this page.
        lastRequestType = recordType;
        targetRequestType = recordType;
        request.execute(this);
    }

    private void onTokenTimeOut() {
        // Returns early when the fragment is leaving, since getActivity may no longer be usable.
        if (isRemoving() || isDetached()) {
            return;
        }
        // Ends the current screen, clears the saved login status and token, then opens the login
        // screen.
        this.getActivity().finish();
        UserInfo session = SessionManager.getInstance().getUserInfo();
        session.setLoginStatus(false);
        session.setToken("");
        session.save();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        this.getActivity().startActivity(intent);
    }

    private void refreshUI() {
        if (isRemoving() || isDetached()) {
            return;
        }
        // Non-OK statuses keep any records already loaded visible, e.g. an ERROR or LOADING_MORE
        // on page two, and show the progress layout with a matching hint only when the list is
        // empty.
        if (mData.status != CacheData.OK) {
            if (mData.mPhoneList.size() > 0) {
                this.mProgressLayout.setVisibility(View.GONE);
                this.mListView.setVisibility(View.VISIBLE);
            } else {
                this.mProgressLayout.setVisibility(View.VISIBLE);
                this.mListView.setVisibility(View.GONE);
                if (mData.status == CacheData.NONE) {
                    mProgressBar.setVisibility(View.GONE);
                    mProgressHint.setText(getActivity().getResources().getString(R.string.phone_no_message));
                } else if (mData.status == CacheData.ERROR) {
                    mProgressBar.setVisibility(View.GONE);
                    mProgressHint.setText(getActivity().getResources().getString(R.string.load_err_message));
                } else if (mData.status == CacheData.LOADING) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressHint.setText(getActivity().getResources().getString(R.string.now_is_loading));
                }
            }
        } else {
            mListView.getListView().scrollBy(0, 0);
            this.mProgressLayout.setVisibility(View.GONE);
            this.mListView.setVisibility(View.VISIBLE);

            ArrayList<PhoneRecordItem> temp = new ArrayList<PhoneRecordItem>();
            if (mData != null) {
                temp.addAll(mData.mPhoneList);
            }

            // The list is disabled while its adapter data is being replaced and enabled again
            // afterwards.
            mListView.getListView().setEnabled(false);
            // A reload swaps in a fresh adapter so old sections are dropped rather than merged.
            if (mData.isReload) {
                final PhoneRecordAdapter adapter = new PhoneRecordAdapter(mListView.getListView(), getActivity());
                mPhoneCallAdapter = adapter;
                mListView.setAdapter(adapter);
            }
            if (mData.mPhoneList != null && mData.mPhoneList.size() > 0) {
                int size = mData.mPhoneList.size();
                List<List<Object>> itemsList = new ArrayList<List<Object>>();
                ArrayList<Object> titleList = new ArrayList<Object>();
                List<Object> items = null;
                String lastGroup = null;
                // Groups consecutive records by relative day label, e.g. records from today, today
                // and yesterday give titles [today, yesterday] and sections [[r1, r2], [r3]]. Only
                // the previous label is compared, so a day seen again after another day starts a
                // new section, and records with a null label are left out.
                for (int i = 0; i < size; i++) {
                    PhoneRecordItem item = mData.mPhoneList.get(i);
                    String group = DateUtils.formatRelativeDay(item.getBegin());
                    if (group == null || !group.equals(lastGroup)) {
                        if (group != null) {
                            lastGroup = group;
                            titleList.add(group);
                            items = new ArrayList<Object>();
                            itemsList.add(items);
                            items.add(item);
                        }
                    } else {
                        if (group != null) {
                            items.add(item);
                        }
                    }
                }
                mPhoneCallAdapter.setData(itemsList, titleList, mData.isReload);
            }

            mListView.getListView().setEnabled(true);
            if (mAdGallery.getVisibility() == View.VISIBLE) {
                mAdGallery.bringToFront();
            }
        }
        // Commits a pending type change once the response has finished as OK or NONE and sets the
        // title from mTypeTitles. With any other status the flag stays set, so each later refresh
        // keeps restoring lastRequestType until such a response arrives.
        if ((mData.status == CacheData.OK || mData.status == CacheData.NONE) && mData.isChangingType) {
            mData.isChangingType = false;
            this.recordType = targetRequestType;
            mTitleView.setText(mTypeTitles[recordType + SHIFT_TITLE]);
        } else if (mData.isChangingType) {
            this.recordType = lastRequestType;
        }
    }

    private void reload() {
        // 重新加载
        mData.status = CacheData.LOADING;
        refreshUI();
        mData.isReload = true;
        // "0" is the cursor for the first page; later pages use the last record id from the
        // previous response.
        CallListRequest request = new CallListRequest(PAGE_SIZE_DEFAULT, "0", recordType);
        lastRequestType = recordType;
        targetRequestType = recordType;
        request.execute(this);
    }

    /**
     * Loads the first page of targetType while remembering currentType, so refreshUI can restore
     * it if the request fails.
     */
    private void reloadOtherType(int currentType, int targetType) {
        mData.status = CacheData.LOADING;
        mData.isReload = true;
        mData.isChangingType = true;
        refreshUI();
        // The dialog is dismissed at the start of onRequestComplete, whatever the outcome.
        mLoadingDialog.show();
        lastRequestType = currentType;
        targetRequestType = targetType;
        CallListRequest request = new CallListRequest(PAGE_SIZE_DEFAULT, "0", targetRequestType);
        request.execute(this);
    }

    /**
     * Builds the title bar and the type popup, and tags each type row with its record type so
     * onClick can compare the tag with recordType.
     */
    private void setTitleLayout() {
        this.mTitleView = (TextView) this.mLayoutTitle.findViewById(R.id.title);
        this.mTitleView.setText(getActivity().getResources().getString(R.string.tab_call_record_list));
        this.mTitleView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getActivity().getResources().getDrawable(R.drawable.arrow6),
                null);
        this.mTitleView.setTextColor(this.getResources().getColorStateList(R.color.uc_lightyellow_fc8));
        this.mTitleView.setOnClickListener(this);

        this.mBtnNaviBack = (ImageView) this.mLayoutTitle.findViewById(R.id.goback);
        this.mBtnNaviBack.setBackgroundResource(R.drawable.arrow_left);
        this.mBtnNaviBack.setOnClickListener(this);
        this.mBtnNaviBack.setVisibility(View.VISIBLE);

        this.typePopupWindow = new CustomPopupWindow(getActivity());
        this.mPopupContent = LayoutInflater.from(getActivity()).inflate(R.layout.record_left_list, null);
        this.typePopupWindow.setContentView(mPopupContent);
        this.mTypeAll = (LinearLayout) mPopupContent.findViewById(R.id.record_left_type_all);
        this.mTypeAll.setTag(PhoneRecordItem.TYPE_ALL);
        this.mTypeMissed = (LinearLayout) mPopupContent.findViewById(R.id.record_left_type_missed);
        this.mTypeMissed.setTag(PhoneRecordItem.TYPE_MISS);
        this.mTypeFollowed = (LinearLayout) mPopupContent.findViewById(R.id.record_left_type_followed);
        this.mTypeFollowed.setTag(PhoneRecordItem.TYPE_FOLLOWED);
        this.mTypeAll.setOnClickListener(this);
        this.mTypeMissed.setOnClickListener(this);
        this.mTypeFollowed.setOnClickListener(this);

        this.mLoadingDialog = new LoadingDialog(getActivity(), false, null);
        this.mLoadingDialog.setMessage("正在加载数据...");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String json = UserPrefs.getShared().getRecords();
        // When offline with saved records, replays the saved response through onRequestComplete as
        // if it had just arrived; otherwise a network reload runs. An unreadable or failed saved
        // response leaves the fragment in its initial LOADING state.
        if (!DeviceInfo.getInstance().isNetworkConnected(getActivity()) && !CommonUtils.isEmpty(json)) {
            GetPhoneCallListResponse resp = JsonMapper.getInstance().fromJson(json,
                    GetPhoneCallListResponse.class);
            if (resp != null && resp.isSuccess()) {
                onRequestComplete(resp);
            }
        } else {
            reload();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Applies an edited record to the cached list: the matching id gets all its fields copied, and
     * every record with the same caller takes its intention.
     */
    public void onChangeListItemAndCache(PhoneRecordItem item) {
        if (isRemoving() || isDetached() || mData == null || item == null || item.getId() == null
                || mPhoneCallAdapter == null) {
            return;
        }
        ArrayList<PhoneRecordItem> caches = mData.mPhoneList;
        if (caches == null) {
            return;
        }
        // A non-empty name is stored for the caller, and an empty name removes the caller's entry
        // further down, so the adapter shows the latest name.
        if (!CommonUtils.isEmpty(item.getCallerName()) && !CommonUtils.isEmpty(item.getCaller())) {
            this.mData.mNameMap.put(item.getCaller(), item.getCallerName());
        }

        for (int i = 0; i < caches.size(); i++) {
            PhoneRecordItem phoneItem = caches.get(i);
            if (item.getId().equals(phoneItem.getId())) {
                phoneItem.copy(item);
            }
            if (phoneItem.getCaller() != null && phoneItem.getCaller().equals(item.getCaller())) {
                phoneItem.setIntention(item.getIntention());
            }
        }
        if (CommonUtils.isEmpty(item.getCallerName()) && !CommonUtils.isEmpty(item.getCaller())) {
            if (mData.mNameMap.containsKey(item.getCaller())) {
                mData.mNameMap.remove(item.getCaller());
            }
        }
        mPhoneCallAdapter.setCallerNames(mData.mNameMap);
        mPhoneCallAdapter.refresh();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnNaviBack) {
            ((MainActivity) this.getActivity()).toggle();
        } else if (v == mTitleView) {
            int[] location = new int[2];
            // Opens the popup at the top edge of the refreshable view and highlights the row of
            // the current type.
            this.mRefreshableView.getLocationInWindow(location);
            this.typePopupWindow.showAtLocation(this.mLayoutTitle, Gravity.TOP | Gravity.CENTER,
                    0, location[1]);
            mTypeAll.setBackgroundColor(getResources().getColor(R.color.uc_graycolor8));
            mTypeFollowed.setBackgroundColor(getResources().getColor(R.color.uc_graycolor8));
            mTypeMissed.setBackgroundColor(getResources().getColor(R.color.uc_graycolor8));
            if (this.recordType == PhoneRecordItem.TYPE_ALL) {
                mTypeAll.setBackgroundColor(getResources().getColor(R.color.uc_whitecolor));
            } else if (this.recordType == PhoneRecordItem.TYPE_FOLLOWED) {
                mTypeFollowed.setBackgroundColor(getResources().getColor(R.color.uc_whitecolor));
            } else if (this.recordType == PhoneRecordItem.TYPE_MISS) {
                mTypeMissed.setBackgroundColor(getResources().getColor(R.color.uc_whitecolor));
            }
        } else if (v == mTypeAll || v == mTypeFollowed || v == mTypeMissed) {
            mTypeAll.setBackgroundColor(getResources().getColor(R.color.uc_graycolor8));
            mTypeFollowed.setBackgroundColor(getResources().getColor(R.color.uc_graycolor8));
            mTypeMissed.setBackgroundColor(getResources().getColor(R.color.uc_graycolor8));
            LinearLayout view = (LinearLayout) v;
            view.setBackgroundColor(getResources().getColor(R.color.uc_whitecolor));
            typePopupWindow.dismiss();
            // Choosing the type already shown triggers a pull refresh instead of a type change.
            if ((Integer) view.getTag() == this.recordType) {
                mRefreshableView.refresh();
            } else {
                reloadOtherType(recordType, (Integer) view.getTag());
            }
            StatisticsAgent.onEvent(getActivity(), "tag_record_filter", "", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_record_list, container, false);
        this.mListView = (ClassifiedListView) view.findViewById(R.id.list_view);
        this.mProgressLayout = (LinearLayout) view.findViewById(R.id.progress_layout);
        this.mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.mProgressHint = (TextView) view.findViewById(R.id.progress_hint);
        // An initial adapter is set up here so the list has one before any data arrives; a reload
        // later replaces it.
        this.mPhoneCallAdapter = new PhoneRecordAdapter(mListView.getListView(), this.getActivity());
        this.mAdGallery = (Gallery) view.findViewById(R.id.ads_gallery);
        mListView.getListView().setOnScrollListener(this);
        mListView.setFloatVisible(true);
        mRefreshableView = (RefreshableView) view.findViewById(R.id.refreshable_view);
        mRefreshableView.setRefreshEnabled(true);
        mRefreshableView.setRefreshListener(this);
        mRefreshableView.setRefreshTime(15000L);
        mLayoutTitle = (RelativeLayout) view.findViewById(R.id.title_layout3);
        // 加载更多旋转视图以及提示
        mLoadingView = LayoutInflater.from(getActivity()).inflate(R.layout.loadmore, null);
        mLoadingView.setDrawingCacheEnabled(false);
        // 加入到列表视图中
        mListView.getListView().addFooterView(mLoadingView);
        mListView.setAdapter(mPhoneCallAdapter);
        mLoadingView.setVisibility(View.GONE);
        mListView.getListView().setOnItemClickListener(this);
        setTitleLayout();
        loadAdvertisement();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Locks on the fragment while setting the flag the request callbacks check.
        synchronized (this) {
            isDestroyed = true;
        }
        // mAdAdapter is only created once an ad has been shown, so this call can throw, and the
        // exception is ignored.
        try {
            mAdAdapter.setItems(null);
        } catch (Exception e) {
        }
    }

    /**
     * Marks every cached record with this id as followed by setting its follow status to 1, then
     * redraws the list.
     */
    public void onDiaRecordUIRefresh(String recordId) {
        if (isRemoving() || isDetached() || CommonUtils.isEmpty(recordId) || mPhoneCallAdapter == null) {
            return;
        }
        ArrayList<PhoneRecordItem> caches = mData.mPhoneList;
        if (caches == null) {
            return;
        }
        for (int i = 0; i < caches.size(); i++) {
            PhoneRecordItem phoneItem = caches.get(i);
            if (recordId.equals(phoneItem.getId())) {
                phoneItem.setFollowStatus(1);
            }
        }
        mPhoneCallAdapter.refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows without a ListItem tag and category header rows do nothing; other rows are resolved
        // by category and offset and dialed back with the record's caller and id.
        if (view.getTag() != null) {
            ClassifiedListView.ListItem tag = (ClassifiedListView.ListItem) view.getTag();
            if (tag == null || tag.isCategory) {
                return;
            }

            PhoneRecordItem item = (PhoneRecordItem) mPhoneCallAdapter.getItem(tag.categoryNo, tag.itemOffset);
            StatisticsAgent.onEvent(getActivity(), "tag_click_dial", "", 1);
            StatisticsAgent.onEvent(getActivity(), "tag_web_recall_list", "", 1);
            new RecallHelper(getActivity()).call(item.getCaller(), item.getId());
        }
    }

    @Override
    public void onRefresh(RefreshableView view) {
        reload();
    }

    @Override
    public void onRequestComplete(BaseResponse response) {
        // Runs for every list request, so the dialog and the refresh indicator are closed before
        // anything else.
        mLoadingDialog.dismiss();
        mRefreshableView.finishRefresh();
        // The status starts as ERROR with no more pages and only a successful response with a data
        // list overrides that; a success without a list stays ERROR.
        mData.status = CacheData.ERROR;
        mData.isHasMore = false;
        synchronized (this) {
            if (isDestroyed) {
                return;
            }
        }
        if (response != null && response.isSuccess()) {
            GetPhoneCallListResponse resp = (GetPhoneCallListResponse) response;
            if (resp.getData() != null && resp.getData().getDataList() != null) {
                if (mData.isReload) {
                    mData.mPhoneList.clear();
                }
                int size = resp.getData().getDataList().length;
                for (int i = 0; i < size; i++) {
                    PhoneRecordItem item = resp.getData().getDataList()[i];
                    mData.mPhoneList.add(item);
                    // A record not yet followed on the server is shown as followed when
                    // RecallHelper's cache has its id.
                    if (item.getFollowStatus() == 0 && RecallHelper.hasFollowInCache(item.getId())) {
                        item.setFollowStatus(1);
                    }
                }
                // A non-empty page sets OK and saves its last id as the next cursor, e.g. ids 7,
                // 8, 9 give lastId 9. An empty page sets NONE, and refreshUI then keeps any
                // earlier records visible.
                if (size > 0) {
                    mData.status = CacheData.OK;
                    mData.lastId = resp.getData().getDataList()[size - 1].getId();
                } else {
                    mData.status = CacheData.NONE;
                }
                mData.isHasMore = resp.getData().isShowMore();
            }
        } else {
            // A token time-out status ends the session and opens the login screen. The failure
            // toast is shown as well.
            if (response != null && response.getStatus() == BaseResponse.ERR_CODE_TOKEN_TIME_OUT) {
                onTokenTimeOut();
            }
            ToastUtils.show(getActivity(), CommonUtils.getStringWithStatus(getActivity(), R.string.phone_request_fail,
                    response));
        }
        // 如果有更多则将更多加入
        if (mData.isHasMore) {
            mLoadingView.setVisibility(View.VISIBLE);
            mListView.getListView().requestLayout();
            mPhoneCallAdapter.refresh();
        } else {// 如果添加了就隐藏
            if (mListView.getListView().getFooterViewsCount() > 0) {
                mLoadingView.setVisibility(View.GONE);
                mListView.getListView().requestLayout();
            }
        }
        // Exceptions from refreshUI are swallowed, so a failure while building the list leaves the
        // views as they were.
        try {
            refreshUI();
        } catch (Exception e) {
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Each scroll event cancels the pending task and posts it again 300 ms later, so loading
        // waits until scrolling has paused.
        if (ViewUtils.hasFooterView(view)) {
            handler.removeCallbacks(mLoadMoreTask);
            handler.postDelayed(mLoadMoreTask, 300);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
