/*
 * Lists addresses as rows. Each row shows the address, a match name, an optional distance from the
 * user's saved location, and a selectable right-side image. On each bind the image's selected
 * state comes from redeemId: zero selects the first row, and any other value selects the row whose
 * id equals it. Tapping the image toggles that bean's own selected flag. Only a change to selected
 * reports the row's id, position and bean to the CallBack. refresh replaces and loadMore appends
 * to the list shared with the caller, and both redraw every row.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.ArriveStoreBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MapUtil;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import java.math.BigDecimal;
import java.util.List;

//兑换地址选择的适配器
public class RedeemAddressAdapter extends RecyclerView.Adapter<RedeemAddressAdapter.ViewHolder> {
    private Context mContext;
    private CallBack callBack;
    private List<ArriveStoreBean> mData;
    /**
     * Fixed at construction, and compared against each row's id while binding.
     */
    private int redeemId;

    public RedeemAddressAdapter(Context context, List<ArriveStoreBean> list, CallBack callBack,int redeemId) {
        this.mContext = context;
        this.mData = list;
        this.callBack = callBack;
        this.redeemId = redeemId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiyunbang_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        LogUtils.d("redeemId="+redeemId);
        // When redeemId is 0, row 0 is set and every other row is reset here.
        if(redeemId==0){
            //默认选中第一项
            viewHolder.right_img.setSelected(position==0);
        }else{
            if(redeemId==mData.get(position).getId()){
                viewHolder.right_img.setSelected(true);
            }else{
                viewHolder.right_img.setSelected(false);
            }
        }

        viewHolder.tv_address.setText(mData.get(position).getReceivingAddress());
        viewHolder.tv_address_name.setText(mData.get(position).getCainiaoMatch());

        // The text is empty when either the store or the saved user coordinates are missing, and
        // that hides tv_distance.
        String distanceStr = getDistanceString(mData.get(position).getLat(), mData.get(position).getLng());

        if (!ExampleUtil.isEmpty(distanceStr)) {
            viewHolder.tv_distance.setVisibility(View.VISIBLE);
            viewHolder.tv_distance.setText(distanceStr);
        } else {
            viewHolder.tv_distance.setVisibility(View.GONE);
        }

        // The bound view state comes from redeemId, while the toggle reads the bean's isSelected
        // flag; the two are kept separately. Other rows' selections are not changed here.
        viewHolder.right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mData.get(position).isSelected()) {
                    viewHolder.right_img.setSelected(false);
                    mData.get(position).setSelected(false);
                } else {
                    viewHolder.right_img.setSelected(true);
                    mData.get(position).setSelected(true);
                    callBack.clickCollect(mData.get(position).getId(),position,mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears and refills the caller's shared list. listBeans must not be null.
     */
    public void refresh(List<ArriveStoreBean> listBeans) {
        mData.clear();
        mData.addAll(listBeans);
        RedeemAddressAdapter.this.notifyDataSetChanged();
    }

    /**
     * Appends, then rebinds every row rather than just the new range.
     */
    public void loadMore(List<ArriveStoreBean> listBeans) {
        mData.addAll(listBeans);
        RedeemAddressAdapter.this.notifyDataSetChanged();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_address_name;
        public TextView tv_address;
        public TextView tv_distance;
        public ImageView right_img;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_address_name = (TextView) itemView.findViewById(R.id.tv_address_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            right_img = itemView.findViewById(R.id.right_img);
        }
    }

    public interface CallBack {
        void clickCollect(int id,int position,ArriveStoreBean arriveStoreBean);
    }

    /**
     * Builds the distance label from the saved user position to the given store coordinates. It
     * returns an empty string when any coordinate is missing.
     */
    private String getDistanceString(String lat, String lng) {
        if (ExampleUtil.isEmpty(lat) || ExampleUtil.isEmpty(lng)) {
            return "";
        }
        double distance = 0;
        // The user position is read from shared preferences as the strings saved under "LAT" and
        // "LONG".
        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
        LogUtils.e("mLatitude=" + mLatitude);
        LogUtils.e("mLongitude=" + mLongitude);

        if (ExampleUtil.isEmpty(mLatitude) || ExampleUtil.isEmpty(mLongitude)) {
            return "";
        }

        // MapUtil.getDistance takes longitude before latitude, user position first. The result is
        // treated as metres.
        distance = MapUtil.getDistance(Double.parseDouble(mLongitude), Double.parseDouble(mLatitude), Double.parseDouble(lng), Double.parseDouble(lat));
        if (distance >= 1000) {
            // The km branch rounds via doubleValue, so trailing zeros drop. For example, 1534.567
            // gives "1.53km >" and 2500 gives "2.5km >".
            double distanceNum = new BigDecimal(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return distanceNum + "km >";
        } else {
            // Built from the double's string form and printed at scale 2. For example, 850.126
            // gives "850.13m >" and 12.5 gives "12.50m >".
            return new BigDecimal(distance + "").setScale(2, BigDecimal.ROUND_HALF_UP) + "m >";
        }
    }
}
