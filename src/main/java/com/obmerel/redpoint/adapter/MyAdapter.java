/*
 * Binds coupons grouped by merchant into an expandable list. Group rows show a merchant name and
 * an optional link to that merchant's page. Child rows show one coupon each, styled by coupon type
 * and by whether coupons are usable. Two parallel lists hold the data: entry i of the child list
 * holds the coupons of group i. refresh replaces both lists, and loadMore merges new coupons and
 * regroups everything by merchant id before redrawing. A tap on a child row either opens the
 * coupon detail screen or posts an EventBus event to use the coupon, chosen by coupon type,
 * spending threshold and the fromWhere string.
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
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.ShopUseCouponEvent;
import com.obmerel.redpoint.bean.event.UserCouPonsEvent;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyAdapter extends BaseExpandableListAdapter {
    // 填充数据
    private Context mContext;
    /**
     * Group i here pairs with mItemList entry i, and every method indexes both lists with the same
     * groupPosition, so the two must stay the same length.
     */
    private ArrayList<GroupMerchant> mGroup;//存放父布局数据list
    /**
     * The outer index is the group and the inner index is the child; getChildrenCount reads the
     * inner size.
     */
    private List<ArrayList<ResponeLiJuanList.DataBean>> mItemList;//存放每条子条目的数据list
    private final LayoutInflater mInflater;
    private boolean flag=true;
    /**
     * Read once in the constructor; the value 3 swaps which state label every child row shows.
     */
    private int selectLanguage;
    /**
     * Compared against "SHOP_COUPON", which hides the group header title, turns off the
     * center-area detail tap and sends the use button's result as a ShopUseCouponEvent.
     */
    private String fromWhere="";
    /**
     * Set by refresh and loadMore; false greys out every coupon row and makes the use button
     * return without doing anything.
     */
    private boolean isUseEnable=true;//是否可用
    //构造器

    public MyAdapter(Context context, ArrayList<GroupMerchant> my_group, List<ArrayList<ResponeLiJuanList.DataBean>> my_item,String fromWhere) {
        mContext = context;
        // The lists are stored by reference, not copied, so refresh and loadMore clear and refill
        // the same list objects the caller passed in.
        mGroup = my_group;
        mItemList = my_item;
        this.fromWhere=fromWhere;
        mInflater=LayoutInflater.from(mContext);
        // The language choice is read only here, so rows drawn later by this adapter keep the
        // value it had at construction.
        selectLanguage = SharedPreferencesUtil.getSelectLanguage(mContext);

    }
    @Override
    public int getGroupCount() {//组标题位置的数量
        // A null group list counts as no groups.
        return mGroup == null ? 0: mGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {//条目的数量
        // Only the outer list is checked for null; groupPosition must be a valid index and its
        // inner list must be non-null.
        return mItemList == null ? 0 : mItemList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {//组标题位置的item
        return mGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {//条目位置的item
        return mItemList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {//组标题位置
        // Ids are just positions, so child ids repeat across groups; hasStableIds returns false so
        // the list does not rely on them.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {//条目位置
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    //组标题Item布局
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are recycled, and a reused convertView keeps the visibility and listeners it had
        // before. father_title is only ever hidden, but fromWhere is fixed per adapter, so every
        // header of one adapter gets the same result.
        if (convertView==null){
            convertView = mInflater.inflate(R.layout.item_invalid_group,parent,false);
        }
        String group = mGroup.get(groupPosition).getName();
        TextView textView = (TextView) convertView.findViewById(R.id.tv_group);
        TextView tvGroupIn = (TextView) convertView.findViewById(R.id.tv_groupin);
        RelativeLayout father_title = (RelativeLayout) convertView.findViewById(R.id.father_title);
        // SHOP_COUPON hides the header title row; any other fromWhere leaves it as the layout
        // inflated it.
        if (!ExampleUtil.isEmpty(fromWhere)&&fromWhere.equals("SHOP_COUPON")){
            father_title.setVisibility(View.GONE);
        }
        textView.setText(group);
        // The merchant link is shown for every group except those with isPlatform 1.
        if(mGroup.get(groupPosition).getIsPlatform()!=1) {
            tvGroupIn.setVisibility(View.VISIBLE);
        }else{
            tvGroupIn.setVisibility(View.GONE);
        }
        LogUtils.e("meiId=============================================="+mGroup.get(groupPosition).getId());
        tvGroupIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An id of 0 opens nothing. Groups built in loadMore take their id from the
                // coupons' merId.
                if (mGroup.get(groupPosition).getId()!=0){
                    AtyMerchantDetail.actionStart(mContext,mGroup.get(groupPosition).getId());
                }
            }
        });
        // Gives the header a click handler that does nothing, so a tap on it is taken by the row
        // view itself.
        convertView .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    //小条目视图数据
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Rebuilds one coupon row from the coupon at groupPosition and childPosition. Because rows
        // are recycled, a view written in only some branches keeps the value from its previous
        // binding in the others. The texts left in name, img_text, tv_lirule and liwudate are read
        // back later by the use button and sent in its events, so they must be filled here before
        // any tap.
        if (convertView==null){
            convertView = mInflater.inflate(R.layout.item_invalid_coupons,parent,false);
        }
        final TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        final TextView tv_lirule = (TextView) convertView.findViewById(R.id.tv_lirule);
        final TextView statee = (TextView) convertView.findViewById(R.id.textView_statee);
        final TextView statee_tv = (TextView) convertView.findViewById(R.id.textView_statee_en);
        final LinearLayout ll_center_content= (LinearLayout) convertView.findViewById(R.id.ll_center_content);

        LogUtils.e("getChildView selectLanguage="+selectLanguage);
        // Only the value 3 changes the labels; for any other value both labels keep the visibility
        // the inflated or recycled layout had.
        if (selectLanguage==3){
            statee.setVisibility(View.GONE);
            statee_tv.setVisibility(View.VISIBLE);
        }
        final TextView img_text = (TextView) convertView.findViewById(R.id.img_text);
        final TextView liwudate = (TextView) convertView.findViewById(R.id.tv_liwudate);
        final ImageView show_hint_im = (ImageView) convertView.findViewById(R.id.show_hint_im);
        final RelativeLayout rl_show_hint = (RelativeLayout) convertView.findViewById(R.id.rl_show_hint);
        ImageView imageView_state = (ImageView) convertView.findViewById(R.id.imageView_state);
        CircleImageView imageView = (CircleImageView) convertView.findViewById(R.id.imageView_circle);
        final TextView hint_tv = (TextView) convertView.findViewById(R.id.hint_tv);
        FrameLayout btnUseCoupons = (FrameLayout) convertView.findViewById(R.id.to_use_coupons);
        Button btnType = (Button) convertView.findViewById(R.id.coupons_type);
        LinearLayout number_img_ll = (LinearLayout) convertView.findViewById(R.id.number_img_ll);
        LinearLayout img_ll = (LinearLayout) convertView.findViewById(R.id.img_ll);
        RelativeLayout item_parent_ll = (RelativeLayout) convertView.findViewById(R.id.item_parent_ll);
        TextView number_img_unit = (TextView) convertView.findViewById(R.id.number_img_unit);
        // Reset on every bind because the status check further down hides the button for some
        // coupons, and a recycled row would otherwise keep it hidden.
        btnUseCoupons.setVisibility(View.VISIBLE);
        imageView_state.setVisibility(View.GONE);
        // Read here and used after the type styling: any non-zero status hides the use button and
        // shows the full validity range.
        int status = mItemList.get(groupPosition).get(childPosition).getStatus();
        // The hint text and its arrow appear together, and only when useDesc is not empty.
        if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getUseDesc())){
            hint_tv.setVisibility(View.VISIBLE);
            hint_tv.setText(mItemList.get(groupPosition).get(childPosition).getUseDesc());
            show_hint_im.setVisibility(View.VISIBLE);
        }else{
            hint_tv.setVisibility(View.GONE);
            show_hint_im.setVisibility(View.GONE);
        }
        final int type = mItemList.get(groupPosition).get(childPosition).getType();//优惠券类型
        final int sendType = mItemList.get(groupPosition).get(childPosition).getSendType();//发放类型
        // useCondition is the spending threshold; 0 selects the free_to_redeem text instead of a
        // minimum-spend line.
        final int useCondition = mItemList.get(groupPosition).get(childPosition).getUseCondition();
        //门槛设置此金额就是消费此金额可无门槛使用
        final String valueUnit; //单位
        // A missing unit becomes an empty string, so valueUnit+useCondition gives just the number,
        // e.g. 50 rather than null50.
        if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getValueUnit())){
            valueUnit = mItemList.get(groupPosition).get(childPosition).getValueUnit();
        }else{
            valueUnit="";
        }
        if (mItemList.get(groupPosition).size()>0){
            // Each of types 1 to 5 sets the type badge, but only types 1 to 3 set the threshold
            // line here; types 4 and 5 set it in the branch further down. Any other type leaves
            // both as the recycled view had them.
            switch (type) {
                case 1:
                    btnType.setText(mContext.getResources().getString(R.string.tiyanjuan));
                    //体验券
                    if (useCondition!=0){//如果此金额有满减，说明不是全场通用，需要显示
                        // Both sendType values produce the same spend_over_use text; with unit "$"
                        // and threshold 50 it receives "$50".
                        if (sendType==0){
                            liwudate.setText(mContext.getResources().getString(R.string.spend_over_use,valueUnit+useCondition));
                        }else{
                            liwudate.setText(mContext.getResources().getString(R.string.spend_over_use,valueUnit+useCondition));
                        }
                    }else{//全场通用
                        liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                    }
                    break;
                case 2:
                    btnType.setText(mContext.getResources().getString(R.string.huanlingjuan));
                    //兑换券
                    if (useCondition!=0){//如果此金额有满减，说明不是全场通用，需要显示
                        if (sendType==0){
                            liwudate.setText(mContext.getResources().getString(R.string.spend_over_use,valueUnit+useCondition));
                        }else{
                            liwudate.setText(mContext.getResources().getString(R.string.spend_over_use,valueUnit+useCondition));
                        }
                    }else{
                        liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                    }
                    break;

                case 3:
                    btnType.setText(mContext.getResources().getString(R.string.huangoujuan));
                    //预付券
                    if (useCondition!=0){//如果此金额有满减，说明不是全场通用，需要显示
                        // Type 3 formats the threshold without the unit and picks the resource by
                        // size: 3 uses pay_preds_to_redeem2 with "3", while 1 uses
                        // pay_preds_to_redeem with "1". Both sendType values behave alike.
                        if (sendType==0){
                            if (useCondition>1){
                                liwudate.setText(mContext.getResources().getString(R.string.pay_preds_to_redeem2,""+useCondition));
                            }else{
                                liwudate.setText(mContext.getResources().getString(R.string.pay_preds_to_redeem,""+useCondition));
                            }
                        }else{
                            if (useCondition>1){
                                liwudate.setText(mContext.getResources().getString(R.string.pay_preds_to_redeem2,""+useCondition));
                            }else{
                                liwudate.setText(mContext.getResources().getString(R.string.pay_preds_to_redeem,""+useCondition));
                            }
                        }
                    }else {
                        liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                    }
                    break;

                case 4:
                    btnType.setText(mContext.getResources().getString(R.string.lijianjuan));
                    break;
                case 5:
                    btnType.setText(mContext.getResources().getString(R.string.manjianjuan));
                    //满减券
                    break;
            }

            // Types 1 to 3 show the gift image in img_ll; types 4 and 5 hide it and show the
            // reduce amount in number_img_ll instead.
            if (type==1||type==2||type==3){//如果是体验券，兑换券，预付券
                // The gift image path goes through ObmerelApi.getImageFullUrl before Glide loads
                // it into the round image view.
                Glide.with(mContext).load(ObmerelApi.getImageFullUrl(mItemList.get(groupPosition).get(childPosition).getGiftImg())).into(imageView);
                //优惠券名称
                if(ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getShowPrice())){
                    name.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                }else if(mItemList.get(groupPosition).get(childPosition).getShowPrice().equals("0")){
                    name.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                }else{
                    //优惠券名称
                    if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getGiftName())){
                        name.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                    }else{
                        name.setText("");
                    }
                }

                // Usable coupons get red styling for type 3 and yellow for types 1 and 2; unusable
                // ones are grey whatever the type.
                if (isUseEnable){
                    if (type==3){
                        //预付券 红色背景
                        item_parent_ll.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_red));
                        btnType.setTextColor(mContext.getResources().getColor(R.color.red));
                        btnType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
                        btnUseCoupons.setBackground(mContext.getResources().getDrawable(R.drawable.bg_usecoupons_red));
                        img_ll.setVisibility(View.VISIBLE);
                        number_img_ll.setVisibility(View.GONE);
                    }else{
                        //兑换券，体验券，黄色背景
                        item_parent_ll.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_yellow));
                        btnType.setTextColor(mContext.getResources().getColor(R.color.light_yellow));
                        btnType.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_hg));
                        btnUseCoupons.setBackground(mContext.getResources().getDrawable(R.drawable.bg_usecoupons_yellow));
                        img_ll.setVisibility(View.VISIBLE);
                        number_img_ll.setVisibility(View.GONE);
                    }
                }else{
                    item_parent_ll.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_grey));
                    btnType.setTextColor(mContext.getResources().getColor(R.color.colorTextSecond));
                    btnType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_grey2));
                    btnUseCoupons.setBackground(mContext.getResources().getDrawable(R.drawable.bg_usecoupons_grey));
                    img_ll.setVisibility(View.VISIBLE);
                    number_img_ll.setVisibility(View.GONE);
                }
            }else if (type==4||type==5){
                // Types 4 and 5 use red styling when usable and grey otherwise, and they also
                // recolor the amount and its unit text.
                if (isUseEnable){
                    item_parent_ll.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_red));
                    btnType.setTextColor(mContext.getResources().getColor(R.color.red));
                    btnType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
                    btnUseCoupons.setBackground(mContext.getResources().getDrawable(R.drawable.bg_usecoupons_red));
                    number_img_unit.setTextColor(mContext.getResources().getColor(R.color.coupon_red_text));
                    img_text.setTextColor(mContext.getResources().getColor(R.color.coupon_red_text));
                }else{
                    item_parent_ll.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_grey));
                    btnType.setTextColor(mContext.getResources().getColor(R.color.colorTextSecond));
                    btnType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_grey2));
                    btnUseCoupons.setBackground(mContext.getResources().getDrawable(R.drawable.bg_usecoupons_grey));
                    number_img_unit.setTextColor(mContext.getResources().getColor(R.color.colorTextSecond));
                    img_text.setTextColor(mContext.getResources().getColor(R.color.colorTextSecond));
                }

                img_ll.setVisibility(View.GONE);
                number_img_ll.setVisibility(View.VISIBLE);
                //优惠券名称
                if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getGiftName())){
                    name.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                    if (useCondition==0){
                        liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                    }else{
                        // This branch prefixes useCondition with the unit, like the nameless
                        // branch below. Example: unit "$", condition 100 and reduce 20 give "$100".
                        liwudate.setText(mContext.getResources().getString(R.string.get_off_when_over,valueUnit+useCondition, mItemList.get(groupPosition).get(childPosition).getReduceAmount()));
                    }
                }else{
                    // Without a gift name the deduction text fills the name line. With unit "$",
                    // threshold 0 and reduceAmount 5, get_off receives "$5" and the threshold line
                    // says free_to_redeem.
                    if (mItemList.get(groupPosition).get(childPosition).getUseCondition()==0){
                        if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getGiftName())){
                            name.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                        }else{
                            name.setText(mContext.getResources().getString(R.string.get_off, valueUnit+mItemList.get(groupPosition).get(childPosition).getReduceAmount()));
                        }

                        liwudate.setText(mContext.getResources().getString(R.string.free_to_redeem));
                    }else {
                        if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getGiftName())){
                            name.setText(mItemList.get(groupPosition).get(childPosition).getGiftName());
                        }else{
                            name.setText(mContext.getResources().getString(R.string.get_off_when_over, valueUnit+useCondition, mItemList.get(groupPosition).get(childPosition).getReduceAmount()));
                        }

                        if (sendType==0){
                            liwudate.setText(mContext.getResources().getString(R.string.spend_over_use,valueUnit+useCondition));
                        }else{
                            liwudate.setText(mContext.getResources().getString(R.string.spend_over_use,valueUnit+useCondition));
                        }

                    }
                }

                // Only types 4 and 5 set the amount text, and the use button later reads it back
                // into its event.
                img_text.setText(mItemList.get(groupPosition).get(childPosition).getReduceAmount()+"");
            }
        }

        // By default the rule line is the valid-until prefix plus the formatted end time.
        // changeTime returns an empty string when the value is not a whole number, which leaves
        // only the prefix.
        tv_lirule.setText(mContext.getResources().getString(R.string.youxiaoqizhi) + changeTime("" + mItemList.get(groupPosition).get(childPosition).getValidEnd()));
        // A status other than 0 hides the use button and replaces the rule line with the formatted
        // start, two dashes and the formatted end.
        if (status!=0){
            btnUseCoupons.setVisibility(View.GONE);
            tv_lirule.setText(changeTime(""+mItemList.get(groupPosition).get(childPosition).getValidStart())+"--"+changeTime(""+mItemList.get(groupPosition).get(childPosition).getValidEnd()));
        }

        show_hint_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state lives on the row's hint view tag. A row's arrow and hint area toggle
                // the same value, and a tag that is not true means the next tap expands the hint
                // to multiple lines.
                if (!Boolean.TRUE.equals(hint_tv.getTag())){//如果点击了
                    hint_tv.setSingleLine(false);
                    show_hint_im.setImageResource(R.drawable.icon_grey_arrow_up);
                }else{
                    hint_tv.setSingleLine(true);
                    show_hint_im.setImageResource(R.drawable.icon_grey_arrow_down);
                }
                // The flag flips after the view changes: a null tag becomes true, so the first tap
                // on a fresh view always expands the hint. The state belongs to the view, not to
                // the coupon.
                hint_tv.setTag(!Boolean.TRUE.equals(hint_tv.getTag()));
            }
        });

        rl_show_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //整行都可以点击到
                if (!Boolean.TRUE.equals(hint_tv.getTag())){//如果点击了
                    hint_tv.setSingleLine(false);
                    show_hint_im.setImageResource(R.drawable.icon_grey_arrow_up);
                }else{
                    hint_tv.setSingleLine(true);
                    show_hint_im.setImageResource(R.drawable.icon_grey_arrow_down);
                }
                hint_tv.setTag(!Boolean.TRUE.equals(hint_tv.getTag()));
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("tvChild.setOnClickListener childPosition="+childPosition);
            }
        });
        // The button returns at once when coupons are not usable. Otherwise it takes the first
        // match of three paths in order: the detail screen, the shop-coupon event, or the
        // user-coupon events.
        btnUseCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("getChildView setOnClickListener ");
                LogUtils.e("useCondition ="+useCondition);
                LogUtils.e("type= "+type);
                LogUtils.e("isUseEnable= "+isUseEnable);
                if (!ExampleUtil.isEmpty(fromWhere)){
                    LogUtils.e("fromWhere= "+fromWhere);
                }else {
                    LogUtils.e("fromWhere为空");
                }
                if (!isUseEnable){//不可用则什么都不做
                    return;
                }
                // Free types 1 and 2 and every type 3 open the detail screen instead of being
                // used. Type 2 with useCondition 0 opens details, while type 2 with useCondition
                // 50, and every type 4 or 5, goes on to the use paths.
                if ((useCondition==0&&(type==1||type==2))||type==3){
                    //跳转到优惠券详情
                    JuanListBean juanListBean = new JuanListBean();
                    juanListBean.setCreateTime(""+mItemList.get(groupPosition).get(childPosition).getCreateTime());
                    juanListBean.setDetailImg(""+mItemList.get(groupPosition).get(childPosition).getGiftImg());
                    // exchangeCode is copied only when present, so a missing code is never turned
                    // into the text "null" by the concatenation.
                    if (mItemList.get(groupPosition).get(childPosition).getExchangeCode()!=null){
                        juanListBean.setExchangeCode(""+mItemList.get(groupPosition).get(childPosition).getExchangeCode());
                    }
                    juanListBean.setUserGiftId(""+mItemList.get(groupPosition).get(childPosition).getUserGiftId());
                    juanListBean.setGetTime(""+mItemList.get(groupPosition).get(childPosition).getValidStart());
                    juanListBean.setId(mItemList.get(groupPosition).get(childPosition).getId());
                    juanListBean.setName(mItemList.get(groupPosition).get(childPosition).getGiftName());
                    juanListBean.setValidTime(""+mItemList.get(groupPosition).get(childPosition).getValidEnd());
                    juanListBean.setMerchantName(mItemList.get(groupPosition).get(childPosition).getMerName());
                    juanListBean.setStatus(mItemList.get(groupPosition).get(childPosition).getStatus());
                    juanListBean.setReduceAmount(mItemList.get(groupPosition).get(childPosition).getReduceAmount());
                    juanListBean.setImg(mItemList.get(groupPosition).get(childPosition).getGiftImg());
                    juanListBean.setType(mItemList.get(groupPosition).get(childPosition).getType());
                    juanListBean.setUseCondition(useCondition+"");
                    juanListBean.setUseDesc(mItemList.get(groupPosition).get(childPosition).getUseDesc()+"");
                    juanListBean.setGiftDetailImg(mItemList.get(groupPosition).get(childPosition).getGiftDetailImg()+"");
                    juanListBean.setValueUnit(mItemList.get(groupPosition).get(childPosition).getValueUnit());
                    // showPrice is passed on only when it is neither empty nor "0", the same check
                    // the name branches use.
                    if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getShowPrice())
                        &&!mItemList.get(groupPosition).get(childPosition).getShowPrice().equals("0")){
                        juanListBean.setShowPrice(mItemList.get(groupPosition).get(childPosition).getShowPrice());
                    }
                    // Opens the detail screen with code 0 and fromWhere; the return keeps the tap
                    // from also using the coupon.
                    AtyLiJuanDetail.actionStart(mContext,juanListBean,0,fromWhere);
                    return;
                }
                //使用优惠券
                if (!ExampleUtil.isEmpty(fromWhere)&&fromWhere.equals("SHOP_COUPON")){
                    LogUtils.d("reduceAmount="+mItemList.get(groupPosition).get(childPosition).getReduceAmount());
                    EventBus.getDefault().post(new ShopUseCouponEvent(mItemList.get(groupPosition).get(childPosition).getReduceAmount(),
                            name.getText().toString(),
                            mItemList.get(groupPosition).get(childPosition).getGiftImg(),
                            img_text.getText().toString(),
                            type,
                            ""+mItemList.get(groupPosition).get(childPosition).getUserGiftId(),
                            tv_lirule.getText().toString(),
                            mItemList.get(groupPosition).get(childPosition).getUseDesc(),
                            liwudate.getText().toString(),
                            mItemList.get(groupPosition).get(childPosition).getMerId(),
                            mGroup.get(groupPosition).getName(),
                            fromWhere));
                    return;
                }
                // Otherwise two events are posted, the USER_COUPONS marker first and then the
                // coupon data, and then the hosting activity is finished. mContext must be an
                // Activity here, or the cast throws ClassCastException.
                EventBus.getDefault().post(BaseEvent.USER_COUPONS);
                EventBus.getDefault().post(new UserCouPonsEvent(name.getText().toString(),
                        mItemList.get(groupPosition).get(childPosition).getGiftImg(),
                        img_text.getText().toString(),
                        type,
                        mItemList.get(groupPosition).get(childPosition).getUserGiftId(),
                        tv_lirule.getText().toString(),
                        mItemList.get(groupPosition).get(childPosition).getUseDesc(),
                        liwudate.getText().toString(),
                        mItemList.get(groupPosition).get(childPosition).getMerId(),
                        mGroup.get(groupPosition).getName(),
                        fromWhere));
                ((Activity)mContext).finish();
            }
        });
        // Outside the shop flow the center area opens the detail screen whatever the type,
        // threshold or usable flag. Unlike the button, it also passes sendType, the gift name and
        // the raw validity times.
        ll_center_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromWhere!=null&&fromWhere.equals("SHOP_COUPON")){
                    return;
                }
                LogUtils.e("中间部分的点击 setOnClickListener ");
                LogUtils.e("useCondition ="+useCondition);
                LogUtils.e("type= "+type);
                //跳转到优惠券详情
                JuanListBean juanListBean1 = new JuanListBean();
                juanListBean1.setCreateTime(""+mItemList.get(groupPosition).get(childPosition).getCreateTime());
                juanListBean1.setDetailImg(""+mItemList.get(groupPosition).get(childPosition).getGiftImg());
                if (mItemList.get(groupPosition).get(childPosition).getExchangeCode()!=null){
                    juanListBean1.setExchangeCode(""+mItemList.get(groupPosition).get(childPosition).getExchangeCode());
                }
                juanListBean1.setUserGiftId(""+mItemList.get(groupPosition).get(childPosition).getUserGiftId());
                juanListBean1.setGetTime(""+mItemList.get(groupPosition).get(childPosition).getValidStart());
                juanListBean1.setId(mItemList.get(groupPosition).get(childPosition).getId());
                juanListBean1.setName(mItemList.get(groupPosition).get(childPosition).getGiftName());
                juanListBean1.setValidTime(""+mItemList.get(groupPosition).get(childPosition).getValidEnd());
                juanListBean1.setMerchantName(mItemList.get(groupPosition).get(childPosition).getMerName());
                juanListBean1.setStatus(mItemList.get(groupPosition).get(childPosition).getStatus());
                juanListBean1.setImg(mItemList.get(groupPosition).get(childPosition).getGiftImg());
                juanListBean1.setType(mItemList.get(groupPosition).get(childPosition).getType());
                juanListBean1.setUseCondition(useCondition+"");
                juanListBean1.setSendType(sendType);
                juanListBean1.setUseDesc(mItemList.get(groupPosition).get(childPosition).getUseDesc()+"");
                juanListBean1.setGiftDetailImg(mItemList.get(groupPosition).get(childPosition).getGiftDetailImg()+"");
                juanListBean1.setValueUnit(mItemList.get(groupPosition).get(childPosition).getValueUnit());
                juanListBean1.setReduceAmount(mItemList.get(groupPosition).get(childPosition).getReduceAmount());
                juanListBean1.setGiftName(mItemList.get(groupPosition).get(childPosition).getGiftName());
                juanListBean1.setValidStart(mItemList.get(groupPosition).get(childPosition).getValidStart());
                juanListBean1.setValidEnd(mItemList.get(groupPosition).get(childPosition).getValidEnd());
                if (!ExampleUtil.isEmpty(mItemList.get(groupPosition).get(childPosition).getShowPrice())
                        &&!mItemList.get(groupPosition).get(childPosition).getShowPrice().equals("0")){
                    juanListBean1.setShowPrice(mItemList.get(groupPosition).get(childPosition).getShowPrice());
                }
                AtyLiJuanDetail.actionStart(mContext,juanListBean1,0,fromWhere);
            }
        });
        return convertView;
    }

    //条目是否可以被选择
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets every coupon row be selected.
        return true;
    }

    /**
     * Treats the text as epoch milliseconds: "0" becomes a Date at the epoch and is formatted with
     * DateUtils.FORMAT_SHORT. Text that Long.valueOf cannot parse, such as "abc" or the "null"
     * produced by concatenating a missing value, is caught and gives an empty string.
     */
    private String changeTime(String time){
        String dateText ="";
        try {
            Date d2 = new Date(Long.valueOf(time));

            //格式化显示
            dateText = DateUtils.format(d2, DateUtils.FORMAT_SHORT);
            Logs.e("交接班:", "time！！！！！！！！！"+dateText+"***");
        } catch (Exception e){
            e.printStackTrace();
        }
        return dateText;
    }

    /**
     * Replaces all groups and children with the given lists and usable flag, then redraws. The two
     * lists must be parallel, with items entry i holding the coupons of groups entry i.
     */
    public void refresh(ArrayList<GroupMerchant> groups, List<ArrayList<ResponeLiJuanList.DataBean>> items,boolean isUseEnable) {
        this.isUseEnable=isUseEnable;
        mGroup.clear();
        mItemList.clear();
        mGroup.addAll(groups);
        mItemList.addAll(items);
        // notifyDataSetChanged makes the list call getGroupView and getChildView again with the
        // new data.
        notifyDataSetChanged();
    }

    /**
     * Appends the new child lists, flattens every coupon, and regroups them all by merId, so a
     * merchant whose coupons arrive on different pages ends up in one group. Group headers are
     * rebuilt from the coupons themselves.
     */
    public void loadMore(ArrayList<GroupMerchant> groups, List<ArrayList<ResponeLiJuanList.DataBean>> items,boolean isUseEnable) {
        this.isUseEnable=isUseEnable;
        mItemList.addAll(items);
        List<ResponeLiJuanList.DataBean> dataList = new ArrayList<ResponeLiJuanList.DataBean>();
        for (int i = 0; i < mItemList.size(); i++) {
            dataList.addAll(mItemList.get(i));
        }
        LogUtils.e("临时dataList size="+dataList.size());

        ArrayList<GroupMerchant> groupList= new ArrayList<GroupMerchant>();
        List<ArrayList<ResponeLiJuanList.DataBean>> itemSet = new ArrayList<ArrayList<ResponeLiJuanList.DataBean>>();
        // LinkedHashMap keeps merchants in the order their first coupon appears. Existing [[A1 mer
        // 7, A2 mer 7]] plus new [[B1 mer 9, B2 mer 7]] flatten to A1, A2, B1, B2, which regroup
        // to 7 with A1, A2, B2 and then 9 with B1.
        Map<Integer,List<ResponeLiJuanList.DataBean>> map = new LinkedHashMap<>();
        for(ResponeLiJuanList.DataBean liJuan:dataList){
            if (map.containsKey(liJuan.getMerId())){
                List<ResponeLiJuanList.DataBean> myList = map.get(liJuan.getMerId());
                myList.add(liJuan);
            }else{
                List<ResponeLiJuanList.DataBean> myList = new ArrayList<>();
                myList.add(liJuan);
                map.put(liJuan.getMerId(), myList);
            }
        }

        for (Map.Entry<Integer,List<ResponeLiJuanList.DataBean>> entry : map.entrySet()){
            Logs.e("分组", entry.getKey()+":"+entry.getValue());
        }

        for (Map.Entry<Integer,List<ResponeLiJuanList.DataBean>> entry : map.entrySet()){
            ArrayList<ResponeLiJuanList.DataBean> itemData = new ArrayList<>();
            // Each group's name and isPlatform come from its first coupon; that list is never
            // empty because a key is only added together with one coupon.
            String title = entry.getValue().get(0).getMerName();
            GroupMerchant groupMerchant = new GroupMerchant();
            // The merId becomes the group id, which getGroupView uses to open the merchant page
            // when it is not 0.
            groupMerchant.setId(entry.getKey());
            groupMerchant.setName(title);
            groupMerchant.setIsPlatform(entry.getValue().get(0).getIsPlatform());
            groupList.add(groupMerchant);
            for (ResponeLiJuanList.DataBean liJuan:entry.getValue()){
                itemData.add(liJuan);
            }
            itemSet.add(itemData);
        }
        LogUtils.e("临时itemSet="+itemSet.toString());
        LogUtils.e("临时itemSet size="+itemSet.size());
        LogUtils.e("临时groupList="+groupList.toString());
        LogUtils.e("临时groupList size="+groupList.size());
        //先清空再添加进去
        mGroup.clear();
        // The clearing happens after the rebuild because dataList was built from the old contents;
        // clearing earlier would have lost the coupons already shown.
        mItemList.clear();
        mGroup.addAll(groupList);
        mItemList.addAll(itemSet);
        notifyDataSetChanged();
    }
}
