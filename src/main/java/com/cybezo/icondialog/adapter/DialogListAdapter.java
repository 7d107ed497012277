/*
 * Backs a ListView with a list of DialogListBean rows: getView shows each row's text and reports
 * clicks by row position to an optional DialogListListener. The list is held by reference, and
 * getCount and getItem read it directly.
 */
package com.cybezo.icondialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybezo.icondialog.R;
import com.cybezo.icondialog.bean.DialogListBean;
import com.cybezo.icondialog.listener.DialogListListener;

import java.util.List;

/** ListDialog 列表适配器 */

public class DialogListAdapter extends BaseAdapter {

    private List<DialogListBean> beans;
    private DialogListListener listener;

    public DialogListAdapter(List<DialogListBean> beans) {
        this.beans = beans;
    }

    public void setDialogListBeans(List<DialogListBean> beans) {
        // Swapping the list does not notify the view; the ListView shows the new rows only after
        // notifyDataSetChanged.
        this.beans = beans;
    }

    public void setListener(DialogListListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused; inflating with the parent but false gives the row the parent's layout
        // params without attaching it.
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list_item, parent, false);

        TextView text = convertView.findViewById(R.id.dli_item_text);
        text.setText(beans.get(position).getText());
        // 子项点击，回调所在行
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
        return convertView;
    }
}
