/*
 * Shows RecordListBean labels in a RecyclerView. Each row is framed by a ShadowLayout whose stroke
 * color comes from a fixed palette chosen by position. Row clicks go to a ListEventListener
 * through onRecordItemClick. The backing list can be swapped with setRecordListBeans, which does
 * not notify the RecyclerView itself.
 */
package com.cybezo.earthmap3d.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.cybezo.earthmap3d.bean.RecordListBean;
import com.cybezo.earthmap3d.databinding.RecordListItemBinding;
import com.cybezo.earthmap3d.listener.ListEventListener;

import java.util.List;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.ViewHolder> {

    private List<RecordListBean> recordListBeans;
    private ListEventListener listener;
    /**
     * Eight color ints that rows cycle through by position.
     */
    private int[] itemColors;

    public RecordListAdapter(List<RecordListBean> recordListBeans) {
        this.recordListBeans = recordListBeans;
        itemColors = new int[]{0xffb14afd,0xfffb9400,0xfffdd500,0xffff1e74,0xff79ca00,
                0xfff77163,0xff4dabff,0xff00d8fd};
    }

    public void setRecordListBeans(List<RecordListBean> recordListBeans) {
        this.recordListBeans = recordListBeans;
    }

    public void setListener(ListEventListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecordListItemBinding mBinding = RecordListItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecordListBean bean = recordListBeans.get(position);
        // The position modulo 8 repeats the palette: rows 0 and 8 get the first color, and row 10
        // gets the third.
        holder.group.setStrokeColor(itemColors[position%itemColors.length]);
        holder.label.setText(bean.getLabel());
        holder.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Reports the position captured when this row was bound.
                    listener.onRecordItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordListBeans.size();
    }

    /**
     * Static holder that keeps the label and the framing ShadowLayout from the binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView label;
        ShadowLayout group;

        public ViewHolder(@NonNull RecordListItemBinding mBinding) {
            super(mBinding.getRoot());
            label = mBinding.rliItemLabel;
            group = mBinding.rliItemGroup;
        }
    }
}
