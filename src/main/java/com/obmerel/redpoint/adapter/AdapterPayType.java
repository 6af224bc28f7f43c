/*
 * Shows a list of integer payment-type codes as rows of a label and an icon inflated from
 * item_pay_type. onCreateViewHolder inflates a row and the ViewHolder looks up its two views once,
 * then onBindViewHolder maps the code at each position to a string and a drawable taken from the
 * constructor's context. The list is held by reference, so a caller that changes it must notify
 * the adapter itself.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;

import java.util.List;

public class AdapterPayType extends RecyclerView.Adapter<AdapterPayType.ViewHolder> {
    private Context mContext;
    /**
     * Payment-type codes, one per row; each element is unboxed when compared in onBindViewHolder,
     * so a null element throws there.
     */
    private List<Integer> mData;

    public AdapterPayType(Context mContext, List<Integer> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pay_type, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Codes 1, 2, 4, 5 and 7 each get their own label and icon; any other code, such as 3 or
        // 6, falls through to the final branch. The icon is set as the view's background rather
        // than its image content.
        if(mData.get(i) == 1){
            viewHolder.tvMainClass.setText(mContext.getResources().getString(R.string.pay_wechat_pay));
            viewHolder.ivMainClass.setBackground(mContext.getResources().getDrawable(R.drawable.ic_weixin));
        }else if(mData.get(i) == 2){
            viewHolder.tvMainClass.setText(mContext.getResources().getString(R.string.pay_alipay_tips));
            viewHolder.ivMainClass.setBackground(mContext.getResources().getDrawable(R.drawable.icon_aliypay));
        }else if (mData.get(i) == 4){
            viewHolder.tvMainClass.setText(mContext.getResources().getString(R.string.zhongguorenmin));
            viewHolder.ivMainClass.setBackground(mContext.getResources().getDrawable(R.drawable.zhongguoyinhang));
        }else if (mData.get(i) == 5){
            viewHolder.tvMainClass.setText(mContext.getResources().getString(R.string.gongshangyinhang));
            viewHolder.ivMainClass.setBackground(mContext.getResources().getDrawable(R.drawable.gongshangyinhang));
        }else if (mData.get(i) == 7){
            viewHolder.tvMainClass.setText(mContext.getResources().getString(R.string.aomenguojiyinhang));
            viewHolder.ivMainClass.setBackground(mContext.getResources().getDrawable(R.drawable.guojiyinhang));
        }else {
            viewHolder.tvMainClass.setText(mContext.getResources().getString(R.string.dafengyinghan));
            viewHolder.ivMainClass.setBackground(mContext.getResources().getDrawable(R.drawable.dafeng));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the label and icon views of one row so that binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvMainClass;
        public final ImageView ivMainClass;

        public ViewHolder(View v) {
            super(v);
            tvMainClass = (TextView) v.findViewById(R.id.tv_main_pay);
            ivMainClass = (ImageView) v.findViewById(R.id.iv_main_pay);
        }
    }
}
