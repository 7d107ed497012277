/*
 * Shows city entries from a list of CityListBean in a RecyclerView. Each row is inflated through
 * view binding, and its views are cached in the inner ViewHolder. onBindViewHolder fills the row
 * from the bean at that position and sends clicks on the shadow container to the optional
 * HomeListListener. The list is read on every count and bind, so a list swapped in with
 * setCityListBeans only appears after the caller triggers a RecyclerView refresh.
 */
package com.cybezo.earthmap3d.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;
import com.cybezo.earthmap3d.R;
import com.cybezo.earthmap3d.bean.CityListBean;
import com.cybezo.earthmap3d.databinding.HomeListItemBinding;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ViewHolder> {

    private List<CityListBean> cityListBeans;
    private HomeListListener listener;

    public HomeListAdapter(List<CityListBean> cityListBeans) {
        this.cityListBeans = cityListBeans;
    }

    /**
     * Replaces the backing list but does not notify the RecyclerView, so rows already on screen
     * keep their old content until a notify call is made.
     */
    public void setCityListBeans(List<CityListBean> cityListBeans) {
        this.cityListBeans = cityListBeans;
    }

    public void setListener(HomeListListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the clicked row's adapter position; set it through setListener.
     */
    public interface HomeListListener{
        void onItemClick(int position);
    }

    /**
     * Holds the binding's views so that binding a row needs no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView content;
        ImageView flag,pic;
        ShadowLayout group;

        public ViewHolder(@NonNull HomeListItemBinding mBinding) {
            super(mBinding.getRoot());
            content = mBinding.hliItemContent;
            flag = mBinding.hliVipFlag;
            pic = mBinding.hliItemPic;
            group = mBinding.hliItemGroup;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeListItemBinding mBinding = HomeListItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CityListBean bean = cityListBeans.get(position);
        // A VIP bean shows the badge; resource id 0 clears any badge left over from the row's
        // previous item.
        holder.flag.setImageResource(bean.isVip()?R.drawable.ic_item_vip:0);
        holder.content.setText(bean.getHint());
        // Loading into holder.pic replaces any pending Glide load from the row's previous binding,
        // so a recycled row does not show the old picture late.
        Glide.with(holder.itemView).load(bean.getPic()).into(holder.pic);
        holder.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The position is read at click time, so it follows the holder's current place
                    // in the list; it is NO_POSITION (-1) if the item was removed after binding.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor or the setter makes this throw.
        return cityListBeans.size();
    }
}
