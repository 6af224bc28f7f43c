/*
 * Shows goods in a RecyclerView, one item_exchange_gold row per GoldGoodsBean.DataBean. Each row
 * loads the main image through Glide and shows the bank name and a price formatted into the pred
 * string. It offers two actions: tapping the row opens GoodsDetailsActivity, and tapping the
 * exchange button opens AtySubmitGoods, each with that row's bean. The list is the caller's
 * object, kept by reference.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtySubmitGoods;
import com.obmerel.redpoint.activity.GoodsDetailsActivity;
import com.obmerel.redpoint.bean.GoldGoodsBean;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 说明：金币商品
 */

public class GoldGoodsAdapter extends RecyclerView.Adapter<GoldGoodsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, not copied; a null list shows zero rows because getItemCount checks for
     * it.
     */
    private List<GoldGoodsBean.DataBean> list;

    public GoldGoodsAdapter(Context context, List<GoldGoodsBean.DataBean> listBeans) {
        mContext = context;
        list = listBeans;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_gold, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivExchangeGold;
        public final TextView tvBankName;
        public final TextView tvPrice;
        public final Button btnExchangeGold;

        public ViewHolder(View view) {
            super(view);
            ivExchangeGold = (ImageView) view.findViewById(R.id.img_exchange_gold);
            tvBankName = (TextView) view.findViewById(R.id.tv_bank_name);
            tvPrice = (TextView)
                    view.findViewById(R.id.tv_price);
            btnExchangeGold = (Button) view.findViewById(R.id.btn_exchange_gold);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mainImg is a path that ObmerelApi.getImageFullUrl turns into a full URL.
        Glide.with(mContext)
                .load(ObmerelApi.getImageFullUrl(list.get(position).getMainImg()))
                .into(holder.ivExchangeGold);
        holder.tvBankName.setText(list.get(position).getBankName());
        // The price is turned into a string and passed as the format argument of R.string.pred.
        holder.tvPrice.setText(mContext.getResources().getString(R.string.pred, list.get(position).getPrice() + ""));
        // Both listeners capture position at bind time and read the bean at that index when
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailsActivity.actionStart(mContext, list.get(position));
            }
        });
        holder.btnExchangeGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtySubmitGoods.actionStart(mContext, list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
