/*
 * Renders order history rows. Each IOrderList shows its goods image, name, unit price, quantity,
 * creation time, total, and whether it has been collected. Rows are filled by itemViewOpt, which
 * the AdapterRvBase base calls for each inflated row. A tap on the row reads the model back from
 * the view tag and hands its goodDetail to CallBack, while the receive button opens
 * ExchangeSuccessActivity with the order id.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.ExchangeSuccessActivity;
import com.obmerel.redpoint.bean.IOrderList;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.Date;

public class AdapterBillList extends AdapterRvBase<IOrderList> implements View.OnClickListener {

    private Context mContext;

    private CallBack callBack;

    /**
     * Only this constructor assigns mContext and callBack, and both itemViewOpt and onClick read
     * them.
     */
    public AdapterBillList(Context mContext, CallBack callBack) {
        super(R.layout.item_gold_bill_list);
        this.callBack = callBack;
        this.mContext = mContext;
    }

    public AdapterBillList(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_bill_list, parent, false);
        return new BaseViewHolder(v);

    }

    @Override
    protected void itemViewOpt(BaseViewHolder holder, final IOrderList model, int position) {
        CircleImageView img_goods = (CircleImageView) holder.findViewById(R.id.img_goods);
        TextView tv_goods_name = (TextView) holder.findViewById(R.id.tv_goods_name);
        TextView tv_p_red = (TextView) holder.findViewById(R.id.tv_p_red);
        TextView tv_goods_num = (TextView) holder.findViewById(R.id.tv_goods_num);
        TextView tv_time = (TextView) holder.findViewById(R.id.tv_time);
        TextView tv_total = (TextView) holder.findViewById(R.id.tv_total);
        TextView btn_receive = (TextView) holder.findViewById(R.id.btn_receive);
        TextView tv_goods_state = (TextView) holder.findViewById(R.id.tv_goods_state);


        // The stored main image value goes through ObmerelApi.getImageFullUrl before Glide loads
        // it.
        Glide.with(mContext).load(ObmerelApi.getImageFullUrl(model.goodInfo().mainImg())).into(img_goods);
        tv_goods_name.setText(model.goodInfo().goodName());
        tv_p_red.setText(model.price() + " PRed(MOP)");
        tv_goods_num.setText("x" + model.amount());

        tv_time.setText(changeTime(model.createTime()));

        // Total is unit price times amount in int arithmetic. For example, price 25 and amount 3
        // give 75, shown after the R.string.heji label.
        int total = model.price() * model.amount();
        tv_total.setText(mContext.getResources().getString(R.string.heji) + total + "PRed(MOP)");

        // 0未领取，1已领取
        if (model.state() == 0) {
            // Only state 0 gets the dailingqu text in red; every other value, not just 1, falls to
            // the else branch with yilingqu in the secondary text colour.
            tv_goods_state.setText(mContext.getResources().getString(R.string.dailingqu));
            tv_goods_state.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            tv_goods_state.setText(context.getResources().getString(R.string.yilingqu));
            tv_goods_state.setTextColor(mContext.getResources().getColor(R.color.colorTextSecond));
        }

        btn_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeSuccessActivity.actionStart(mContext, model.orderId());
            }
        });

        // The layout id doubles as the tag key, so the one shared onClick can tell which order a
        // tap came from.
        holder.itemView.setTag(R.layout.item_gold_bill_list, model);
        holder.itemView.setOnClickListener(this);

    }

    /**
     * Reads time as epoch milliseconds in a decimal string and formats it with
     * DateUtils.FORMAT_LONG. A null or non-numeric value throws inside the try, the trace is
     * printed, and "" is returned, so the row shows a blank time.
     */
    private String changeTime(String time) {
        String mDateTime = "";
        try {
            mDateTime = DateUtils.format(new Date(Long.valueOf(time)), DateUtils.FORMAT_LONG);
            Logs.e("交接班:", "time！！！！！！！！！" + mDateTime + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDateTime;

    }

    @Override
    public void onClick(View v) {
        IOrderList model = (IOrderList) v.getTag(R.layout.item_gold_bill_list);
        LogUtils.e("========onCreate:" + model.orderId() + "==============");
        callBack.goHistory(model.goodDetail());
    }

    public interface CallBack {
        void goHistory(IOrderList.GoodDetailBean goodDetail);
    }
}
