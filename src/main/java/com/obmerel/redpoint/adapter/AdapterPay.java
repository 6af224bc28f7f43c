/*
 * Lists payment methods as selectable rows and reports the chosen method's integer code. Codes 1
 * and 2 each have their own label and icon, while codes 3 and 4 share one label and icon.
 * selectPosition marks the highlighted row; a click moves it, rebinds every row so only one stays
 * selected, then passes the row's code to the CallBack.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;

import java.util.List;

public class AdapterPay extends RecyclerView.Adapter<AdapterPay.ViewHolder> {
    private Context mContext;
    private List<Integer> mData;
    /**
     * Starting at 0 means the first row is shown as selected before any click.
     */
    private int selectPosition = 0;
    private CallBack callBack;

    public AdapterPay(Context context, List<Integer> mData,CallBack callBack) {
        mContext = context;
        this.mData = mData;
        this.callBack = callBack;
    }

    @Override
    public AdapterPay.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paytype_classify, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterPay.ViewHolder viewHolder,final int position) {
        // Codes other than 1 to 4 leave the label and icon as a recycled holder last had them.
        if(mData.get(position) ==1){
            viewHolder.tvProductClassifyName.setText(mContext.getResources().getString(R.string.pay_wechat_pay));
            viewHolder.ivMainClass.setBackground(mContext.getResources().getDrawable(R.drawable.ic_weixin));
        }else  if(mData.get(position) ==2){
            viewHolder.tvProductClassifyName.setText(mContext.getResources().getString(R.string.pay_alipay_tips));
            viewHolder.ivMainClass.setBackground(mContext.getResources().getDrawable(R.drawable.icon_aliypay));
        }else  if(mData.get(position) ==3) {
            viewHolder.tvProductClassifyName.setText(mContext.getResources().getString(R.string.ezhifu));
            viewHolder.ivMainClass.setBackground(mContext.getResources().getDrawable(R.drawable.icon_epay));
        }else if(mData.get(position) ==4){
            viewHolder.tvProductClassifyName.setText(mContext.getResources().getString(R.string.ezhifu));
            viewHolder.ivMainClass.setBackground(mContext.getResources().getDrawable(R.drawable.icon_epay));
        }
        // The selected state is set on every bind, so a recycled row does not keep an old
        // highlight.
        if (selectPosition == position) {
            viewHolder.itemView.setSelected(true);
        } else {
            viewHolder.itemView.setSelected(false);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time becomes the selection, and a full rebind
                // clears the previous row's selected state.
                selectPosition = position;
                notifyDataSetChanged();
                if (callBack != null) {
                    // The callback receives the payment code, not the row index; a row at index 1
                    // holding code 2 reports 2.
                    callBack.getClassify(mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivMainClass;
        public final TextView tvProductClassifyName;

        public ViewHolder(View v) {
            super(v);
            tvProductClassifyName = (TextView) v.findViewById(R.id.tvWechatAvailable);
            this.ivMainClass =  (ImageView) itemView.findViewById(R.id.ivWechat);
        }
    }

    /**
     * Implemented by the caller to learn which payment code was chosen.
     */
    public interface CallBack {
        void getClassify(int payType);
    }
}
