package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLiJuanDetail;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.bean.JuanListBean;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList.DataBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.widget.CircleImageView;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

/**
 * Binds "to be received" coupon rows into item_send_coupons. Holders are recycled, so every view
 * whose state varies by row is set on both branches during bind.
 */
public class TobeReceiveAdapter extends RecyclerView.Adapter<TobeReceiveAdapter.ViewHolder> {
    private Context mContext;
    private List<DataBean> mItemList;
    private OnItemClickListener clickListener;
    /**
     * Edit mode: when true, each row shows its selection radio and its content shifts right of it.
     */
    private boolean isShow = false;

    /**
     * Returns the adapter's live list, not a copy. Changes made through it show only after a
     * notify call.
     */
    public List<DataBean> getmItemList() {
        return mItemList;
    }

    /**
     * The list is kept by reference and later cleared and appended to by refresh and loadMore, so
     * it must be mutable.
     */
    public TobeReceiveAdapter(Context context, List<DataBean> list) {
        mContext = context;
        mItemList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_coupons, parent, false);
        return new ViewHolder(view);
    }


    /**
     * isReceive is true from the receive button and false from refuse. isChecked is the row's
     * selection state after the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos, boolean isReceive);

        void onRadioImgClick(View view, int pos, boolean isChecked);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        // Reset because a recycled holder may still show the state image from an earlier row.
        viewHolder.stateImg.setVisibility(View.GONE);
        int status = mItemList.get(position).getStatus();
        // Both branches set visibility so a recycled row never keeps another row's hint or expand
        // arrow.
        if (!ExampleUtil.isEmpty(mItemList.get(position).getUseDesc())) {
            viewHolder.hintTv.setVisibility(View.VISIBLE);
            viewHolder.hintTv.setText(mItemList.get(position).getUseDesc());
            viewHolder.showHintIm.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hintTv.setVisibility(View.GONE);
            viewHolder.showHintIm.setVisibility(View.GONE);
        }
        int type = mItemList.get(position).getType();
        int sendType = mItemList.get(position).getSendType();
        int useCondition = mItemList.get(position).getUseCondition();

        // Stays empty when the item has no unit, so the condition text is the bare number. With
        // unit U and condition 100 it reads "U100".
        String valueUnit = "";
        if (!ExampleUtil.isEmpty(mItemList.get(position).getValueUnit())) {
            valueUnit = mItemList.get(position).getValueUnit();
        }
        // Types 4 and 5 set only the label here; their condition text is set further down. Any
        // other type leaves the label, name and backgrounds as the recycled holder had them.
        switch (type) {
            case 1:
                viewHolder.coupons_type.setText(mContext.getResources().getString(R.string.tiyanjuan));

                // A zero condition means no minimum spend, shown as free to redeem.
                if (useCondition != 0) {
                    if (sendType == 0) {
                        viewHolder.tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    } else {
                        viewHolder.tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    }
                } else {
                    viewHolder.tv_liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                }

                break;
            case 2:
                viewHolder.coupons_type.setText(mContext.getResources().getString(R.string.huanlingjuan));

                if (useCondition != 0) {
                    if (sendType == 0) {
                        viewHolder.tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    } else {
                        viewHolder.tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    }
                } else {
                    viewHolder.tv_liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                }
                break;
            case 3:
                viewHolder.coupons_type.setText(mContext.getResources().getString(R.string.huangoujuan));

                if (useCondition != 0) {
                    if (sendType == 0) {
                        viewHolder.tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    } else {
                        viewHolder.tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    }
                } else {
                    viewHolder.tv_liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                }
                break;
            case 4:
                viewHolder.coupons_type.setText(mContext.getResources().getString(R.string.lijianjuan));

                break;
            case 5:
                viewHolder.coupons_type.setText(mContext.getResources().getString(R.string.manjianjuan));

                break;
        }
        // For types 1 to 3, tv_name keeps its recycled text only when showPrice is non-empty and
        // not "0" and the gift name is empty. In every other case it gets the gift name.
        if (type == 1 || type == 2 || type == 3) {
            Glide.with(mContext).load(ObmerelApi.getImageFullUrl(mItemList.get(position).getGiftImg())).into(viewHolder.imageView_circle);
            if (!ExampleUtil.isEmpty(mItemList.get(position).getShowPrice())) {
                if (mItemList.get(position).getShowPrice().equals("0")) {
                    viewHolder.tv_name.setText(mItemList.get(position).getGiftName());
                } else {
                    if (!ExampleUtil.isEmpty(mItemList.get(position).getGiftName())) {
                        viewHolder.tv_name.setText(mItemList.get(position).getGiftName());
                    }
                }
            } else {
                viewHolder.tv_name.setText(mItemList.get(position).getGiftName());
            }

            // Type 3 uses the red style and types 1 and 2 the yellow one. All three show the gift
            // image and hide the amount block.
            if (type == 3) {
                viewHolder.item_parent_ll.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_red));
                viewHolder.coupons_type.setTextColor(mContext.getResources().getColor(R.color.red));
                viewHolder.coupons_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
                viewHolder.img_ll.setVisibility(View.VISIBLE);
                viewHolder.numImg.setVisibility(View.GONE);
                viewHolder.refuse.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
                viewHolder.refuse.setTextColor(mContext.getResources().getColor(R.color.red));
                viewHolder.receive.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_red));
            } else {
                viewHolder.item_parent_ll.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_yellow));
                viewHolder.coupons_type.setTextColor(mContext.getResources().getColor(R.color.light_yellow));
                viewHolder.coupons_type.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_hg));
                viewHolder.img_ll.setVisibility(View.VISIBLE);
                viewHolder.numImg.setVisibility(View.GONE);
                viewHolder.refuse.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_yellow));
                viewHolder.refuse.setTextColor(mContext.getResources().getColor(R.color.juanset));
                viewHolder.receive.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_yellow));
            }

        } else if (type == 4 || type == 5) {
            viewHolder.item_parent_ll.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_red));
            viewHolder.coupons_type.setTextColor(mContext.getResources().getColor(R.color.red));
            viewHolder.coupons_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
            viewHolder.refuse.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
            viewHolder.refuse.setTextColor(mContext.getResources().getColor(R.color.red));
            viewHolder.receive.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_red));
            // A non-empty gift name replaces the generated "get off" title. Its condition text
            // uses the bare number without the unit prefix.
            if (!ExampleUtil.isEmpty(mItemList.get(position).getGiftName())) {
                viewHolder.tv_name.setText(mItemList.get(position).getGiftName());
                if (useCondition == 0) {
                    viewHolder.tv_liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                } else {
                    viewHolder.tv_liwudate.setText(mContext.getResources().getString(R.string.get_off_when_over, useCondition + "", mItemList.get(position).getReduceAmount()));

                }

            } else {
                if (mItemList.get(position).getUseCondition() == 0) {
                    if (!ExampleUtil.isEmpty(mItemList.get(position).getGiftName())) {
                        viewHolder.tv_name.setText(mItemList.get(position).getGiftName());
                    } else {
                        // With no gift name and no condition, the title is the reduce amount with
                        // the unit prefix.
                        viewHolder.tv_name.setText(mContext.getResources().getString(R.string.get_off, valueUnit + mItemList.get(position).getReduceAmount()));
                    }
                    viewHolder.tv_liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                } else {
                    if (!ExampleUtil.isEmpty(mItemList.get(position).getGiftName())) {
                        viewHolder.tv_name.setText(mItemList.get(position).getGiftName());
                    } else {
                        viewHolder.tv_name.setText(mContext.getResources().getString(R.string.get_off_when_over, valueUnit + useCondition, mItemList.get(position).getReduceAmount()));
                    }
                    if (sendType == 0) {
                        viewHolder.tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    } else {
                        viewHolder.tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    }
                }

            }
            // Types 4 and 5 show the reduce amount in place of the gift image.
            viewHolder.img_ll.setVisibility(View.GONE);
            viewHolder.numImg.setVisibility(View.VISIBLE);
            viewHolder.imgText.setText("" + mItemList.get(position).getReduceAmount());

        }
        // Shows "valid until" plus the end date by default. A non-zero status overwrites it with a
        // start--end range, so this order matters.
        viewHolder.tv_lirule.setText(mContext.getResources().getString(R.string.youxiaoqizhi) + changeTime("" + mItemList.get(position).getValidEnd()));
        if (status != 0) {
            viewHolder.tv_lirule.setText(changeTime("" + mItemList.get(position).getValidStart()) + "--" + changeTime("" + mItemList.get(position).getValidEnd()));

        }
        // Restored from the model on every bind, since the view's selected flag belongs to a
        // recycled holder.
        viewHolder.edit_rb.setSelected(mItemList.get(position).isSelect());
        viewHolder.showHintIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Boolean.TRUE.equals(viewHolder.hintTv.getTag())) {
                    viewHolder.hintTv.setSingleLine(false);
                    viewHolder.showHintIm.setImageResource(R.drawable.orange_arrow_up);
                } else {
                    viewHolder.hintTv.setSingleLine(true);
                    viewHolder.showHintIm.setImageResource(R.drawable.orange_arrow_down);
                }
                viewHolder.hintTv.setTag(!Boolean.TRUE.equals(viewHolder.hintTv.getTag()));
            }
        });
        viewHolder.tvGroup.setText(mItemList.get(position).getMerName());
        viewHolder.tvGroupin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time. refresh, loadMore and the edit
                // toggles all rebind every row through notifyDataSetChanged.
                if (mItemList.get(position).getId() != 0) {

                    AtyMerchantDetail.actionStart(mContext, mItemList.get(position).getMerId());
                }
            }
        });
        viewHolder.edit_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the view and the model together so the state survives recycling. The
                // listener gets the new value.
                boolean isSelect = mItemList.get(position).isSelect();
                if (isSelect) {
                    viewHolder.edit_rb.setSelected(false);
                } else {
                    viewHolder.edit_rb.setSelected(true);
                }
                mItemList.get(position).setSelect(!isSelect);
                if (clickListener != null) {

                    clickListener.onRadioImgClick(v, position, !isSelect);
                }


            }
        });
        viewHolder.receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {

                    clickListener.onItemClick(v, position, true);
                }


            }
        });
        viewHolder.refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {

                    clickListener.onItemClick(v, position, false);
                }


            }
        });
        // New LayoutParams replace any rules content_rl had from XML. In edit mode it sits right
        // of the radio with a 15dp left margin. Otherwise it has 15dp on both sides.
        if (isShow) {
            viewHolder.edit_rb.setVisibility(View.VISIBLE);
            LogUtils.e("edit_rb是否显示" + viewHolder.edit_rb.getVisibility());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.RIGHT_OF, R.id.edit_rb);
            params.setMargins(DensityUtil.dp2px(15), 0, 0, 0);
            viewHolder.content_rl.setLayoutParams(params);

        } else {
            viewHolder.edit_rb.setVisibility(View.GONE);
            LogUtils.e("edit_rb是否显示" + viewHolder.edit_rb.getVisibility());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(DensityUtil.dp2px(15), 0, DensityUtil.dp2px(15), 0);
            viewHolder.content_rl.setLayoutParams(params);
        }

        viewHolder.item_parent_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copies the row into the bean the detail screen takes. Most fields go through
                // string concatenation.
                JuanListBean bean = new JuanListBean();
                bean.setCreateTime("" + mItemList.get(position).getCreateTime());
                bean.setDetailImg("" + mItemList.get(position).getGiftImg());
                // Skipped when null, because "" + null would store the text "null".
                if (mItemList.get(position).getExchangeCode() != null) {
                    bean.setExchangeCode("" + mItemList.get(position).getExchangeCode());

                }
                bean.setUserGiftId("" + mItemList.get(position).getUserGiftId());
                bean.setGetTime("" + mItemList.get(position).getValidStart());
                bean.setId(mItemList.get(position).getId());
                bean.setName(mItemList.get(position).getGiftName());
                bean.setValidTime("" + mItemList.get(position).getValidEnd());
                bean.setMerchantName(mItemList.get(position).getMerName());
                bean.setStatus(mItemList.get(position).getStatus());
                bean.setImg(mItemList.get(position).getGiftImg());
                bean.setType(mItemList.get(position).getType());
                bean.setUseCondition("" + useCondition);
                bean.setSendType(sendType);
                bean.setUseDesc("" + mItemList.get(position).getUseDesc());
                bean.setGiftDetailImg("" + mItemList.get(position).getGiftDetailImg());
                bean.setValueUnit(mItemList.get(position).getValueUnit());
                bean.setReduceAmount(mItemList.get(position).getReduceAmount());
                bean.setGiftName(mItemList.get(position).getGiftName());
                bean.setValidEnd(mItemList.get(position).getValidEnd());
                // showPrice is passed on only when it is non-empty and not "0", so the bean keeps
                // its default otherwise.
                if (!ExampleUtil.isEmpty(mItemList.get(position).getShowPrice())) {
                    if (!mItemList.get(position).getShowPrice().equals("0")) {

                        bean.setShowPrice(mItemList.get(position).getShowPrice());
                    }
                }
                AtyLiJuanDetail.actionStart(mContext, bean, 1, "MAIN");

            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvGroup;
        public final TextView tvGroupin;
        public final TextView tv_lirule;
        public final TextView receive;
        public final TextView refuse;
        public final TextView tv_name;
        public final ImageView edit_rb;
        public final LinearLayout contentFather;
        public final TextView imgText;
        public final TextView tv_liwudate;
        public final ImageView showHintIm;
        public final ImageView stateImg;
        public final CircleImageView imageView_circle;
        public final TextView hintTv;
        public final Button coupons_type;
        public final LinearLayout numImg;
        public final LinearLayout img_ll;
        public final RelativeLayout item_parent_ll;
        public final RelativeLayout content_rl;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGroup = itemView.findViewById(R.id.tv_group);
            tvGroupin = itemView.findViewById(R.id.tv_groupin);
            tv_lirule = itemView.findViewById(R.id.tv_lirule);
            receive = itemView.findViewById(R.id.receive);
            refuse = itemView.findViewById(R.id.refuse);
            tv_name = itemView.findViewById(R.id.tv_name);
            edit_rb = itemView.findViewById(R.id.edit_rb);
            contentFather = itemView.findViewById(R.id.content_father);
            imgText = itemView.findViewById(R.id.img_text);
            tv_liwudate = itemView.findViewById(R.id.tv_liwudate);
            showHintIm = itemView.findViewById(R.id.show_hint_im);
            stateImg = itemView.findViewById(R.id.imageView_state);
            imageView_circle =  itemView.findViewById(R.id.imageView_circle);
            hintTv = itemView.findViewById(R.id.hint_tv);
            coupons_type = itemView.findViewById(R.id.coupons_type);
            numImg = itemView.findViewById(R.id.number_img_ll);
            img_ll = itemView.findViewById(R.id.img_ll);
            item_parent_ll =itemView.findViewById(R.id.item_parent_ll);
            content_rl =  itemView.findViewById(R.id.content_rl);
        }
    }

    /**
     * Parses timestamp as epoch milliseconds for Date. Text that does not parse as a long, such as
     * "null", is caught and yields an empty string.
     */
    private String changeTime(String timestamp) {
        String time = "";
        try {
            time = DateUtils.format(new Date(Long.valueOf(timestamp)), DateUtils.FORMAT_SHORT);
            Logs.e("交接班:", "time！！！！！！！！" + time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Clears the adapter's list before copying, so listBeans must not be that same list. If it
     * were, the list would end up empty.
     */
    public void refresh(List<DataBean> listBeans) {
        mItemList.clear();
        mItemList.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends but still rebinds every row rather than notifying only the inserted range.
     */
    public void loadMore(List<DataBean> listBeans) {
        mItemList.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * Toggling edit mode rebinds all rows so each one re-applies radio visibility and content
     * margins.
     */
    public void setShowEditRadio(boolean isCheck) {
        isShow = isCheck;

        notifyDataSetChanged();
    }

    /**
     * Sets every item's selection and rebinds. It does not call onRadioImgClick for the rows it
     * changes.
     */
    public void selectAll(boolean isSelect) {
        for (int i = 0; i < mItemList.size(); i++) {
            mItemList.get(i).setSelect(isSelect);
        }
        notifyDataSetChanged();
    }
}
