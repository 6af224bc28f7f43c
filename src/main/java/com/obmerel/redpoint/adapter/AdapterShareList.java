/*
 * Shows share records through the generic AdapterRvBase, one row per IShareList, with the same
 * masked phone, formatted time, avatar and reward line as AdapterShare. itemViewOpt pulls each
 * row's views from the holder's id cache and fills them from the model's accessor methods. The
 * Context passed in is kept apart from the base class and used for resources and Glide.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.IShareList;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.Logs;
import com.bumptech.glide.Glide;

import java.util.Date;

public class AdapterShareList extends AdapterRvBase<IShareList> {

    private Context mContext;


    public AdapterShareList(Context context) {
        // This constructor gives the base class the application context for its inflater, while
        // mContext keeps the context passed in.
        super(R.layout.item_sharelist);
        mContext = context;
    }


    public AdapterShareList(Context context,int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_sharelist against the parent whatever layout id was given to the second
        // constructor, so that id is not used for rows here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sharelist, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    protected void itemViewOpt(BaseViewHolder holder, final IShareList model, final int pos) {
        // Each lookup goes through BaseViewHolder's cache, so only the first bind of a view
        // searches its hierarchy.
        ImageView img=holder.findViewById(R.id.iv_user);
        TextView tvName=holder.findViewById(R.id.username_share);
        TextView tvTime=holder.findViewById(R.id.username_time);
        TextView msg1=holder.findViewById(R.id.username_share1);
        TextView tvReward=holder.findViewById(R.id.username_share2);
        tvName.setText(changPhone(model.userPhone()));
        tvTime.setText(changeTime(model.createTime()));
        String uimg=model.userImg();
        img.setBackground(mContext.getResources().getDrawable(R.drawable.user_test));
        if (!uimg.equals("")){
            if (uimg.startsWith("http")) {
                Glide.with(mContext).load(uimg).into(img);
            } else {
                Glide.with(mContext).load(ObmerelApi.getImageFullUrl(uimg)).into(img);
            }
        } else {
            // Glide treats a null model as a failed load, which replaces any earlier request on
            // the reused view.
            Glide.with(mContext).load((String) null).into(img);
        }
        // A zero reward hides both views; each bind sets both states because rows are recycled.
        if (model.recommendReward()!=0){
            msg1.setVisibility(View.VISIBLE);
            tvReward.setVisibility(View.VISIBLE);
            tvReward.setText(mContext.getString(R.string.jianglipred, String.valueOf(model.recommendReward())));
        }else{
            msg1.setVisibility(View.GONE);
            tvReward.setVisibility(View.GONE);
        }
    }


    /**
     * Same conversion as in AdapterShare: epoch milliseconds as text are formatted with
     * FORMAT_SHORT, and null or unparsable input gives "".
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
     * Masks every position except the 11th to 9th from the end and the last three, so
     * "12345678901" shows "123*****901".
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

}
