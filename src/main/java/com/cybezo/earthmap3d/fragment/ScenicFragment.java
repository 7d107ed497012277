/*
 * Lists entries read by getAllBaiduData and opens the tapped entry's URL in BrowserActivity, using
 * the same VIP gating as the home list. createView inflates the binding, builds the adapter and
 * registers on the default EventBus, and onDestroyView unregisters. An "isvip" String event makes
 * the FL_scc container invisible. A non-VIP user tapping a VIP-flagged entry gets the activation
 * dialog, whose activate button opens ShoppingActivity.
 */
package com.cybezo.earthmap3d.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hhw.da.core.DaStar;
import com.cybezo.earthmap3d.MainApp;
import com.cybezo.earthmap3d.activity.BrowserActivity;
import com.cybezo.earthmap3d.activity.ShoppingActivity;
import com.cybezo.earthmap3d.adapter.ScenicListAdapter;
import com.cybezo.earthmap3d.bean.DialogType;
import com.cybezo.earthmap3d.bean.PermissionsResult;
import com.cybezo.earthmap3d.bean.ScenicDataBean;
import com.cybezo.earthmap3d.database.DatabaseOperate;
import com.cybezo.earthmap3d.databinding.FragmentScenicBinding;
import com.cybezo.earthmap3d.widget.ActivateDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScenicFragment extends BaseFragment implements ScenicListAdapter.ScenicListListener {

    private FragmentScenicBinding mBinding;
    private ScenicListAdapter scenicListAdapter;
    private List<ScenicDataBean> scenicDataBeans;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The FL_scc container already exists here, because createView ran first.
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_scc");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentScenicBinding.inflate(inflater, container, false);
        initView();
        // Must stay paired with the unregister in onDestroyView, or the next createView would
        // register twice and EventBus would throw.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Subscribe
    public void onMessgeEvent(String msg) {
        if (msg.equals("isvip")) {
            mBinding.FLScc.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // getAllBaiduData must return at least one entry, or get(0) throws. The first entry is
        // forced to non-VIP, so it opens for every user.
        scenicDataBeans = DatabaseOperate.getAllBaiduData(MainApp.mapDatabase);
        scenicDataBeans.get(0).setVip(false);

        scenicListAdapter = new ScenicListAdapter(getContext(), scenicDataBeans);
        scenicListAdapter.setListener(this);
        mBinding.fscDataList.setAdapter(scenicListAdapter);
    }

    /**
     * 显示激活 Dialog
     */
    private void showActiveDialog() {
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
    public void networkResult(int flag, int resultCode, String body) {

    }

    @Override
    public void permissionsResult(PermissionsResult pr) {

    }

    @Override
    public void onItemClick(int position) {
        // The VIP flag is checked when the tap happens. Example: if ISVIP is false and the tapped
        // entry's isVip() is true, the dialog shows and no browser opens.
        if (MainApp.ISVIP) {
            startActivity(new Intent(getActivity(), BrowserActivity.class).putExtra("url", scenicDataBeans.get(position).getUrl()).putExtra("index", 2));
        } else {
            //当没有vip 或者没有登录
            if (scenicDataBeans.get(position).isVip()) {//vip数据
                showActiveDialog();
            } else {
                startActivity(new Intent(getActivity(), BrowserActivity.class).putExtra("url", scenicDataBeans.get(position).getUrl()).putExtra("index", 2));
            }
        }
    }
}
