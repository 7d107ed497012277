/*
 * Shows a modal, non-cancelable list dialog with up to three header icons above a ListView backed
 * by DialogListAdapter, plus a close button. The constructor gives the adapter an empty list.
 * setListData later swaps in the caller's list and refreshes the view, and the adapter delivers
 * row events to the listener passed to setListListener.
 */
package com.cybezo.icondialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybezo.icondialog.adapter.DialogListAdapter;
import com.cybezo.icondialog.bean.DialogListBean;
import com.cybezo.icondialog.listener.DialogListListener;

import java.util.ArrayList;
import java.util.List;

/** 列表 弹出框 */

public class ListDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private Display display;

    private String warrantText = "";    // 确认按钮
    private DialogListAdapter adapter;
    private List<DialogListBean> beans; // 列表数据


    private FrameLayout mLayout;
    private FrameLayout[] iconGroup;    // 分组图标和控件
    private ImageView[] iconImage;      // 图片数组

    private ListView mList;
    private TextView  mClosed;


    public ListDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // Starts as an empty list, so the adapter has a list before setListData is called.
        beans = new ArrayList<>();

        init();

    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.list_dialog_layout, null);
        mLayout = view.findViewById(R.id.tdl_frame_layout);
        mClosed = view.findViewById(R.id.tdl_btn_close);
        mList = view.findViewById(R.id.tdl_data_list);

        iconGroup = new FrameLayout[]{
                view.findViewById(R.id.tdl_icon_group1),
                view.findViewById(R.id.tdl_icon_group2),
                view.findViewById(R.id.tdl_icon_group3)
        };

        iconImage = new ImageView[]{
                view.findViewById(R.id.tdl_pme_img1),
                view.findViewById(R.id.tdl_pme_img2),
                view.findViewById(R.id.tdl_pme_img3)
        };


        dialog = new Dialog(context, R.style.IconDialogStyle);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER); // 设置居中;
        mLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = new DialogListAdapter(beans);
        mList.setAdapter(adapter);

        mClosed.setOnClickListener(this);
    }


    // 设置图标
    public ListDialog setHeadIcon(int... res) {
        // Slots fill from the first, and more than three values throw
        // ArrayIndexOutOfBoundsException after the first three are set.
        for (int i=0; i<res.length; i++) {
            iconImage[i].setImageResource(res[i]);
            iconGroup[i].setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ListDialog setListData(List<DialogListBean> beans) {
        // The caller's list replaces the field. notifyDataSetChanged then makes the ListView
        // redraw its rows from the adapter.
        this.beans = beans;
        adapter.setDialogListBeans(beans);
        adapter.notifyDataSetChanged();
        return this;
    }


    public ListDialog setListListener(DialogListListener listListener) {
        // The listener is stored by the adapter, not by this class, so it is passed on at once.
        if (adapter != null)
            adapter.setListener(listListener);
        return this;
    }


    // 显示
    public void show() {
        dialog.show();
    }

    // 取消/关闭
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Close is the only button handled, and it dismisses without any callback.
        if (view.getId() == R.id.tdl_btn_close)
            dismiss();
    }


}
