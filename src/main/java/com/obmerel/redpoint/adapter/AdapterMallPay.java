/*
 * Lists payment methods as single-choice rows. Each bind fills in the name, the use description
 * and the discount texts. It sets the icon from its URL through Glide, or else uses a built-in
 * drawable chosen by type 1, 2, 5 or 4. It marks the check image selected only at selectPosition.
 * When an icon URL is present, binding also saves the method's name in SharedPreferences under
 * "PAY_TYPE" followed by the type number. A tap stores the row as selectPosition, sends the type,
 * the subType (type 4 only, otherwise -1), the whole list and the position to CallBack, and then
 * redraws every row.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.PayTypeBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterMallPay extends RecyclerView.Adapter<AdapterMallPay.ViewHolder> {
    private Context mContext;
    private List<PayTypeBean> mData;
    private CallBack callBack;
    /**
     * Index of the chosen row, first set from the constructor argument. A value outside 0..size-1
     * leaves no row marked as selected.
     */
    private int selectPosition = 0;

    public AdapterMallPay(Context context, List<PayTypeBean> data, CallBack callBack, int selectPosition) {
        this.mContext = context;
        this.mData = data;
        this.callBack = callBack;
        this.selectPosition = selectPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_paytype_classify, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // The discount views are only ever made visible here and never hidden again. Keeping
        // holders out of the recycle pool stops one row's visible discount views from appearing on
        // another row.
        viewHolder.setIsRecyclable(false);
        //设置适配器数据显示
        viewHolder.tvProductClassifyName.setText(mData.get(position).getName());
        // When a text is empty, the layout's default content for that view is left as it is.
        if (!ExampleUtil.isEmpty(mData.get(position).getUseDesc())) {
            viewHolder.area_use.setText(mData.get(position).getUseDesc());
        }
        if (!ExampleUtil.isEmpty(mData.get(position).getPayDiscountMsg())) {
            viewHolder.pay_discount_msg.setVisibility(View.VISIBLE);
            viewHolder.pay_discount_msg.setText(mData.get(position).getPayDiscountMsg());
        }
        //支付方式的折扣信息高光显示
        if (!ExampleUtil.isEmpty(mData.get(position).getNewDiscountMsg())) {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.new_discount_msg_rl.setVisibility(View.VISIBLE);
            viewHolder.new_discount_msg_tv.setText(mData.get(position).getNewDiscountMsg());
        }

        if (!ExampleUtil.isEmpty(mData.get(position).getIcon())) {
            Glide.with(mContext).load(mData.get(position).getIcon()).into(viewHolder.ivMainClass);

            // Names are saved only when an icon URL is present and only for types 1, 2, 5 and 4.
            // Each bind overwrites the key, so if two rows share a type, the row bound last wins.
            if (mData.get(position).getType()==1){
                if (!ExampleUtil.isEmpty(mData.get(position).getName())){
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "PAY_TYPE1", mData.get(position).getName());
                }
            }else if (mData.get(position).getType()==2){
                if (!ExampleUtil.isEmpty(mData.get(position).getName())){
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "PAY_TYPE2",
                            mData.get(position).getName());
                }
            }else if (mData.get(position).getType()==5){
                if (!ExampleUtil.isEmpty(mData.get(position).getName())){
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "PAY_TYPE5",
                            mData.get(position).getName());
                }
            }else if (mData.get(position).getType()==4){
                if (!ExampleUtil.isEmpty(mData.get(position).getName())){
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "PAY_TYPE4",
                            mData.get(position).getName());
                }
            }
        } else {
            // With no icon URL, the drawable is chosen by type. Other types keep whatever image
            // the layout gives.
            if (mData.get(position).getType() == 1) {
                viewHolder.ivMainClass.setImageResource(R.drawable.ic_weixin);
            } else if (mData.get(position).getType() == 2) {
                viewHolder.ivMainClass.setImageResource(R.drawable.icon_aliypay);
            } else if (mData.get(position).getType() == 5) {
                viewHolder.ivMainClass.setImageResource(R.drawable.icon_epay);
            } else if (mData.get(position).getType() == 4) {
                viewHolder.ivMainClass.setImageResource(R.drawable.zhongguoyinhang);
            }
        }

        // The selected state is set in both branches so that a row which is no longer selected
        // gets cleared.
        if (selectPosition == position) {
            viewHolder.checkpay.setSelected(true);

        } else {
            viewHolder.checkpay.setSelected(false);
        }
        //点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. The notifyDataSetChanged below rebinds
                // every row, which refreshes that captured value.
                selectPosition = position;
                LogUtils.d("mData.get(position).getType()=========="+mData.get(position).getType());
                if (null != callBack) {
                    // Only type 4 passes its subType. All other types pass -1.
                    if (mData.get(position).getType() == 4) {
                        callBack.getClassify(mData.get(position).getType(), mData.get(position).getSubType(), mData, position);
                    } else {
                        callBack.getClassify(mData.get(position).getType(), -1, mData, position);
                    }
                }
                //刷新数据
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvProductClassifyName;
        public final ImageView ivMainClass;
        public final ImageView checkpay;
        public final TextView area_use, new_discount_msg_tv,pay_discount_msg;
        public final View divider;
        public final RelativeLayout new_discount_msg_rl;

        /**
         * After super(v), itemView is the same view as v, so lookups through either one find the
         * same children.
         */
        public ViewHolder(View v) {
            super(v);
            tvProductClassifyName = (TextView) v.findViewById(R.id.tvWechatAvailable);
            checkpay = (ImageView) v.findViewById(R.id.checkpay);
            ivMainClass = (ImageView) itemView.findViewById(R.id.ivWechat);
            divider = itemView.findViewById(R.id.divider);
            area_use = (TextView) itemView.findViewById(R.id.area_use);
            new_discount_msg_tv = (TextView) itemView.findViewById(R.id.new_discount_msg_tv);
            pay_discount_msg = (TextView) itemView.findViewById(R.id.pay_discount_msg);
            new_discount_msg_rl = (RelativeLayout) itemView.findViewById(R.id.new_discount_msg_rl);

        }
    }

    /**
     * subType is only meaningful for type 4. For all other types it is -1.
     */
    public interface CallBack {
        void getClassify(int type, int subType, List<PayTypeBean> payTypeBeanList, int position);
    }
}
