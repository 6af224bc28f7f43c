/*
 * Shows merchants as store rows with a rounded icon, the name with its tag, the per-person price
 * in MOP, the address and the distance. onBindViewHolder reads each value from the shared data
 * list by position. Taps on the icon or the row open the merchant detail screen, and taps on the
 * distance block pass the merchant's coordinates and address to CallBack. refresh replaces all
 * rows in place, while loadMore appends rows and notifies only the inserted range.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.util.CenterCropRoundCornerTransform;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.NiceImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.util.List;

public class DiscoverMoreAdapter extends RecyclerView.Adapter<DiscoverMoreAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference: refresh and loadMore mutate this list, and getItemCount reads its size.
     */
    private List<MerchantBean.DataBean> data;
    private CallBack callBack;

    /**
     * Resolves the store row's views once, so each rebind only sets their content and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout lvStore;
        public final NiceImageView ivStore;
        public final TextView tvStore;
        public final TextView tvMop;
        public final TextView tvStoreAddress;
        public final TextView tvDistance;
        public final LinearLayout lvDistance;

        public ViewHolder(View v) {
            super(v);

            lvStore = (LinearLayout) v.findViewById(R.id.lv_store);
            ivStore = (NiceImageView) v.findViewById(R.id.iv_store);
            tvStore = (TextView) v.findViewById(R.id.tv_store);
            tvMop = (TextView) v.findViewById(R.id.tv_mop);
            tvStoreAddress = (TextView) v.findViewById(R.id.tv_store_address);
            tvDistance = (TextView) v.findViewById(R.id.tv_distance);
            lvDistance = (LinearLayout) v.findViewById(R.id.lv_distance);
        }

    }

    public DiscoverMoreAdapter(Context mContext, List<MerchantBean.DataBean> data,CallBack callBack) {
        this.mContext = mContext;
        this.data = data;
        this.callBack = callBack;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The icon is always prefixed with the image host, and rounded with corner radius 10. A
        // null icon cancels any pending load and shows the placeholder.
        if(data!=null&&data.get(position).getIcon()!=null) {
            RequestOptions options = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(10));
            Glide.with(mContext).load("https://oss.example/"+data.get(position).getIcon()).apply(options)
                    .placeholder(R.drawable.icon_occupation_small).error(R.drawable.icon_occupation_small).into(holder.ivStore);
        } else {
            Glide.with(mContext).clear(holder.ivStore);
            holder.ivStore.setImageResource(R.drawable.icon_occupation_small);
        }
        // A non-empty tag is appended in brackets after the merchant name.
        String string_title = data.get(position).getName();
        if(!data.get(position).getTag().equals("")){
            string_title = string_title+"("+data.get(position).getTag()+")";
        }
        holder.tvStore.setText(string_title);
        // Ceiling of 1/percent, so a percent of "0.5" shows "MOP 2" and "0.03" shows "MOP 34".
        double ceil = Math.ceil(1/Double.parseDouble(data.get(position).getPercent()));
        holder.tvMop.setText("MOP "+(int)ceil);//人均消费
        holder.tvStoreAddress.setText(data.get(position).getAddress());

        float distace = Float.parseFloat(data.get(position).getDistance());

        // The distance line is always filled here, never hidden. It is rounded up to two decimals:
        // 0.456 shows 460m and 2.001 shows 2.01km, each after the juliwo string.
        double distance  = new BigDecimal(Float.toString(distace)).setScale(2, BigDecimal.ROUND_UP).doubleValue();

        if(distance>=1){
            holder.tvDistance.setText(mContext.getResources().getString(R.string.juliwo)+distance+"km");
        }else {
            distance = distance*1000;
            LogUtils.e("distace*1000="+distance);
            holder.tvDistance.setText(mContext.getResources().getString(R.string.juliwo)+(int)distance+"m");
        }

        // Each listener captures the bound position, so a tap reads whatever merchant sits at that
        // index when it happens.
        holder.ivStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AtyMerchantDetail.actionStart(mContext, data.get(position).getId());
            }
        });
        holder.lvStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtyMerchantDetail.actionStart(mContext, data.get(position).getId());
            }
        });
        holder.lvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Latitude, longitude and address are handed over as strings; the CallBack decides
                // how the map is shown.
                callBack.goMap(data.get(position).getLat(), data.get(position).getLng(),data.get(position).getAddress());
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void refresh( List<MerchantBean.DataBean> listBeans){
        // Clears and refills the same list, then rebinds every row.
        data.clear();
        data.addAll(listBeans);
        notifyDataSetChanged();
    }

    public void loadMore(List<MerchantBean.DataBean> listBeans) {
        int startPosition = data.size();
        // Inserting at the old size and notifying only that range leaves the rows already on
        // screen with their current bindings.
        data.addAll(startPosition,listBeans);
        notifyItemRangeInserted(startPosition, listBeans.size());
    }
    public interface CallBack{
        void goMap(String lat, String lng, String address);
    }
}
