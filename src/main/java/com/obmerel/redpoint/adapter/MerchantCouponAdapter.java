/*
 * Binds coupons grouped by merchant into a two-level expandable list: each group row shows a
 * merchant name, and each child row renders one coupon from its numeric type, status, use
 * condition and the goods price given at construction. Groups and children are held as two
 * parallel lists, so mGroup.get(i) is the header for the coupons in mItemList.get(i); refresh and
 * loadMore rewrite both lists in place and keep that pairing. Tapping a coupon's centre opens the
 * detail screen with a JuanListBean built from the coupon. Tapping its use button either opens
 * that screen, or posts a UserCouPonsEvent built from the row's displayed texts and finishes the
 * hosting activity.
 */
package com.obmerel.redpoint.adapter;

import android.app.Activity;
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

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLiJuanDetail;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.bean.GroupMerchant;
import com.obmerel.redpoint.bean.JuanListBean;
import com.obmerel.redpoint.bean.event.UserCouPonsEvent;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList.DataBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MerchantCouponAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Group headers; index i must line up with index i of mItemList, because child counts, child
     * views and event names all look up both lists by the same group position.
     */
    private ArrayList<GroupMerchant> mGroup;
    /**
     * Coupons per merchant group. The adapter keeps the caller's list object itself, so when
     * refresh and loadMore clear and refill it, the list the caller holds changes too.
     */
    private List<ArrayList<DataBean>> mItemList;
    /**
     * Passed unchanged to the detail screen and to the posted event; nothing in this adapter
     * branches on it.
     */
    private String fromWhere;
    /**
     * Goods price as a decimal string; only type 5 rows read it, through new BigDecimal, so a null
     * or non-numeric value makes binding such a row throw.
     */
    private String goodsPrice;

    public MerchantCouponAdapter(Context context, ArrayList<GroupMerchant> group, List<ArrayList<DataBean>> itemSet, String fromWhere, String goodsPrice) {
        this.mContext = context;
        this.mGroup = group;
        this.mItemList = itemSet;
        this.fromWhere = fromWhere;
        this.goodsPrice = goodsPrice;
        mInflater = LayoutInflater.from(context);
        // Read once here, so every row this adapter binds takes the same language branch in
        // getChildView.
        selectLanguage = SharedPreferencesUtil.getSelectLanguage(mContext);

    }

    private boolean flag=true;

    @Override
    public int getGroupCount() {
        return mGroup == null ? 0 : mGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Indexes mItemList by group position, so mItemList must hold at least as many entries as
        // mGroup has groups, or this throws IndexOutOfBoundsException.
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
        // The child id is the position inside its group, so children of different groups share
        // ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions; with stable ids off, the list does not rely on them to track
        // rows across data changes.
        return false;
    }


    /**
     * Shows the name from the matching mGroup entry; nothing depends on isExpanded, so expanded
     * and collapsed headers look the same.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_invalid_group, parent, false);
        }
        String strGroup = mGroup.get(groupPosition).getName();
        TextView tvGroup = (TextView) convertView.findViewById(R.id.tv_group);
        TextView tv_groupin = (TextView) convertView.findViewById(R.id.tv_groupin);
        tvGroup.setText(strGroup);
        // The merchant link is hidden on every bind; the listener below stays attached but can
        // only be tapped while the view is visible.
        tv_groupin.setVisibility(View.GONE);
        LogUtils.e("meiId==============================================" + mGroup.get(groupPosition).getId());
        tv_groupin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 is treated as no merchant, and the tap is ignored.
                if(mGroup.get(groupPosition).getId() != 0){
                    AtyMerchantDetail.actionStart(mContext,mGroup.get(groupPosition).getId());
                }
            }
        });
        // Giving the header row its own click listener makes the row consume taps, so they are
        // handled here rather than passed to the list's own group-click handling.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    private int selectLanguage;

    /**
     * Every view touched here is either set on each call or reset near the top, because
     * convertView may come from any other coupon. The listeners close over groupPosition and
     * childPosition and read the coupon from mItemList when tapped, so they see whatever the list
     * holds at that moment.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_invalid_coupons, parent, false);
        }
        final TextView textView = (TextView) convertView.findViewById(R.id.tv_name);
        final TextView tvRule = (TextView) convertView.findViewById(R.id.tv_lirule);
        TextView textView_statee=(TextView) convertView.findViewById(R.id.textView_statee);
        TextView textView_statee_en=(TextView) convertView.findViewById(R.id.textView_statee_en);

        LinearLayout ll_center_content = (LinearLayout) convertView.findViewById(R.id.ll_center_content);

        LogUtils.e("getChildView selectLanguage="+ selectLanguage);
        // When selectLanguage is 3, the default status label is hidden and textView_statee_en is
        // shown. Because selectLanguage is fixed for the adapter's life, recycled rows never need
        // switching back.
        if(selectLanguage == 3){
            //英文环境下
            textView_statee.setVisibility(View.GONE);
            textView_statee_en.setVisibility(View.VISIBLE);
        }
        final TextView tvReduce = (TextView) convertView.findViewById(R.id.img_text);
        final TextView tvDate = (TextView) convertView.findViewById(R.id.tv_liwudate);
        final ImageView show_hint_im = (ImageView) convertView.findViewById(R.id.show_hint_im);
        final ImageView imageView_state = (ImageView) convertView.findViewById(R.id.imageView_state);
        final CircleImageView circleIcon = (CircleImageView) convertView.findViewById(R.id.imageView_circle);
        final TextView hint_tv = (TextView) convertView.findViewById(R.id.hint_tv);
        final FrameLayout btnUsecoupon = (FrameLayout) convertView.findViewById(R.id.to_use_coupons);//去使用
        final Button btnCType = (Button) convertView.findViewById(R.id.coupons_type);
        final LinearLayout llReduceBg = (LinearLayout) convertView.findViewById(R.id.number_img_ll);
        final LinearLayout innerLay = (LinearLayout) convertView.findViewById(R.id.img_ll);
        final RelativeLayout outerlay = (RelativeLayout) convertView.findViewById(R.id.item_parent_ll);
        // A recycled row may come from a coupon whose button was hidden (non-zero status) or
        // disabled (type 5 over price), so visibility and enabled state are restored before the
        // per-coupon rules apply.
        btnUsecoupon.setVisibility(View.VISIBLE);
        btnUsecoupon.setEnabled(true);
        imageView_state.setVisibility(View.GONE);

        // Kept for the check near the end, which runs after the type styling so that it can
        // override the button.
        int status = mItemList.get(groupPosition).get(childPosition).getStatus();
        // A non-empty use description shows both the hint text and its expand arrow; otherwise
        // both are hidden, so a recycled row does not keep a previous coupon's hint.
        if(!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getUseDesc()) ){
            hint_tv.setVisibility(View.VISIBLE);
            hint_tv.setText(mItemList.get(groupPosition).get(childPosition).getUseDesc());
            show_hint_im.setVisibility(View.VISIBLE);
        }else {
            hint_tv.setVisibility(View.GONE);
            show_hint_im.setVisibility(View.GONE);
        }
        // type selects label, styling and button behaviour; useCondition is the spend threshold,
        // and 0 means no threshold throughout this method.
        int type = mItemList.get(groupPosition).get(childPosition).getType();
        int sendType =  mItemList.get(groupPosition).get(childPosition).getSendType();
        int useCondition = mItemList.get(groupPosition).get(childPosition).getUseCondition();

        // Stays empty when the coupon has no unit, so amounts are then formatted as bare numbers.
        // For example, unit "$" with useCondition 50 gives "$50", and no unit gives "50".
        String valueUnit="";
        if(!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getValueUnit())){
            valueUnit =  mItemList.get(groupPosition).get(childPosition).getValueUnit();
        }


        if (mItemList.get(groupPosition).size() > 0) {
            // The first switch sets the type label on btnCType and, for types 1 to 3, the
            // condition line; types 4 and 5 set their condition line in the second switch instead.
            // A type outside 1 to 5 matches no case here or below, so a recycled row keeps the
            // label, texts and backgrounds it had.
            switch (type) {
                case 1:
                    btnCType.setText(mContext.getResources().getString(R.string.tiyanjuan));
                    // A zero threshold shows free_to_redeem; otherwise the unit-prefixed threshold
                    // fills spend_over_use.
                    if(useCondition != 0 ){
                        if(sendType==0){
                            tvDate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                        }else {
                            tvDate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                        }
                    }else {
                        tvDate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                    }
                    break;
                case 2:
                    btnCType.setText(mContext.getResources().getString(R.string.huanlingjuan));
                    if(useCondition != 0 ){
                        if(sendType==0){
                            tvDate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                        }else {
                            tvDate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit+  useCondition));
                        }
                    }else {
                        tvDate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                    }
                    break;
                case 3:
                    btnCType.setText(mContext.getResources().getString(R.string.huangoujuan));
                    // Type 3 passes the bare threshold, without valueUnit, into
                    // pay_preds_to_redeem.
                    if(useCondition != 0 ){
                        if(sendType==0){
                            tvDate.setText(mContext.getResources().getString(R.string.pay_preds_to_redeem, "" + useCondition));
                        }else {
                            tvDate.setText(mContext.getResources().getString(R.string.pay_preds_to_redeem,  "" + useCondition));
                        }
                    }else {
                        tvDate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                    }
                    break;
                case 4:
                    btnCType.setText(mContext.getResources().getString(R.string.lijianjuan));
                    break;
                case 5:
                    btnCType.setText(mContext.getResources().getString(R.string.manjianjuan));
                    break;
            }

            // The second switch sets the title, the colours and which amount panel is visible,
            // grouped by type.
            switch (type) {
                case 1://体验券
                case 2://换领券
                case 3://黄欧券
                    //圆形头像
                    Glide.with(mContext).load(ObmerelApi.getImageFullUrl(mItemList.get(groupPosition).get(childPosition).getGiftImg())).into(circleIcon);
                    // Every branch of this chain sets the title to the gift name, whatever
                    // showPrice holds.
                    if (ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getShowPrice())) {
                        textView.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                    } else if (mItemList.get(groupPosition).get(childPosition).getShowPrice().equals("0")) {
                        textView.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                    } else {
                        if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getGiftName())) {
                            textView.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                        } else {
                            textView.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                        }
                    }
                    //黄欧券
                    if(type == 3){
                        //背景
                        outerlay.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_red));
                        //边框按钮
                        btnCType.setTextColor(mContext.getResources().getColor(R.color.red));
                        // Type 3 takes the red background, label and button drawables; types 1 and
                        // 2 take the yellow set in the else branch.
                        btnCType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
                        //去使用
                        btnUsecoupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_usecoupons_red));
                        // Types 1 to 3 show the inner image panel and hide the reduce-amount
                        // panel; types 4 and 5 do the reverse in their own cases.
                        innerLay.setVisibility(View.VISIBLE);
                        llReduceBg.setVisibility(View.GONE);

                    }else {
                        //体验券、换领券
                        //背景
                        outerlay.setBackground( mContext.getResources().getDrawable(R.drawable.invalid_coupons_yellow));
                        //边框按钮
                        btnCType.setTextColor(mContext.getResources().getColor(R.color.light_yellow));
                        btnCType.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_hg));
                        //去使用
                        btnUsecoupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_usecoupons_yellow));
                        innerLay.setVisibility(View.VISIBLE);
                        llReduceBg.setVisibility(View.GONE);

                    }
                    break;

                case 4://立减券

                    outerlay.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_red));
                    //边框按钮
                    btnCType.setTextColor(mContext.getResources().getColor(R.color.red));
                    btnCType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
                    //去使用
                    btnUsecoupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_usecoupons_red));
                    // With a gift name, the name is the title, and the condition line is
                    // free_to_redeem or get_off_when_over with the bare threshold and reduce
                    // amount. Without a name, the title is generated from the amounts. For
                    // example, unit "$", useCondition 100 and reduce amount 20 give a
                    // get_off_when_over("$100", 20) title and a spend_over_use("$100") condition
                    // line.
                    if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getGiftName())) {
                        textView.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                        if (useCondition == 0) {
                            tvDate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                        } else {
                            tvDate.setText(mContext.getResources().getString(R.string.get_off_when_over, "" + useCondition, mItemList.get(groupPosition).get(childPosition).getReduceAmount()));
                        }
                    } else if (mItemList.get(groupPosition).get(childPosition).getUseCondition() == 0) {
                        // Reached only when the gift name is empty, so the title comes from
                        // get_off with the unit-prefixed reduce amount.
                        if(!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getGiftName())){
                            textView.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                        }else {
                            textView.setText(mContext.getResources().getString(R.string.get_off, valueUnit + mItemList.get(groupPosition).get(childPosition).getReduceAmount()));
                        }
                        tvDate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                    } else {
                        //立减带门槛
                        if(!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getGiftName())){
                            textView.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                        }else {
                            textView.setText(mContext.getResources().getString(R.string.get_off_when_over, valueUnit + useCondition, mItemList.get(groupPosition).get(childPosition).getReduceAmount()));
                        }

                        if(sendType==0){
                            tvDate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                        }else {
                            tvDate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                        }
                    }
                    // The reduce-amount panel replaces the image panel for this type.
                    innerLay.setVisibility(View.GONE);
                    llReduceBg.setVisibility(View.VISIBLE);
                    if (type == 4) {
                        // The number panel shows the reduce amount with no unit; the use-button
                        // event later reads this text back.
                        tvReduce.setText("" + mItemList.get(groupPosition).get(childPosition).getReduceAmount());
                    } else {
                        tvReduce.setText("" + mItemList.get(groupPosition).get(childPosition).getReduceAmount());
                    }
                    break;
                case 5://满减券

                    outerlay.setBackground( mContext.getResources().getDrawable(R.drawable.invalid_coupons_red));
                    //边框按钮
                    btnCType.setTextColor(mContext.getResources().getColor(R.color.red));
                    btnCType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
                    //去使用
                    btnUsecoupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_usecoupons_red));
                    // Same title and condition rules as type 4; only the price check after the
                    // switch differs.
                    if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getGiftName())) {
                        textView.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                        if (useCondition == 0) {
                            tvDate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                        } else {
                            tvDate.setText(mContext.getResources().getString(R.string.get_off_when_over, "" + useCondition, mItemList.get(groupPosition).get(childPosition).getReduceAmount()));
                        }
                    } else if (mItemList.get(groupPosition).get(childPosition).getUseCondition() == 0) {
                        if(!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getGiftName())){
                            textView.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                        }else {
                            textView.setText(mContext.getResources().getString(R.string.get_off, valueUnit + mItemList.get(groupPosition).get(childPosition).getReduceAmount()));
                        }
                        tvDate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                    } else {
                        //满减带门槛
                        if(!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getGiftName())){
                            textView.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                        }else {
                            textView.setText(mContext.getResources().getString(R.string.get_off_when_over, valueUnit + useCondition, mItemList.get(groupPosition).get(childPosition).getReduceAmount()));
                        }

                        if(sendType==0){
                            tvDate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                        }else {
                            tvDate.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + useCondition));
                        }
                    }
                    innerLay.setVisibility(View.GONE);
                    llReduceBg.setVisibility(View.VISIBLE);
                    if (type == 4) {
                        tvReduce.setText("" + mItemList.get(groupPosition).get(childPosition).getReduceAmount());
                    } else {
                        tvReduce.setText("" + mItemList.get(groupPosition).get(childPosition).getReduceAmount());
                    }
                    break;
            }
        }

        // Default rule line: the youxiaoqizhi label followed by the short-format end date. If
        // validEnd does not parse, changeTime returns an empty string and only the label remains.
        tvRule.setText(mContext.getResources().getString(R.string.youxiaoqizhi)+ changeTime("" + mItemList.get(groupPosition).get(childPosition).getValidEnd()));
        // A type 5 row's button is greyed out and disabled when the reduce amount exceeds the
        // goods price; an equal amount leaves zero and stays usable. Type 4 re-enables explicitly,
        // and other types keep the enabled state set at the top.
        if (type == 5) {
            //满减券状态判断
            BigDecimal remaining = new BigDecimal(goodsPrice).subtract(new BigDecimal(mItemList.get(groupPosition).get(childPosition).getReduceAmount()));
            // Example: goodsPrice "100" and reduce amount 120 give -20, which is below zero, so
            // the grey background is applied; an amount of 80 leaves 20, and the red background
            // from the switch stays.
            if (remaining.compareTo(BigDecimal.ZERO) < 0) {  //满减券金额大于商品金额
                btnUsecoupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_usecoupons_grey));
                btnUsecoupon.setEnabled(false);
            }
        } else if (type == 4){
            btnUsecoupon.setEnabled(true);
        }
        // A non-zero status hides the use button and replaces the rule line with a start--end
        // range formatted by changeTime. This runs after the type 5 check, so it wins over the
        // grey button.
        if (status != 0) {
            btnUsecoupon.setVisibility(View.GONE);
            tvRule.setText(changeTime("" + mItemList.get(groupPosition).get(childPosition).getValidStart()) + "--" + changeTime("" + mItemList.get(groupPosition).get(childPosition).getValidEnd()));
        }
        // Switches the hint between one line and full text; the arrow points up while the text is
        // expanded. The state lives on the row's hint view tag.
        show_hint_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A newly inflated row's tag is null, which Boolean.TRUE.equals treats as
                // collapsed, so the first tap expands the hint.
                if(!Boolean.TRUE.equals(hint_tv.getTag())){
                    hint_tv.setSingleLine(false);
                    show_hint_im.setImageResource(R.drawable.icon_grey_arrow_up);
                }else{
                    hint_tv.setSingleLine(true);
                    show_hint_im.setImageResource(R.drawable.icon_grey_arrow_down);
                }
                // Stores the flipped state for the next tap on this row.
                hint_tv.setTag(!Boolean.TRUE.equals(hint_tv.getTag()));
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("tvChild.setOnClickListener childPosition=" + childPosition);
            }
        });
        btnUsecoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("getChildView setOnClickListener ");
                LogUtils.e("useCondition =" + useCondition);
                LogUtils.e("type= " + type);
                // Types 1 and 2 with no threshold, and type 3 at any threshold, open the detail
                // screen; all other coupons go back through the event. Example: type 2 with
                // useCondition 30 posts the event, while type 3 with useCondition 30 opens the
                // detail.
                if ((useCondition == 0 && (type == 1 || type == 2)) || (type == 3 )) {

                    // Built fresh from the coupon on each tap; fields appended to "" become
                    // strings, so a null object field becomes the text "null".
                    JuanListBean juanListBean = new JuanListBean();
                    juanListBean.setCreateTime( mItemList.get(groupPosition).get(childPosition).getCreateTime()+"");
                    //详情图片
                    juanListBean.setDetailImg(mItemList.get(groupPosition).get(childPosition).getGiftImg()+"");
                    // The exchange code is copied only when present; otherwise the bean keeps its
                    // default.
                    if(mItemList.get(groupPosition).get(childPosition).getExchangeCode()!=null){
                        juanListBean.setExchangeCode(mItemList.get(groupPosition).get(childPosition).getExchangeCode()+"");//兑换码
                    }
                    juanListBean.setUserGiftId(mItemList.get(groupPosition).get(childPosition).getUserGiftId()+"");// 用户领取礼品id
                    juanListBean.setGetTime(mItemList.get(groupPosition).get(childPosition).getValidStart()+"");//有效期开始时间
                    juanListBean.setId(mItemList.get(groupPosition).get(childPosition).getId());//礼品id
                    juanListBean.setName(mItemList.get(groupPosition).get(childPosition).getGiftName());//礼品名称
                    juanListBean.setValidTime(mItemList.get(groupPosition).get(childPosition).getValidEnd()+"");//有效时间时间戳
                    juanListBean.setMerchantName(mItemList.get(groupPosition).get(childPosition).getMerName());//商户名字
                    juanListBean.setStatus(mItemList.get(groupPosition).get(childPosition).getStatus());//状态
                    juanListBean.setReduceAmount(mItemList.get(groupPosition).get(childPosition).getReduceAmount());
                    juanListBean.setImg(mItemList.get(groupPosition).get(childPosition).getGiftImg());//礼品图片
                    juanListBean.setType(mItemList.get(groupPosition).get(childPosition).getType());//卡券类型1 :体验券  2:换领券 3:黄欧券 4:立减 5:满减
                    juanListBean.setUseCondition(useCondition + "");   //使用条件
                    juanListBean.setUseDesc(mItemList.get(groupPosition).get(childPosition).getUseDesc() + "");   //使用描述
                    //礼品详情图片
                    juanListBean.setGiftDetailImg(mItemList.get(groupPosition).get(childPosition).getGiftDetailImg()+"");
                    //货币单位
                    juanListBean.setValueUnit(mItemList.get(groupPosition).get(childPosition).getValueUnit());

                    // showPrice is copied only when it is non-empty and not "0".
                    if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getShowPrice()) ) {
                        if(!mItemList.get(groupPosition).get(childPosition).getShowPrice().equals("0")){
                            juanListBean.setShowPrice(mItemList.get(groupPosition).get(childPosition).getShowPrice());
                        }
                    }

                    // Unlike the centre-area path, this bean sets neither sendType, giftName,
                    // validStart nor validEnd.
                    AtyLiJuanDetail.actionStart(mContext, juanListBean, 0, fromWhere);
                } else {

                    // mContext must be an Activity here, because it is cast and finished right
                    // after posting. The event carries the row's displayed title, amount, rule and
                    // condition texts, so the receiver gets exactly what the bind step wrote into
                    // those views.
                    EventBus.getDefault().post(new UserCouPonsEvent(textView.getText().toString(),
                            mItemList.get(groupPosition).get(childPosition).getGiftImg(),
                            tvReduce.getText().toString(),
                            type,
                            mItemList.get(groupPosition).get(childPosition).getUserGiftId(),
                            tvRule.getText().toString(),
                            mItemList.get(groupPosition).get(childPosition).getUseDesc(),
                            tvDate.getText().toString(),
                            mItemList.get(groupPosition).get(childPosition).getMerId(),
                            mGroup.get(groupPosition).getName(),
                            fromWhere
                    ));
                    ((Activity) mContext).finish();
                }

            }
        });
        //中间部分跳转详情
        ll_center_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("中间部分的点击 setOnClickListener ");
                LogUtils.e("useCondition =" + useCondition);
                LogUtils.e("type= " + type);

                // This path opens the detail screen for every type and status, without the use
                // button's type test, and also sets sendType, giftName and the raw validStart and
                // validEnd values.
                JuanListBean juanListBean = new JuanListBean();
                juanListBean.setCreateTime( mItemList.get(groupPosition).get(childPosition).getCreateTime()+"");
                //详情图片
                juanListBean.setDetailImg(mItemList.get(groupPosition).get(childPosition).getGiftImg()+"");
                if(mItemList.get(groupPosition).get(childPosition).getExchangeCode()!=null){
                    juanListBean.setExchangeCode(mItemList.get(groupPosition).get(childPosition).getExchangeCode()+"");//兑换码
                }
                juanListBean.setUserGiftId(mItemList.get(groupPosition).get(childPosition).getUserGiftId()+"");// 用户领取礼品id
                juanListBean.setGetTime(mItemList.get(groupPosition).get(childPosition).getValidStart()+"");//有效期开始时间
                juanListBean.setId(mItemList.get(groupPosition).get(childPosition).getId());//礼品id
                juanListBean.setName(mItemList.get(groupPosition).get(childPosition).getGiftName());//礼品名称
                juanListBean.setValidTime(mItemList.get(groupPosition).get(childPosition).getValidEnd()+"");//有效时间时间戳
                juanListBean.setMerchantName(mItemList.get(groupPosition).get(childPosition).getMerName());//商户名字
                juanListBean.setStatus(mItemList.get(groupPosition).get(childPosition).getStatus());//状态
                juanListBean.setImg(mItemList.get(groupPosition).get(childPosition).getGiftImg());//礼品图片
                juanListBean.setType(mItemList.get(groupPosition).get(childPosition).getType());//卡券类型1 :体验券  2:换领券 3:黄欧券 4:立减 5:满减
                juanListBean.setUseCondition(useCondition + "");   //使用条件
                juanListBean.setSendType(sendType);
                juanListBean.setUseDesc(mItemList.get(groupPosition).get(childPosition).getUseDesc() + "");   //使用描述
                //礼品详情图片
                juanListBean.setGiftDetailImg(mItemList.get(groupPosition).get(childPosition).getGiftDetailImg()+"");
                //货币单位
                juanListBean.setValueUnit(mItemList.get(groupPosition).get(childPosition).getValueUnit());

                juanListBean.setReduceAmount(mItemList.get(groupPosition).get(childPosition).getReduceAmount());//优惠金额
                juanListBean.setGiftName(mItemList.get(groupPosition).get(childPosition).getGiftName());//优惠券名称
                juanListBean.setValidStart(mItemList.get(groupPosition).get(childPosition).getValidStart());//开始时间
                juanListBean.setValidEnd(mItemList.get(groupPosition).get(childPosition).getValidEnd());//结束时间

                if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getShowPrice()) ) {
                    if(!mItemList.get(groupPosition).get(childPosition).getShowPrice().equals("0")){
                        juanListBean.setShowPrice(mItemList.get(groupPosition).get(childPosition).getShowPrice());
                    }
                }
                AtyLiJuanDetail.actionStart(mContext, juanListBean, 0, fromWhere);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 转换时间
     *
     * @param dateStr 毫秒时间戳字符串
     * @return 格式化后的日期，解析失败时为空串
     */
    private String changeTime(String dateStr) {
        String date = "";
        try {
            // A digit string is parsed as epoch milliseconds and formatted with FORMAT_SHORT. A
            // null value passed as "" + null arrives as "null", which throws
            // NumberFormatException; the catch then leaves the result empty.
            date = DateUtils.format(new Date(Long.valueOf(dateStr)), DateUtils.FORMAT_SHORT);
            Logs.e("交接班:", "time！！！！！！！！！" + date + "***");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 替换数据，刷新UI
     */
    public void refresh(ArrayList<GroupMerchant> groupList, List<ArrayList<DataBean>> items) {
        // Clears and refills the held lists rather than replacing them, so the caller's list
        // objects see the new contents too; both lists are rewritten together to keep groups and
        // children aligned by index.
        mGroup.clear();
        mItemList.clear();
        mGroup.addAll(groupList);
        mItemList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 追加数据，按商户重新分组后刷新UI
     */
    public void loadMore(ArrayList<GroupMerchant> groupList, List<ArrayList<DataBean>> items) {

        // The new coupon lists are appended first, so the regrouping below sees old and new
        // coupons together.
        mItemList.addAll(items);
        //合并所有子项数据
        List<DataBean> dataList = new ArrayList<>();
        // Flattens every group into one list, which drops the old grouping so coupons can be
        // regrouped purely by merId.
        for (int i = 0; i < mItemList.size(); i++) {
            dataList.addAll(mItemList.get(i));
        }
        LogUtils.e("临时dataList size=" + dataList.size());

        //需要界面显示的分组数据
        ArrayList<GroupMerchant> groupMerchants = new ArrayList<>();
        List<ArrayList<DataBean>> itemSet = new ArrayList<>();//二级数据
        // LinkedHashMap keeps merchants in the order of their first coupon, so existing groups
        // keep their order and new merchants go to the end. Example: held [[A1, A2]] plus new
        // [[B1], [A3]] flattens to A1, A2, B1, A3 and regroups as A: [A1, A2, A3] and B: [B1].
        Map<Integer, List<DataBean>> map = new LinkedHashMap<>();
        for (DataBean youhuiInformation : dataList) {
            if (map.containsKey(youhuiInformation.getMerId())) {
                List<DataBean> subList = map.get(youhuiInformation.getMerId());
                subList.add(youhuiInformation);
            } else {
                List<DataBean> subList = new ArrayList<>();
                subList.add(youhuiInformation);
                map.put(youhuiInformation.getMerId(), subList);
            }

        }

        for (Map.Entry<Integer, List<DataBean>> entry : map.entrySet()) {
            Logs.e("分组", entry.getKey() + ":" + entry.getValue());
        }

        for (Map.Entry<Integer, List<DataBean>> entry1 : map.entrySet()) {
            // Each header takes its name and isPlatform from that merchant's first coupon, and
            // uses the map key as its id.
            String merchantName = entry1.getValue().get(0).getMerName();
            GroupMerchant groupMerchant = new GroupMerchant();
            groupMerchant.setId(entry1.getKey());
            groupMerchant.setName(merchantName);
            groupMerchant.setIsPlatform(entry1.getValue().get(0).getIsPlatform());
            groupMerchants.add(groupMerchant);
            // The cast holds because every value list in the map was created as an ArrayList
            // above.
            itemSet.add((ArrayList<DataBean>) entry1.getValue());

        }
        LogUtils.e("临时itemSet=" + itemSet.toString());
        LogUtils.e("临时itemSet size=" + itemSet.size());


        LogUtils.e("临时groupList=" + groupMerchants.toString());
        LogUtils.e("临时groupList size=" + groupMerchants.size());

        // Clearing is safe after the rebuild, because itemSet holds the new lists from the map,
        // not the ones being cleared.
        mGroup.clear();
        mItemList.clear();
        mGroup.addAll(groupMerchants);
        mItemList.addAll(itemSet);

        // Rebinds all visible rows, since group positions may have shifted after the regrouping.
        notifyDataSetChanged();
    }
}
