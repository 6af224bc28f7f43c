/*
 * Lists cash box entries, each showing a title, a PRed value and today's income. A tap on the
 * trading record area passes that whole entry to CallBack. Rows bind straight from the list held
 * by reference, and this class has no refresh method, so changes to that list show only after a
 * notify call made from outside.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.CashBoxBean;

import java.util.List;

public class AdapterCashBox extends RecyclerView.Adapter<AdapterCashBox.AdressListViewHolder> {

    private List<CashBoxBean> list;
    private Context mContext;
    private CallBack callBack;

    public AdapterCashBox(Context context, List<CashBoxBean> data, CallBack callBack) {
        mContext = context;
        list = data;
        this.callBack = callBack;
    }

    @Override
    public AdressListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context;
        // false leaves attaching the row to RecyclerView.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cashbox, parent, false);
        return new AdressListViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(AdressListViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvPred.setText(list.get(position).getPred());
        // Concatenating with "" turns the income value into a String before setText.
        holder.today_income.setText(list.get(position).getGetPred() + "");

        // The click looks up list at the position captured when this row was last bound, and a new
        // listener replaces the old one on each bind.
        holder.llTradingRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.goHistory(list.get(position));
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    class AdressListViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;

        public TextView tvPred;

        public TextView today_income;

        public ImageView ivCountry;

        public LinearLayout llTradingRecord;

        public AdressListViewHolder(View itemView) {
            super(itemView);

            ivCountry = (ImageView) itemView.findViewById(R.id.iv_conuntry);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvPred = (TextView) itemView.findViewById(R.id.tv_red_points_number);
            today_income = (TextView) itemView.findViewById(R.id.today_income);
            llTradingRecord = (LinearLayout) itemView.findViewById(R.id.ll_trading_record);

        }
    }

    /**
     * Receives the whole CashBoxBean of the tapped row, not its index.
     */
    public interface CallBack {
        void goHistory(CashBoxBean goodInfo);
    }
}
