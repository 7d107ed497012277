/*
 * Runs a place search box. Each edit shows local POI matches from the map database at once and
 * asks the Baidu SuggestionSearch client for more, and the replies are appended to the same list.
 * An empty box shows the saved search records instead. Tapping a result saves it as a record and
 * then either hands its coordinates to the SearchEventListener (type 0) or opens its URL in
 * BrowserActivity (type 1); tapping a record only hands on its coordinates. The pendingSuggestions
 * counter and the is_poi_empty flag, both written in onTextChanged, decide whether
 * onGetSuggestionResult uses a reply.
 */
package com.cybezo.earthmap3d.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.hhw.da.core.DaStar;
import com.cybezo.earthmap3d.MainApp;
import com.cybezo.earthmap3d.R;
import com.cybezo.earthmap3d.activity.BrowserActivity;
import com.cybezo.earthmap3d.adapter.RecordListAdapter;
import com.cybezo.earthmap3d.adapter.SearchListAdapter;
import com.cybezo.earthmap3d.bean.DialogType;
import com.cybezo.earthmap3d.bean.PermissionsResult;
import com.cybezo.earthmap3d.bean.RecordListBean;
import com.cybezo.earthmap3d.bean.SearchListBean;
import com.cybezo.earthmap3d.database.DatabaseOperate;
import com.cybezo.earthmap3d.databinding.FragmentSearchBinding;
import com.cybezo.earthmap3d.listener.ListEventListener;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements View.OnClickListener, TextWatcher, ListEventListener, OnGetSuggestionResultListener {

    private FragmentSearchBinding mBinding;
    private RecordListAdapter recordListAdapter;
    private SearchListAdapter searchListAdapter;
    private List<SearchListBean> searchListBeans;
    private List<RecordListBean> recordListBeans;
    private SuggestionSearch suggestionSearch;
    /**
     * True while the search box is empty; replies that arrive then are dropped so they cannot
     * refill the hidden result list.
     */
    private boolean is_poi_empty;
    /**
     * Counts requests that have been sent but not yet answered. Example: typing "a" then "ab"
     * raises it to 2; the first reply lowers it to 1 and is skipped, and the second reaches 0 and
     * is shown.
     */
    private int pendingSuggestions;
    /**
     * May be null; then tapping a record does nothing, and tapping a type-0 result only saves the
     * record.
     */
    private SearchEventListener listener;

    public interface SearchEventListener {
        /**
         * Takes longitude first, then latitude, which is the order both callers in this class use.
         */
        void onEarth(double longitude, double latitude);
    }

    public void setListener(SearchEventListener listener) {
        this.listener = listener;
    }

    private double mLongitude;//经度
    private double mLatitude;//纬度

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The FL_srh container exists here, because createView has already run.
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_srh");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentSearchBinding.inflate(inflater, container, false);
        searchListBeans = new ArrayList<>();
        // Records are read from MainApp.sqLiteDatabase, while POI data comes from
        // MainApp.mapDatabase; both static fields must be set before this view is built.
        recordListBeans = DatabaseOperate.getAllRecord(MainApp.sqLiteDatabase);
        // Both lists must exist before initView, because the adapters are built from them.
        initView();
        initBaiDuMapSearch();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fseBtnBack.setOnClickListener(this);
        mBinding.fseBtnClean.setOnClickListener(this);
        mBinding.fseLocEdit.addTextChangedListener(this);
        recordListAdapter = new RecordListAdapter(recordListBeans);
        searchListAdapter = new SearchListAdapter(searchListBeans);

        recordListAdapter.setListener(this);
        searchListAdapter.setListener(this);

        // Records are laid out in two rows that scroll sideways; GAP_HANDLING_NONE stops the
        // manager from shifting items to close gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mBinding.aseRecordList.setLayoutManager(staggeredGridLayoutManager);

        mBinding.aseRecordList.setAdapter(recordListAdapter);
        mBinding.aseSearchList.setAdapter(searchListAdapter);
    }

    private void initBaiDuMapSearch() {
        suggestionSearch = SuggestionSearch.newInstance();
        // Reset together with the new client, so the count starts fresh for each view.
        pendingSuggestions = 0;
        suggestionSearch.setOnGetSuggestionResultListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the Baidu search client; the next createView makes a new one in
        // initBaiDuMapSearch.
        suggestionSearch.destroy();
    }

    @Override
    public void dialogClick(boolean isPositive, DialogType type) {

    }

    @Override
    public void networkResult(int flag, int resultCode, String body) {

    }

    @Override
    public void permissionsResult(PermissionsResult pr) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // Replies come in the order of their requests: only the newest one is used, and none once
        // the box has been emptied.
        if (--pendingSuggestions > 0 || is_poi_empty) {
            return;
        }
        // Any exception raised while handling the reply, such as a null result object, is caught
        // and only printed.
        try {
            // A null or empty reply shows a toast but leaves the local POI matches from
            // onTextChanged on screen.
            if (suggestionResult.getAllSuggestions() == null || suggestionResult.getAllSuggestions().isEmpty()) {
                showToast("未检索到对应结果");
                Log.e("Baidu map", "getAllSuggestions() object is null");
            } else {
                List<SearchListBean> searchListBeanList = new ArrayList<>();
                for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                    // Each suggestion is wrapped on its own, so one with a null point is logged
                    // and skipped rather than losing the whole batch. Type 0 marks these results
                    // as coordinates for onSearchItemClick, with an empty URL.
                    try {
                        searchListBeanList.add(new SearchListBean(0, info.key, info.address, info.uid, "", info.pt.longitude, info.pt.latitude));
                    } catch (Exception e) {
                        Log.e("Baidu map", "SuggestionInfo object is null");
                    }
                }
                Log.e("uid", String.valueOf(suggestionResult.getAllSuggestions().get(0).uid));
                // Appended after the local matches that onTextChanged put in, so local results
                // stay at the top.
                searchListBeans.addAll(searchListBeanList);
                mBinding.aseRecordGroup.setVisibility(View.GONE);
                mBinding.aseSearchList.setVisibility(View.VISIBLE);
                searchListAdapter.setSearchBeans(searchListBeans);
                searchListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fse_btn_back:
                // getActivity() returns null once the fragment is detached; the back press is
                // skipped then.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.fse_btn_clean:
                // Setting empty text fires onTextChanged with an empty key, which clears the
                // results and shows the records again.
                mBinding.fseLocEdit.setText("");
                break;
        }
    }

    @Override
    public void onSearchItemClick(int position) {
        // position must index the current searchListBeans; an edit or a reply between showing the
        // list and the tap changes its contents.
        int type = searchListBeans.get(position).getType();
        String name = searchListBeans.get(position).getName();
        String url = searchListBeans.get(position).getUrl();
        mLongitude = searchListBeans.get(position).getLongitude();
        mLatitude = searchListBeans.get(position).getLatitude();
        // Every tapped result is saved as a record before dispatch, even when listener is null;
        // this call takes latitude before longitude. A type other than 0 or 1 only saves the
        // record.
        DatabaseOperate.insertRecordData(MainApp.sqLiteDatabase, name, mLatitude, mLongitude);
        switch (type) {
            case 0:
                if (listener != null) {
                    listener.onEarth(mLongitude, mLatitude);
                }
                break;
            case 1:
                startActivity(new Intent(getActivity(), BrowserActivity.class).putExtra("url", url).putExtra("index", 2));
                break;
        }
    }

    @Override
    public void onRecordItemClick(int position) {
        // Unlike search results, records are not saved again when tapped.
        mLongitude = recordListBeans.get(position).getLongitude();
        mLatitude = recordListBeans.get(position).getLatitude();
        if (listener != null) {
            listener.onEarth(mLongitude, mLatitude);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = s.toString();//得到当前搜索框的内容
        if (key.isEmpty()) {
            // Set first so that replies already on their way are dropped. pendingSuggestions is
            // not reset, so those replies still count it down.
            is_poi_empty = true;
            searchListBeans.clear();
            mBinding.aseSearchList.setVisibility(View.GONE);
            mBinding.aseRecordGroup.setVisibility(View.VISIBLE);
        } else {
            is_poi_empty = false;
            // Fills the list with local matches and shows them at once; network suggestions are
            // appended when they arrive. The city is set to the country name rather than a single
            // city.
            searchListBeans.clear();
            // getHomePoi queries the map database with the raw key. If nothing matches, whichever
            // group was visible stays, and the list appears only once a network reply brings
            // matches.
            List<SearchListBean> poiList = DatabaseOperate.getHomePoi(MainApp.mapDatabase, key);
            searchListBeans.addAll(poiList);
            if (!poiList.isEmpty()) {
                mBinding.aseRecordGroup.setVisibility(View.GONE);
                mBinding.aseSearchList.setVisibility(View.VISIBLE);
            }
            searchListAdapter.notifyDataSetChanged();
            // Raised before the request is sent, so the count already includes this request when
            // its reply is handled.
            pendingSuggestions++;
            //搜索关键字
            suggestionSearch.requestSuggestion(new SuggestionSearchOption().city("中国").keyword(key));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
