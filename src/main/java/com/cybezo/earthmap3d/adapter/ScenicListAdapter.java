/*
 * Supplies scenic spots from a list of ScenicDataBean to a ListView-style AdapterView using the
 * convert-view pattern. A row is inflated once through view binding, and its views are stored in a
 * ViewHolder set as the view's tag. Recycled rows read that holder back instead of inflating
 * again. Each getView call then fills the picture, VIP badge, title and hint from the bean, and
 * installs a click listener that forwards the position to the optional ScenicListListener. Item
 * ids are just positions.
 */
package com.cybezo.earthmap3d.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;
import com.cybezo.earthmap3d.R;
import com.cybezo.earthmap3d.bean.ScenicDataBean;
import com.cybezo.earthmap3d.databinding.ScenicListItemBinding;

import java.util.List;

public class ScenicListAdapter extends BaseAdapter {

    /**
     * Used only as the scope for Glide image loads.
     */
    private Context context;
    private List<ScenicDataBean> scenicDataBeans;
    private ScenicListListener listener;

    public ScenicListAdapter(Context context, List<ScenicDataBean> scenicDataBeans) {
        this.context = context;
        this.scenicDataBeans = scenicDataBeans;
    }

    public void setScenicDataBeans(List<ScenicDataBean> scenicDataBeans) {
        this.scenicDataBeans = scenicDataBeans;
    }

    public void setListener(ScenicListListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return scenicDataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return scenicDataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because the id is the position, ids change whenever items are inserted or removed.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder attached as the tag.
        if(convertView==null){
            viewHolder = new ViewHolder();
            ScenicListItemBinding mBinding = ScenicListItemBinding.inflate(LayoutInflater.
                    from(parent.getContext()),parent,false);
            view = mBinding.getRoot();
            viewHolder.title = mBinding.sliItemTitle;
            viewHolder.content = mBinding.sliItemContent;
            viewHolder.pic = mBinding.sliItemPic;
            viewHolder.flag = mBinding.sliItemFlag;
            viewHolder.group = mBinding.sliItemGroup;
            view.setTag(viewHolder);
        }else{
            view = convertView;
            // A recycled row carries the ViewHolder that was set as its tag when it was first
            // inflated.
            viewHolder = (ViewHolder) view.getTag();
        }
        ScenicDataBean bean = scenicDataBeans.get(position);
        Glide.with(context).load(bean.getPic()).into(viewHolder.pic);
        // Resource id 0 clears the badge that a recycled row may still show from a VIP item.
        viewHolder.flag.setImageResource(bean.isVip()?R.drawable.ic_item_vip2:0);
        viewHolder.title.setText(bean.getTitle());
        viewHolder.content.setText(bean.getHint());
        // A new listener replaces the recycled row's old one, so a click reports the position this
        // row was most recently bound to.
        viewHolder.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(position);
                }
            }
        });
        return view;
    }

    /**
     * Plain field holder, reached through the row view's tag.
     */
    private static class ViewHolder{
        TextView title, content;
        ImageView pic,flag;
        ShadowLayout group;
    }

    /**
     * Receives the clicked row's position; set it through setListener.
     */
    public interface ScenicListListener{
        void onItemClick(int position);
    }
}
