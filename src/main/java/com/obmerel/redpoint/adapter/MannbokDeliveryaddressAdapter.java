/*
 * Lists the delivery addresses of one shop. Each row shows the shop name given to the constructor,
 * the entry's address, and a navigation icon whose visibility is fixed for all rows by isShowMap.
 * Taps on a row's ll_address view go to the registered OnItemClickListener with the bound
 * position. isFastClick is a static 500 ms debounce kept separately for this class.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MaanbokMerchantInfo;

import java.util.List;

public class MannbokDeliveryaddressAdapter extends RecyclerView.Adapter<MannbokDeliveryaddressAdapter.ViewHolder> {
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnItemClickListener clickListener;
    private Context mContext;
    private List<MaanbokMerchantInfo.DeliveryAddressListBean> mItemList;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        clickListener = onItemClickListener;
    }
    /**
     * The same name is shown on every row, whatever the entry.
     */
    private String shopName;
    /**
     * The constructor always overwrites this default, so it holds the caller's choice for all
     * rows.
     */
    private boolean isShowMap = false;
    public MannbokDeliveryaddressAdapter(Context context, List<MaanbokMerchantInfo.DeliveryAddressListBean> mItemList, String shopName, boolean isShowMap) {
        this.mContext = context;
        this.mItemList = mItemList;
        this.shopName = shopName;
        this.isShowMap = isShowMap;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_maanbok_deliveryaddress, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.companyName.setText(shopName);
        viewHolder.tvAddress.setText(mItemList.get(position).getAddress());
        // GONE removes the icon's space, so addresses widen when the map is hidden.
        if (isShowMap){
            viewHolder.tvNavigation.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvNavigation.setVisibility(View.GONE);
        }
        // position is captured at bind time, and the listener is replaced on each bind so a
        // recycled row reports its current index.
        viewHolder.ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView companyName;
        private LinearLayout ll_address;
        private TextView tvAddress;
        private ImageView tvNavigation;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            companyName = (TextView) itemView.findViewById(R.id.tv_company_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvNavigation = (ImageView) itemView.findViewById(R.id.iv_right_icon);
            // This uses the generic findViewById, so the LinearLayout type is inferred without a
            // cast.
            ll_address = itemView.findViewById(R.id.ll_address);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Static and separate from the other adapters' timestamps, so debouncing here does not affect
     * them.
     */
    private static long lastClickTime;

    /**
     * Returns true within 500 ms of the last accepted call. For example, calls at 0, 499 and 500
     * ms return false, true and false.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


}
