/*
 * Supplies search results from a list of SearchListBean to a ListView-style AdapterView. Rows are
 * inflated once through view binding and reused through a ViewHolder stored as the view's tag.
 * Each getView call picks an icon from the bean's type, fills the name and location, and forwards
 * clicks to the ListEventListener through onSearchItemClick. setSearchBeans swaps the list; the
 * AdapterView only shows the change after a notifyDataSetChanged call.
 */
package com.cybezo.earthmap3d.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybezo.earthmap3d.R;
import com.cybezo.earthmap3d.bean.SearchListBean;
import com.cybezo.earthmap3d.databinding.SearchListItemBinding;
import com.cybezo.earthmap3d.listener.ListEventListener;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {

    private List<SearchListBean> searchListBeans;
    private ListEventListener listener;

    public SearchListAdapter(List<SearchListBean> searchListBeans) {
        this.searchListBeans = searchListBeans;
    }

    public void setSearchBeans(List<SearchListBean> searchListBeans) {
        this.searchListBeans = searchListBeans;
    }

    public void setListener(ListEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return searchListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return searchListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    /**
     * Caches the row's views; it is stored as the row view's tag.
     */
    static class ViewHolder{
        ImageView pic;
        TextView name, location;
        LinearLayout group;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        // Inflates only when there is no recycled row; otherwise the holder is read back from the
        // tag.
        if(convertView==null){
            viewHolder = new ViewHolder();
            SearchListItemBinding mBinding = SearchListItemBinding.inflate(LayoutInflater.
                    from(parent.getContext()),parent,false);
            view = mBinding.getRoot();
            viewHolder.name = mBinding.schTxtName;
            viewHolder.location = mBinding.schTxtLocation;
            viewHolder.pic = mBinding.sliItemPic;
            viewHolder.group = mBinding.schItemGroup;
            view.setTag(viewHolder);
        }else{
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        SearchListBean bean = searchListBeans.get(position);
        // A type greater than 0 shows the mountain icon; 0 or a negative type shows the location
        // icon.
        viewHolder.pic.setImageResource(bean.getType()>0?R.drawable.ic_item_mountain:R.drawable.ic_item_location);
        viewHolder.name.setText(bean.getName());
        viewHolder.location.setText(bean.getLocation());
        // Each bind replaces the row's listener, so a recycled row reports its current position.
        viewHolder.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onSearchItemClick(position);
                }
            }
        });
        return view;
    }
}
