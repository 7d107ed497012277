/*
 * Lists city entries from the map database and opens the tapped entry's URL in BrowserActivity,
 * with VIP-flagged entries held back for non-VIP users. createView inflates the binding, fills the
 * list in initView and registers on the default EventBus, and onDestroyView unregisters, so each
 * view gets exactly one registration. A String event "isvip" hides the FL_home container. A
 * non-VIP user tapping a VIP entry gets the activation dialog, whose activate button opens
 * ShoppingActivity.
 */
package com.cybezo.earthmap3d.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hhw.da.core.DaStar;
import com.cybezo.earthmap3d.MainApp;
import com.cybezo.earthmap3d.R;
import com.cybezo.earthmap3d.activity.BrowserActivity;
import com.cybezo.earthmap3d.activity.MapsActivity;
import com.cybezo.earthmap3d.activity.ShoppingActivity;
import com.cybezo.earthmap3d.adapter.HomeListAdapter;
import com.cybezo.earthmap3d.bean.CityListBean;
import com.cybezo.earthmap3d.bean.DialogType;
import com.cybezo.earthmap3d.bean.PermissionsResult;
import com.cybezo.earthmap3d.database.DatabaseOperate;
import com.cybezo.earthmap3d.databinding.FragmentHomeBinding;
import com.cybezo.earthmap3d.widget.ActivateDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements HomeListAdapter.HomeListListener, View.OnClickListener {

    private FragmentHomeBinding mBinding;
    private HomeListAdapter homeListAdapter;
    private List<CityListBean> cityListBeans;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after createView, so the binding and its FL_home container already exist when the
        // container id is passed on.
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_home");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentHomeBinding.inflate(inflater, container, false);
        initView();
        // Paired with the unregister in onDestroyView; registering the same object twice without
        // unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    /**
     * Gets every String posted on the default bus while registered, and only "isvip" acts.
     * INVISIBLE keeps the container's layout space, unlike GONE.
     */
    @Subscribe
    public void onMessgeEvent(String msg) {
        if (msg.equals("isvip")) {
            mBinding.FLHome.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mBinding.fhoBtnSearch.setOnClickListener(this);

        // The returned list must be non-empty, because get(0) throws on an empty list. The first
        // entry is always marked non-VIP before the adapter gets the list.
        cityListBeans = DatabaseOperate.getAllHomeData(MainApp.mapDatabase);
        cityListBeans.get(0).setVip(false);

        homeListAdapter = new HomeListAdapter(cityListBeans);
        homeListAdapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mBinding.fhoDataList.setLayoutManager(layoutManager);
        mBinding.fhoDataList.setAdapter(homeListAdapter);
    }

    /**
     * 显示激活 Dialog
     */
    private void showActiveDialog() {
        // A new dialog is built on each call. Only the activate callback does anything.
        new ActivateDialog(getActivity()).setListener(new ActivateDialog.ActivateDialogListener() {
            @Override
            public void onActivateClick() {
                startActivity(new Intent(getActivity(), ShoppingActivity.class));
            }

            @Override
            public void onCloseClick() {

            }
        }).show();
    }

    @Override
    public void dialogClick(boolean isPositive, DialogType type) {

    }

    @Override
    public void onItemClick(int position) {
        // MainApp.ISVIP is read at tap time, so a change made elsewhere applies on the next tap
        // without rebuilding the list. Example: a non-VIP user tapping position 0 reaches the
        // browser, because initView cleared that entry's VIP flag.
        if (MainApp.ISVIP) {
            startActivity(new Intent(getActivity(), BrowserActivity.class).putExtra("url", cityListBeans.get(position).getUrl()).putExtra("index", 2));
        } else {
            //当没有vip 或者没有登录
            if (cityListBeans.get(position).isVip()) {//vip数据
                showActiveDialog();
            } else {
                startActivity(new Intent(getActivity(), BrowserActivity.class).putExtra("url", cityListBeans.get(position).getUrl()).putExtra("index", 2));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search button is handled; it opens MapsActivity with index 0.
        switch (v.getId()) {
            case R.id.fho_btn_search://搜索
                startActivity(new Intent(getActivity(), MapsActivity.class).putExtra("index", 0));
                break;
        }
    }

    @Override
    public void networkResult(int flag, int resultCode, String body) {

    }

    @Override
    public void permissionsResult(PermissionsResult pr) {

    }
}
