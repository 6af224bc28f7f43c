/*
 * Backs an expandable list of footprint entries, where each group header is a GroupMerchant and
 * mItemList holds that group's children at the same index, so the two lists must stay aligned. A
 * child row shows either a merchant (type 0) with a discount label and offer tags, or a goods item
 * with prices, and tapping it opens the matching detail screen. While check icons are shown, the
 * group and child icons change the beans' selected flags, and updateGroupSelected keeps each
 * group's flag equal to "every child selected". loadMore flattens the existing and new entries,
 * regroups them by formatted creation date, and replaces both lists. Deletion is only reported to
 * the OnClickDeleteListenter; delteRefresh just redraws.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.bean.FootprintBean;
import com.obmerel.redpoint.bean.GroupMerchant;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.widget.OnClickDeleteListenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FootprintAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater mInflater;
    /**
     * Kept by reference; refresh and loadMore clear and refill these same list objects, and
     * mGroup.get(i) is the header for mItemList.get(i).
     */
    private ArrayList<GroupMerchant> mGroup;
    private List<ArrayList<FootprintBean>> mItemList;
    private Context mContext;
    private int selectLanguage;
    private ListView listView;
    private boolean flag = true;
    /**
     * Controls whether the group and child check icons are visible; they are made INVISIBLE rather
     * than GONE, so the rows keep their layout width.
     */
    private boolean isShowRadio;
    /**
     * Must be set before any delete icon is tapped, because the delete click handler calls it
     * directly.
     */
    private OnClickDeleteListenter onClickDeleteListenter = null;

    public FootprintAdapter(Context context, ArrayList<GroupMerchant> group, List<ArrayList<FootprintBean>> itemList, ListView listView) {
        this.mContext = context;
        this.mGroup = group;
        this.mItemList = itemList;
        this.listView = listView;
        mInflater = LayoutInflater.from(context);
        this.selectLanguage = SharedPreferencesUtil.getSelectLanguage(mContext);
    }

    /**
     * The redraw applies the new icon visibility to every visible row.
     */
    public void setShowRadio(boolean isShowRadio) {
        this.isShowRadio = isShowRadio;
        notifyDataSetChanged();
    }

    public void setOnClickDeleteListenter(OnClickDeleteListenter onClickDeleteListenter) {
        this.onClickDeleteListenter = onClickDeleteListenter;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as zero groups.
        return mGroup == null ? 0 : mGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The null guard covers only the outer list; each group's child list is read by index.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused when one is given; otherwise the layout is inflated with the
        // parent for layout params but not attached to it.
        View groupView = convertView;
        if (groupView == null) {
            groupView = mInflater.inflate(R.layout.item_footprint_group, parent, false);
        }
        String name;
        name = mGroup.get(groupPosition).getName();
        TextView tvGroup = (TextView) groupView.findViewById(R.id.tv_group);
        ImageView iv_groupin = (ImageView) groupView.findViewById(R.id.iv_groupin);
        tvGroup.setText(name);
        if (isShowRadio) {
            iv_groupin.setVisibility(View.VISIBLE);
        } else {
            iv_groupin.setVisibility(View.INVISIBLE);
        }
        // Restored from the bean on every bind, since a recycled view keeps the previous row's
        // check state.
        iv_groupin.setSelected(mGroup.get(groupPosition).isSelected());

        LogUtils.e("meiId==============================================" + mGroup.get(groupPosition).getId());
        // Flips the group and all of its children to the opposite of the icon's current state,
        // then the redraw makes the child check icons match.
        iv_groupin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d("商家点击全选事件");
                if (iv_groupin.isSelected()) {
                    iv_groupin.setSelected(false);
                    mGroup.get(groupPosition).setSelected(false);
                    for (int i = 0; i < mItemList.get(groupPosition).size(); i++) {
                        mItemList.get(groupPosition).get(i).setSelected(false);
                    }
                } else {
                    iv_groupin.setSelected(true);
                    mGroup.get(groupPosition).setSelected(true);
                    for (int i = 0; i < mItemList.get(groupPosition).size(); i++) {
                        mItemList.get(groupPosition).get(i).setSelected(true);
                    }
                }
                notifyDataSetChanged();
            }
        });
        return groupView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same reuse rule as the group view: inflate only when no recycled view is given.
        View itemView = convertView;
        if (itemView == null) {
            itemView = mInflater.inflate(R.layout.item_footprint_child, parent, false);
        }

        ImageView mImage = (ImageView) itemView.findViewById(R.id.iv_red_recommend);
        TextView mTvMop = (TextView) itemView.findViewById(R.id.tv_mop);
        TextView mRecommendName = (TextView) itemView.findViewById(R.id.tv_red_recommend_title);
        TextView mDiscountTv = (TextView) itemView.findViewById(R.id.discount_tv);
        TextView mCouponTv = (TextView) itemView.findViewById(R.id.coupon_tv);
        LinearLayout mLlJianLiLike = (LinearLayout) itemView.findViewById(R.id.ll_jian_li_like);
        LinearLayout mLlGoodsPrice = (LinearLayout) itemView.findViewById(R.id.ll_goods_price);
        TextView mEnjoyOffFirstTv = (TextView) itemView.findViewById(R.id.tv_enjoy_off_first);
        CardView main = (CardView) itemView.findViewById(R.id.main);//整个卡片

        ImageView mDeleteIv = (ImageView) itemView.findViewById(R.id.btn_delete);
        ImageView iv_child_check = (ImageView) itemView.findViewById(R.id.iv_child_check);

        TextView tvOriginalPrice = (TextView) itemView.findViewById(R.id.original_price);
        TextView tvCurrentPrice = (TextView) itemView.findViewById(R.id.current_price);


        // Reports the item's positions and id to the listener, together with whether it is the
        // group's only child, so the listener knows the group would become empty.
        mDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLastInGroup tells the listener whether the deletion empties the group.
                boolean isLastInGroup = true;
                if (mItemList.get(groupPosition).size() == 1) {
                    isLastInGroup = true;
                } else {
                    isLastInGroup = false;
                }
                onClickDeleteListenter.onItemClick(v, groupPosition, childPosition, mItemList.get(groupPosition).get(childPosition).getId(), isLastInGroup);
            }
        });

        if (isShowRadio) {
            iv_child_check.setVisibility(View.VISIBLE);
        } else {
            iv_child_check.setVisibility(View.INVISIBLE);
        }
        // Re-applied from the bean on every bind, for the same reason as the group icon.
        iv_child_check.setSelected(mItemList.get(groupPosition).get(childPosition).isSelected());
        // After a child's flag flips, updateGroupSelected recomputes the group's flag and redraws,
        // so the header icon follows its children.
        iv_child_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iv_child_check.isSelected()) {
                    iv_child_check.setSelected(false);
                    mItemList.get(groupPosition).get(childPosition).setSelected(false);
                    updateGroupSelected(groupPosition);
                } else {
                    iv_child_check.setSelected(true);
                    mItemList.get(groupPosition).get(childPosition).setSelected(true);
                    updateGroupSelected(groupPosition);
                }
            }
        });

        /**
         * 设置文本
         */
        mRecommendName.setText(mItemList.get(groupPosition).get(childPosition).getName());
        //商品图片加载
        String iamge = mItemList.get(groupPosition).get(childPosition).getImg();
        if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getImg())) {
            if (!iamge.trim().startsWith("http")) {
                iamge = "https://oss.example/" + mItemList.get(groupPosition).get(childPosition).getImg();
            }
            if (iamge.startsWith("http")) {
                iamge = iamge.replace("http://", "https://");
            }
        }
        // The placeholder shows while loading; DiskCacheStrategy.ALL caches both the source image
        // and the resized result.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_occupation_small).diskCacheStrategy(DiskCacheStrategy.ALL);//占位图
        Glide.with(mContext).load(iamge).apply(options).into(mImage);

        // The discount string is scaled by 10 and divided back only when the result is a whole
        // multiple of 10: "8" gives 80 and then 8, "8.5" gives 85 and stays 85, and "10" gives 10,
        // which hides the label. A null or non-numeric string throws from parseDouble.
        Double aDiscount = Double.parseDouble(mItemList.get(groupPosition).get(childPosition).getDiscount());
        aDiscount = aDiscount * 10;
        if (aDiscount % 10 == 0) {
            aDiscount = aDiscount / 10;
        }
        NumberFormat nf = NumberFormat.getInstance();
        // Shows the reciprocal of percent rounded up, so "0.3" gives 3.33 and then 4; a percent of
        // "0" gives Infinity, which the int cast turns into Integer.MAX_VALUE.
        double perPerson = 1.0 / Double.parseDouble(mItemList.get(groupPosition).get(childPosition).getPercent());
        mTvMop.setText(String.valueOf((int) (Math.ceil(perPerson))));

        /**
         *  折扣标签
         */
        if (aDiscount == 10) {
            // A value of 10 means no discount label for this row.
            mEnjoyOffFirstTv.setVisibility(View.GONE);
            LogUtils.d("aDiscount == 10隐藏" + mItemList.get(groupPosition).get(childPosition).getName());
        } else {//显示
            mEnjoyOffFirstTv.setVisibility(View.VISIBLE);
            LogUtils.d("aDiscount != 10显示" + mItemList.get(groupPosition).get(childPosition).getName());
            // For English, values below 10 are first scaled to a percent of the price and then
            // turned into percent off: 8 becomes 80 and shows "20%", while 85 stays 85 and shows
            // "15%". Other languages show the scaled value itself, formatted by NumberFormat so
            // that 8.0 prints as "8".
            if (AppRpApplication.getLange().equals("en")) {
                //英文按优惠百分比显示
                if (aDiscount < 10) {
                    aDiscount = aDiscount * 10;
                }
                aDiscount = 100 - aDiscount;
                mEnjoyOffFirstTv.setText(mContext.getString(R.string.enjoy_off_first, (nf.format(aDiscount)) + "%"));
            } else {
                mEnjoyOffFirstTv.setText(mContext.getString(R.string.enjoy_off_first, (nf.format(aDiscount))));
            }
        }

        // Merchant rows first hide the price row and both tags, so a recycled row cannot keep
        // stale tags. Flags 4 or 5 then show the discount tag and flags 1 to 3 show the coupon
        // tag, and the tag container shows only when the flag list is not empty.
        if (mItemList.get(groupPosition).get(childPosition).getType() == 0) {//商家
            mLlGoodsPrice.setVisibility(View.GONE);
            mDiscountTv.setVisibility(View.GONE);//折扣
            mCouponTv.setVisibility(View.GONE);//优惠券
            if (mItemList.get(groupPosition).get(childPosition).getActivityFlags() != null) {
                List<Integer> flagsType = mItemList.get(groupPosition).get(childPosition).getActivityFlags();//获取特惠类型
                if (flagsType != null) {
                    if (flagsType.size() > 0) {
                        for (Integer flags : flagsType) {
                            if (flags == 4 || flags == 5) {
                                mDiscountTv.setVisibility(View.VISIBLE);//折扣
                            }
                            if (flags == 1 || flags == 2 || flags == 3) {
                                mCouponTv.setVisibility(View.VISIBLE);//优惠券
                            }
                        }
                    } else {
                        mDiscountTv.setVisibility(View.GONE);//折扣
                        mCouponTv.setVisibility(View.GONE);//优惠券
                    }
                }
                if (flagsType != null) {
                    if (flagsType.size() > 0) {
                        mLlJianLiLike.setVisibility(View.VISIBLE);
                    } else {
                        mLlJianLiLike.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Goods rows always hide the discount label set just above and both tags, and show the
            // price row instead.
            mEnjoyOffFirstTv.setVisibility(View.GONE);
            mLlGoodsPrice.setVisibility(View.VISIBLE);
            mDiscountTv.setVisibility(View.GONE);//折扣
            mCouponTv.setVisibility(View.GONE);//优惠券
            // 添加删除线
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                    | Paint.ANTI_ALIAS_FLAG);
            // The strike-through is set by replacing the paint flags with strike-through plus
            // anti-alias; the original price gets a "$" in front, while the member price is shown
            // as given.
            tvOriginalPrice.setText("$" + mItemList.get(groupPosition).get(childPosition).getOriginPrice());
            tvCurrentPrice.setText(mItemList.get(groupPosition).get(childPosition).getMemberPrice());
        }


        // Type 0 opens merchant detail by merId; any other type opens goods detail with
        // shopGoodsId passed as a string.
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 点击跳转详情
                 */
                if (mItemList.get(groupPosition).get(childPosition).getType() == 0) {
                    //商家详情
                    AtyMerchantDetail.actionStart(mContext, mItemList.get(groupPosition).get(childPosition).getMerId());
                } else {
                    //商品详情
                    AtyGoodsDetail.actionStart(mContext, null, "" + mItemList.get(groupPosition).get(childPosition).getShopGoodsId(), false);
                }
            }
        });
        return itemView;
    }

    /**
     * 将毫秒时间戳格式化为日期字符串
     */
    private String changeTime(String createTime) {
        // createTime is a millisecond count in string form; if it cannot be parsed, the stack
        // trace is printed and the empty result is returned, so every unparsable time maps to the
        // same key in loadMore.
        String dealDate = "";
        try {
            //将字符串数据变为毫秒的Long类型
            Date date1 = new Date(Long.valueOf(createTime));
            dealDate = DateUtils.format(date1, DateUtils.FORMAT_SHORT);
            Logs.e("交接班:", "time！！！！！！！！！！"+dealDate + "***");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return dealDate;
    }

    /**
     * Replaces the contents of the shared lists in place and redraws.
     */
    public void refresh(ArrayList<GroupMerchant> groupList, List<ArrayList<FootprintBean>> itemSet) {
        mGroup.clear();
        mItemList.clear();
        mGroup.addAll(groupList);
        mItemList.addAll(itemSet);
        notifyDataSetChanged();
    }

    public void delteRefresh(){
        notifyDataSetChanged();
    }

    /**
     * Appends the new child lists, then regroups everything by day. For example, an existing day-A
     * group plus a page holding A and B entries ends up as one A group, with entries in first-seen
     * order, followed by a B group.
     */
    public void loadMore(ArrayList<GroupMerchant> groupList, List<ArrayList<FootprintBean>> itemSet) {
        mItemList.addAll(itemSet);

        List<FootprintBean> dataList = new ArrayList<>();
        for (int i = 0; i < mItemList.size(); i++) {
            dataList.addAll(mItemList.get(i));
        }
        LogUtils.e("临时dataList size="+dataList.size());

        ArrayList<GroupMerchant> tempgroupList = new ArrayList<>();
        List<ArrayList<FootprintBean>> tempitemSet = new ArrayList<>();

        //按日期分组，LinkedHashMap保持插入顺序
        Map<String, List<FootprintBean>> map = new LinkedHashMap<>();

        for (FootprintBean footprint : dataList) {
            // The formatted date is the key, so entries from different old groups merge whenever
            // they share a day; changeTime runs once for the check and again for the get or put.
            if (map.containsKey(changeTime("" + footprint.getCreateTime()))) {
                map.get(changeTime("" + footprint.getCreateTime())).add(footprint);
            } else {
                List<FootprintBean> dayList = new ArrayList<>();
                dayList.add(footprint);
                map.put(changeTime("" + footprint.getCreateTime()), dayList);
            }
        }

        for (Map.Entry<String, List<FootprintBean>> entry : map.entrySet()) {
            Logs.e("分组", entry.getKey() + ":" + entry.getValue());
        }

        for (Map.Entry<String, List<FootprintBean>> entry : map.entrySet()) {
            // Recomputing the key from the group's first entry gives the same string as the map
            // key.
            String key = changeTime("" + entry.getValue().get(0).getCreateTime());
            GroupMerchant groupMerchant = new GroupMerchant();

            // Each header is a fresh GroupMerchant with only a name, so group selection is rebuilt
            // while the child beans keep their own selected flags.
            groupMerchant.setName(key);
            tempgroupList.add(groupMerchant);
            LogUtils.e("groupMerchant="+groupMerchant.toString());
            // The cast holds because every map value is created as an ArrayList in the loop above.
            tempitemSet.add((ArrayList<FootprintBean>) entry.getValue());
        }
        LogUtils.e("临时itemSet="+tempitemSet.toString());
        LogUtils.e("临时itemSet size="+tempitemSet.size());
        LogUtils.e("临时groupList="+tempgroupList.toString());
        LogUtils.e("临时groupList size="+tempgroupList.size());

        // The shared lists are swapped only after the regrouping is complete.
        mGroup.clear();
        mItemList.clear();
        mGroup.addAll(tempgroupList);
        mItemList.addAll(tempitemSet);
        notifyDataSetChanged();

    }

    /**
     * Sets every group and every child to the same flag, then redraws once.
     */
    public void selectAll(boolean isAllReceive) {
        for (int i = 0; i < mGroup.size(); i++) {
            mGroup.get(i).setSelected(isAllReceive);
        }
        for (int i = 0; i < mItemList.size(); i++) {
            for (int j = 0; j < mItemList.get(i).size(); j++) {
                mItemList.get(i).get(j).setSelected(isAllReceive);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 判断group是否全选
     *
     * @param groupPosition
     */
    private void updateGroupSelected(int groupPosition) {
        // hasUnselected turns true if any child is unselected; an empty group therefore counts as
        // fully selected.
        boolean hasUnselected = false;

        for (int i = 0; i < mItemList.get(groupPosition).size(); i++) {
            boolean select = mItemList.get(groupPosition).get(i).isSelected();
            if (!select) {
                hasUnselected = true;
            }
        }

        // The group's flag is overwritten either way, and the redraw below updates its header
        // icon.
        if (!hasUnselected) {
            mGroup.get(groupPosition).setSelected(true);
        } else {
            mGroup.get(groupPosition).setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
