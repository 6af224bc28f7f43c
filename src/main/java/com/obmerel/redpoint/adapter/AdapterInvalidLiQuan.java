/*
 * Backs an ExpandableListView of coupons that can no longer be used, with one group row per
 * merchant and one child row per coupon. mGroup and mItemList are parallel lists: entry i of
 * mItemList holds the coupons for group i, and every count and lookup indexes both by the same
 * group position. A single couponStatus value covers every row and picks the stamp image, the date
 * line and whether tapping a coupon opens its detail screen; notifyDataChanged swaps that value
 * before a redraw. refresh replaces the data wholesale, while loadMore appends a page and then
 * regroups every coupon by merchant id, so a merchant split across pages ends up in one group.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLiJuanDetail;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.bean.GroupMerchant;
import com.obmerel.redpoint.bean.JuanListBean;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdapterInvalidLiQuan extends BaseExpandableListAdapter {

    /**
     * Group rows in display order. The list object belongs to the caller, and refresh and loadMore
     * clear and refill it in place rather than replacing the reference.
     */
    private ArrayList<GroupMerchant> mGroup;
    /**
     * Coupons per group, kept in step with mGroup. getChildrenCount, getChild and getChildView
     * expect an entry at every position that mGroup has.
     */
    private List<ArrayList<ResponeLiJuanList.DataBean>> mItemList;
    private final LayoutInflater mInflater;
    private Context mContext;
    //状态：1已使用 2已过期 3未生效 6已赠送
    private int couponStatus;
    private boolean flag = true;

    /**
     * Stores the given list references directly, so later refresh or loadMore calls also change
     * the lists the caller passed in.
     */
    public AdapterInvalidLiQuan(Context context, ArrayList<GroupMerchant> groups,
                                List<ArrayList<ResponeLiJuanList.DataBean>> items, int couponStatus) {
        mContext = context;
        mGroup = groups;
        mItemList = items;
        this.couponStatus = couponStatus;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mGroup == null ? 0 : mGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only a null outer list is guarded. A group position with no matching inner list throws
        // IndexOutOfBoundsException.
        return mItemList == null ? 0 : mItemList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mItemList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. They shift whenever loadMore regroups, which is why
        // hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // Rows are recycled, so a layout is inflated only when no old view is offered. Everything
        // below is rebound on each call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_invalid_group, parent, false);
        }

        String groupName = mGroup.get(groupPosition).getName();
        TextView group = (TextView) convertView.findViewById(R.id.tv_group);
        TextView inMerchant = (TextView) convertView.findViewById(R.id.tv_groupin);
        group.setText(groupName);
        LogUtils.d("getIsPlatform=" + mGroup.get(groupPosition).getIsPlatform());
        // Only a platform group (isPlatform 1) hides the merchant link. Any other value shows the
        // link and wires it to the merchant detail screen.
        if (mGroup.get(groupPosition).getIsPlatform() != 1) {
            inMerchant.setVisibility(View.VISIBLE);
            //进入商户详情
            inMerchant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the group again at tap time. A merchant id of 0 opens nothing.
                    if (mGroup.get(groupPosition).getId() != 0) {
                        AtyMerchantDetail.actionStart(mContext, mGroup.get(groupPosition).getId());
                    }
                }
            });
        } else {
            inMerchant.setVisibility(View.GONE);
        }

        // This listener has no body, but it makes the group row handle its own taps. Those taps
        // therefore do not reach the list's own group click handling, which expands and collapses
        // groups.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_invalid_coupons, parent, false);
        }
        TextView textName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView textDate = (TextView) convertView.findViewById(R.id.tv_lirule);
        TextView num_text = (TextView) convertView.findViewById(R.id.img_text);
        TextView tv_liwudate = (TextView) convertView.findViewById(R.id.tv_liwudate);

        ImageView show_hint_im = (ImageView) convertView.findViewById(R.id.show_hint_im);
        ImageView imageView_state = (ImageView) convertView.findViewById(R.id.imageView_state);
        CircleImageView imageView_circle = (CircleImageView) convertView.findViewById(R.id.imageView_circle);
        //指引
        TextView hint_tv = (TextView) convertView.findViewById(R.id.hint_tv);
        FrameLayout to_use_coupons = (FrameLayout) convertView.findViewById(R.id.to_use_coupons);
        Button coupons_type = (Button) convertView.findViewById(R.id.coupons_type);
        LinearLayout number_img_ll = convertView.findViewById(R.id.number_img_ll);
        LinearLayout img_ll = convertView.findViewById(R.id.img_ll);

        RelativeLayout item_parent_ll = convertView.findViewById(R.id.item_parent_ll);
        // A recycled row may still carry another row's stamp or use button. These resets clear
        // both before the status branch below draws anything.
        to_use_coupons.setVisibility(View.GONE);
        imageView_state.setVisibility(View.VISIBLE);
        imageView_state.setImageDrawable(null);
        imageView_state.setBackground(null);
        // couponStatus applies to the whole adapter, so every row shows the same stamp. Status 3
        // sets no stamp image. English uses the foreground image, while other languages use the
        // background.
        if (couponStatus == 1) {
            // The stamp for a status differs by language code. "en" uses the English drawable,
            // "jt" uses its own drawable where one exists, and any other code falls to the last
            // branch.
            if (AppRpApplication.getLange().equals("en")) {
                imageView_state.setImageResource(R.drawable.yishiyong_en);
            } else {
                imageView_state.setBackgroundResource(R.drawable.yishiyong);
            }
        } else if (couponStatus == 2) {
            if (AppRpApplication.getLange().equals("en")) {
                imageView_state.setImageResource(R.drawable.yiguoqi_en);
            } else if (AppRpApplication.getLange().equals("jt")) {
                imageView_state.setBackgroundResource(R.drawable.yiguoqi);
            } else {
                imageView_state.setBackgroundResource(R.drawable.yiguoqi_tw);
            }
        } else if (couponStatus == 6) {
            if (AppRpApplication.getLange().equals("en")) {
                imageView_state.setImageResource(R.drawable.icon_presented_en);
            } else if (AppRpApplication.getLange().equals("jt")) {
                imageView_state.setBackgroundResource(R.drawable.icon_presented_jt);
            } else {
                imageView_state.setBackgroundResource(R.drawable.icon_presented_jt);
            }
        }

        // The usage hint and its arrow are shown together, and only when useDesc is non-empty.
        // Otherwise both are hidden, so a recycled row does not keep an earlier hint.
        if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getUseDesc())) {
            hint_tv.setVisibility(View.VISIBLE);
            hint_tv.setText(mItemList.get(groupPosition).get(childPosition).getUseDesc());
            show_hint_im.setVisibility(View.VISIBLE);
        } else {
            hint_tv.setVisibility(View.GONE);
            show_hint_im.setVisibility(View.GONE);
        }

        int type = mItemList.get(groupPosition).get(childPosition).getType();
        int sendType = mItemList.get(groupPosition).get(childPosition).getSendType();
        int useCondition = mItemList.get(groupPosition).get(childPosition).getUseCondition();//使用满额
        String valueUnit = "";
        // valueUnit falls back to the empty string, so the amount texts below show only the number
        // when no unit is given.
        if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getValueUnit())) {
            valueUnit = mItemList.get(groupPosition).get(childPosition).getValueUnit();
        }
        int itemNum = mItemList.get(groupPosition).size();
        if (itemNum > 0) {
            // The type picks the badge label: types 1 to 5 each have their own string. Any other
            // type sets neither the badge nor the condition text, so those keep whatever the
            // recycled view last showed.
            if (type == 1) {
                coupons_type.setText(mContext.getResources().getString(R.string.tiyanjuan));
                // A useCondition of 0 shows the free-redeem text. Any other value fills
                // spend_over_use with the unit and amount concatenated; for example, unit "HK$"
                // and condition 50 pass "HK$50". Both sendType branches produce the same text.
                if (useCondition == 0) {
                    //免费兑换
                    tv_liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                } else {
                    if (sendType == 0) {
                        //消费满额可用
                        tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    } else {
                        //消费满额可用
                        tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    }
                }
            } else if (type == 2) {
                //换领券
                coupons_type.setText(mContext.getResources().getString(R.string.huanlingjuan));
                if (useCondition == 0) {
                    //免费兑换
                    tv_liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                } else {
                    if (sendType == 0) {
                        //消费满额可用
                        tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    } else {
                        //消费满额可用
                        tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    }
                }
            } else if (type == 3) {
                coupons_type.setText(mContext.getResources().getString(R.string.huangoujuan));
                //消费满额可用
                if (useCondition == 0) {
                    tv_liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                } else {
                    if (sendType == 0) {
                        tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    } else {
                        //消费满额可用
                        tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    }
                }
            } else if (type == 4) {
                coupons_type.setText(mContext.getResources().getString(R.string.lijianjuan));
                if (useCondition == 0) {
                    //免费兑换
                    tv_liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                } else {
                    if (sendType == 0) {
                        //消费满额可用
                        tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    } else {
                        //消费满额可用
                        tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    }
                }
            } else if (type == 5) {
                coupons_type.setText(mContext.getResources().getString(R.string.manjianjuan));
                if (useCondition == 0) {
                    //免费兑换
                    tv_liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                } else {
                    if (sendType == 0) {
                        //消费满额可用
                        tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    } else {
                        //消费满额可用
                        tv_liwudate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                    }
                }
            }

            // Types 1 to 3 show the gift picture layout, and 4 and 5 show the big number layout.
            // Each branch hides the other's container, so recycled rows switch cleanly. Type 3
            // uses the red style and types 1 and 2 the yellow style.
            if (type == 1 || type == 2 || type == 3) {
                //展示图片
                if (type == 3) {
                    coupons_type.setTextColor(mContext.getResources().getColor(R.color.red));
                    coupons_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));//红
                    to_use_coupons.setBackground(mContext.getResources().getDrawable(R.drawable.bg_usecoupons_red));//红
                    item_parent_ll.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_red));
                } else {
                    coupons_type.setTextColor(mContext.getResources().getColor(R.color.light_yellow));
                    coupons_type.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_hg));//黄
                    to_use_coupons.setBackground(mContext.getResources().getDrawable(R.drawable.bg_usecoupons_yellow));//黄
                    item_parent_ll.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_yellow));
                }

                // getGiftImg holds a path that ObmerelApi turns into a full URL before Glide loads
                // it into the round image.
                Glide.with(mContext).load(ObmerelApi.getImageFullUrl(mItemList.get(groupPosition).get(childPosition).getGiftImg()))
                        .into(imageView_circle);
                // The gift name is shown only when showPrice is non-empty. Otherwise the name is
                // blanked so a recycled row shows no stale text.
                if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getShowPrice())) {
                    textName.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                } else {
                    textName.setText("");
                }
                img_ll.setVisibility(View.VISIBLE);
                number_img_ll.setVisibility(View.GONE);

            } else if (type == 4 || type == 5) {
                //展示数字
                coupons_type.setTextColor(mContext.getResources().getColor(R.color.red));
                coupons_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));//红
                to_use_coupons.setBackground(mContext.getResources().getDrawable(R.drawable.bg_usecoupons_red));//红
                item_parent_ll.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_red));
                // A useCondition of 0 means no spending threshold. In both cases a non-empty gift
                // name wins over the generated discount text.
                if (mItemList.get(groupPosition).get(childPosition).getUseCondition() == 0) {
                    //无门槛
                    if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getGiftName())) {
                        textName.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                    } else {
                        // The no-threshold text gets the unit and reduce amount joined. For
                        // example, unit "HK$" and reduceAmount 20 pass "HK$20" to get_off.
                        textName.setText(mContext.getResources().getString(R.string.get_off, valueUnit + mItemList.get(groupPosition).get(childPosition).getReduceAmount()));
                    }

                } else {
                    //有门槛
                    if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getGiftName())) {
                        textName.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                    } else {
                        // get_off_when_over takes two arguments: the threshold with its unit, then
                        // the bare reduce amount. For example, unit "HK$", condition 100 and
                        // reduce 20 pass "HK$100" and 20.
                        textName.setText(mContext.getResources().getString(R.string.get_off_when_over,
                                valueUnit + mItemList.get(groupPosition).get(childPosition).getUseCondition(), mItemList.get(groupPosition).get(childPosition).getReduceAmount()));

                    }

                }
                img_ll.setVisibility(View.GONE);
                number_img_ll.setVisibility(View.VISIBLE);
                // The big number is the reduce amount alone, with no unit. Appending "" turns it
                // into text for setText.
                num_text.setText(mItemList.get(groupPosition).get(childPosition).getReduceAmount() + "");
            }

        }

        // The date line also follows the adapter-wide status. Not yet effective (3) shows the
        // start and end dates joined by "--". Used (1) shows the redeem time, and expired (2) and
        // presented (6) show the end date. Any other status leaves the recycled text in place.
        if (couponStatus == 3) {
            //未生效
            textDate.setText(changeTime(mItemList.get(groupPosition).get(childPosition).getValidStart() + "") + "--" + changeTime(mItemList.get(groupPosition).get(childPosition).getValidEnd() + ""));
        } else if (couponStatus == 1) {
            //已使用
            textDate.setText(mContext.getResources().getString(R.string.duihuanshijian) + changeTime(mItemList.get(groupPosition).get(childPosition).getUseTime() + ""));
        } else if (couponStatus == 2) {
            //已过期
            textDate.setText(mContext.getResources().getString(R.string.youxiaoqizhi) + changeTime(mItemList.get(groupPosition).get(childPosition).getValidEnd() + ""));
        } else if (couponStatus == 6) {
            textDate.setText(mContext.getResources().getString(R.string.youxiaoqizhi) + changeTime(mItemList.get(groupPosition).get(childPosition).getValidEnd() + ""));
        }

        //隐藏的tv
        show_hint_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded state is kept on each row's arrow view, so a tap on one row does not
                // change the state seen by another row.
                boolean expand = !Boolean.TRUE.equals(show_hint_im.getTag());
                // The tag is null on a fresh row, so the first tap expands the hint to several
                // lines and turns the arrow up. The next tap restores single-line mode and the
                // down arrow.
                if (expand) {
                    hint_tv.setSingleLine(false);
                    show_hint_im.setImageResource(R.drawable.icon_grey_arrow_up);
                } else {
                    hint_tv.setSingleLine(true);
                    show_hint_im.setImageResource(R.drawable.icon_grey_arrow_down);
                }
                show_hint_im.setTag(expand);
            }
        });

        //中间部分，跳转详情界面
        item_parent_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only presented coupons (status 6) open a detail screen. Taps on rows under any
                // other status do nothing.
                if (couponStatus == 6) {
                    LogUtils.e("中间部分的点击 setOnClickListener ");
                    LogUtils.e("useCondition =" + useCondition);
                    LogUtils.e("type= " + type);
                    // Copies the coupon into a JuanListBean for the detail screen. Several numeric
                    // fields are turned into strings by appending "".
                    JuanListBean juanListBean = new JuanListBean();
                    juanListBean.setCreateTime(mItemList.get(groupPosition).get(childPosition).getCreateTime() + "");
                    juanListBean.setDetailImg(mItemList.get(groupPosition).get(childPosition).getGiftImg() + "");
                    // The exchange code is copied only when present, so the bean keeps its own
                    // default otherwise.
                    if (mItemList.get(groupPosition).get(childPosition).getExchangeCode() != null) {
                        juanListBean.setExchangeCode(mItemList.get(groupPosition).get(childPosition).getExchangeCode() + "");
                    }
                    juanListBean.setUserGiftId(mItemList.get(groupPosition).get(childPosition).getUserGiftId() + "");

                    juanListBean.setGetTime(mItemList.get(groupPosition).get(childPosition).getValidStart() + "");
                    juanListBean.setId(mItemList.get(groupPosition).get(childPosition).getId());
                    juanListBean.setName(mItemList.get(groupPosition).get(childPosition).getGiftName());
                    juanListBean.setValidTime(mItemList.get(groupPosition).get(childPosition).getValidEnd() + "");
                    juanListBean.setMerchantName(mItemList.get(groupPosition).get(childPosition).getMerName());
                    juanListBean.setStatus(mItemList.get(groupPosition).get(childPosition).getStatus());
                    juanListBean.setImg(mItemList.get(groupPosition).get(childPosition).getGiftImg());
                    juanListBean.setType(mItemList.get(groupPosition).get(childPosition).getType());
                    juanListBean.setUseCondition(useCondition + "");//用来判断是否显示 【无门槛兑换】
                    juanListBean.setSendType(sendType);
                    juanListBean.setUseDesc(mItemList.get(groupPosition).get(childPosition).getUseDesc() + "");
                    juanListBean.setGiftDetailImg(mItemList.get(groupPosition).get(childPosition).getGiftDetailImg() + "");
                    juanListBean.setValueUnit(mItemList.get(groupPosition).get(childPosition).getValueUnit());
                    juanListBean.setReduceAmount(mItemList.get(groupPosition).get(childPosition).getReduceAmount());
                    juanListBean.setGiftName(mItemList.get(groupPosition).get(childPosition).getGiftName());
                    juanListBean.setValidStart(mItemList.get(groupPosition).get(childPosition).getValidStart());
                    juanListBean.setValidEnd(mItemList.get(groupPosition).get(childPosition).getValidEnd());
                    // A show price that is empty or exactly "0" is left unset on the bean.
                    if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getShowPrice()) && !mItemList.get(groupPosition).get(childPosition).getShowPrice().equals("0")) {
                        juanListBean.setShowPrice(mItemList.get(groupPosition).get(childPosition).getShowPrice());
                    }
                    // Passes the bean with the mode value 2 and the tag "MAIN" to the detail
                    // screen's start helper.
                    AtyLiJuanDetail.actionStart(mContext, juanListBean, 2, "MAIN");
                }
            }
        });
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Lets the same adapter switch between status tabs. It stores the new status and redraws every
     * visible row with it.
     */
    public void notifyDataChanged(int couponStatus) {
        this.couponStatus = couponStatus;
        notifyDataSetChanged();
    }

    /**
     * Converts a time string to a short date via DateUtils. The string must hold epoch
     * milliseconds that Long.valueOf can parse. Input such as "null" or "abc" throws, the
     * exception is caught, and the empty string is returned.
     */
    private String changeTime(String time) {
        LogUtils.e("changeTime=" + time);
        String date = "";
        try {
            date = DateUtils.format(new Date(Long.valueOf(time)), DateUtils.FORMAT_SHORT);
            Logs.e("交接班:", "time！！！！！！！！！" + date + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public void refresh(ArrayList<GroupMerchant> groupList, List<ArrayList<ResponeLiJuanList.DataBean>> itemSet) {
        //下拉刷新
        mGroup.clear();
        mItemList.clear();
        mGroup.addAll(groupList);
        mItemList.addAll(itemSet);
        notifyDataSetChanged();
    }

    /**
     * Appends the new page's coupon lists, flattens every list into one sequence, and rebuilds the
     * groups from the coupons' own merchant fields.
     */
    public void loadMore(ArrayList<GroupMerchant> groupList, List<ArrayList<ResponeLiJuanList.DataBean>> itemSet) {
        //上拉加载
        mItemList.addAll(itemSet);
        //重新分组
        List<ResponeLiJuanList.DataBean> dataList = new ArrayList<>();
        // Flattening lets coupons of one merchant that arrived on different pages be merged into
        // one group below.
        for (int i = 0; i < mItemList.size(); i++) {
            dataList.addAll(mItemList.get(i));
        }
        LogUtils.e("临时dataList size=" + dataList.size());

        ArrayList<GroupMerchant> gList = new ArrayList<>();
        List<ArrayList<ResponeLiJuanList.DataBean>> iList = new ArrayList<>();
        Map<Integer, List<ResponeLiJuanList.DataBean>> groupMap = new LinkedHashMap<>();//需要LinkedHashMap 否则不按照插入的顺序组装
        // Buckets coupons by merchant id in first-seen order. For example, existing A:[a1], B:[b1]
        // plus new A:[a2], C:[c1] flatten to a1, b1, a2, c1 and regroup as A:[a1, a2], B:[b1],
        // C:[c1].
        for (ResponeLiJuanList.DataBean item : dataList) {
            if (groupMap.containsKey(item.getMerId())) {
                groupMap.get(item.getMerId()).add(item);
            } else {
                List<ResponeLiJuanList.DataBean> itemList = new ArrayList<>();
                itemList.add(item);
                groupMap.put(item.getMerId(), itemList);
            }
        }
        for (Map.Entry<Integer, List<ResponeLiJuanList.DataBean>> entry : groupMap.entrySet()) {
            Logs.e("分组", entry.getKey() + ":" + entry.getValue());
        }

        // Each group's name and platform flag come from the first coupon in its bucket, and its id
        // is the merchant id key.
        for (Map.Entry<Integer, List<ResponeLiJuanList.DataBean>> entry : groupMap.entrySet()) {
            String merName = entry.getValue().get(0).getMerName();
            GroupMerchant groupData = new GroupMerchant();
            groupData.setId(entry.getKey());
            groupData.setName(merName);
            groupData.setIsPlatform(entry.getValue().get(0).getIsPlatform());
            gList.add(groupData);
            // The cast holds because every bucket was created as an ArrayList.
            iList.add((ArrayList<ResponeLiJuanList.DataBean>) entry.getValue());
        }
        LogUtils.e("临时itemSet=" + iList.toString());
        LogUtils.e("临时itemSet size=" + iList.size());
        LogUtils.e("临时groupList=" + gList.toString());
        LogUtils.e("临时groupList size=" + gList.size());

        // Swaps the regrouped data into the shared lists in place and redraws. Positions therefore
        // change, which matches the unstable ids reported above.
        mGroup.clear();
        mItemList.clear();
        mGroup.addAll(gList);
        mItemList.addAll(iList);
        notifyDataSetChanged();
    }
}
