/*
 * Shows share records in a RecyclerView, one row per ShareBean, each with a partly masked phone, a
 * formatted creation time, an avatar and an optional reward line. onBindViewHolder reads each bean
 * and passes the phone and time through the private helpers changPhone and changeTime. Avatars
 * load through Glide, either from a full http address or from a path expanded by
 * ObmerelApi.getImageFullUrl.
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
import com.obmerel.redpoint.bean.ShareBean;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.Logs;
import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

public class AdapterShare extends RecyclerView.Adapter<AdapterShare.AdressListViewHolder> {

    private Context mContext;
    private List<ShareBean> list;


    public AdapterShare(Context context, List<ShareBean> shareList) {
        this.mContext = context;
        this.list = shareList;

    }

    @Override
    public AdressListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sharelist, parent, false);
        return new AdressListViewHolder(view);

    }

    @Override
    public void onBindViewHolder(AdressListViewHolder holder, final int position) {
        holder.tvuserNmae.setText(changPhone(list.get(position).getUserPhone()));
        holder.tvuserDate.setText(changeTime(list.get(position).getCreateTime()));
        String uimg=list.get(position).getUserImg();
        // The default avatar is set as the background, so it stays visible behind the image when
        // Glide shows nothing.
        holder.ivUser.setBackground(mContext.getResources().getDrawable(R.drawable.user_test));
        if (!uimg.equals("")){
            // Paths beginning with "http" are used as they are; other paths are treated as
            // relative and expanded to a full URL.
            if (uimg.startsWith("http")) {
                Glide.with(mContext).load(uimg).into(holder.ivUser);
            } else {
                Glide.with(mContext).load(ObmerelApi.getImageFullUrl(uimg)).into(holder.ivUser);
            }
        } else {
            // An empty path cancels any earlier Glide load on the reused view, so an old avatar
            // does not remain.
            Glide.with(mContext).clear(holder.ivUser);
        }
        // A reward of zero hides both the label and the amount; both visibility states are set on
        // every bind because rows are recycled.
        if (list.get(position).getRecommendReward()!=0){
            holder.msg1.setVisibility(View.VISIBLE);
            holder.userReward.setVisibility(View.VISIBLE);
            holder.userReward.setText(mContext.getString(R.string.jianglipred, String.valueOf(list.get(position).getRecommendReward())));
        }else{
            holder.msg1.setVisibility(View.GONE);
            holder.userReward.setVisibility(View.GONE);
        }
    }


    /**
     * The input is epoch milliseconds as text. Null gives "", and text that does not parse as a
     * long is caught and also gives "".
     */
    private String changeTime(String millisecond) {
        if (millisecond == null) {
            return "";
        }
        String mytime = "";
        try {
            mytime = DateUtils.format(new Date(Long.valueOf(millisecond)), DateUtils.FORMAT_SHORT);
            Logs.e("交接班:", "time！！！！！！！！！" + mytime + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mytime;
    }

    /**
     * Keeps the 11th, 10th and 9th characters from the end and the last three, and masks every
     * other character with '*'. For example, "12345678901" becomes "123*****901", and a
     * 14-character value also has its first three masked. An 8-character string has none of the
     * first three kept positions, so it gives five stars and then its last three characters.
     */
    private String changPhone(String phone) {
        String pstr = "";
        for (int i = 0; i < phone.length(); i++) {
            if (i == (phone.length() - 11)) {
                pstr = pstr + phone.charAt(i);
            } else if (i == (phone.length() - 10)) {
                pstr = pstr + phone.charAt(i);
            } else if (i == (phone.length() - 9)) {
                pstr = pstr + phone.charAt(i);
            } else if (i == (phone.length() - 3)) {
                pstr = pstr + phone.charAt(i);
            } else if (i == (phone.length() - 2)) {
                pstr = pstr + phone.charAt(i);
            } else if (i == (phone.length() - 1)) {
                pstr = pstr + phone.charAt(i);
            } else {
                pstr = pstr + "*";
            }
        }
        return pstr;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class AdressListViewHolder extends RecyclerView.ViewHolder {
        public TextView tvuserNmae;
        public TextView tvuserDate;
        public ImageView ivUser;
        public TextView msg1,userReward;

        public AdressListViewHolder(View itemView) {
            super(itemView);
            ivUser = (ImageView) itemView.findViewById(R.id.iv_user);
            tvuserNmae = (TextView) itemView.findViewById(R.id.username_share);
            tvuserDate = (TextView) itemView.findViewById(R.id.username_time);
            msg1=(TextView) itemView.findViewById(R.id.username_share1);
            userReward=(TextView) itemView.findViewById(R.id.username_share2);
        }
    }
}
