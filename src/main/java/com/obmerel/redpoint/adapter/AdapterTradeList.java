/*
 * Binds trade-record rows built from ITradeList models and opens a detail screen when a row is
 * tapped. itemViewOpt chooses the row's look from model.type(). Type 0 is a merchant payment with
 * red-point gains, spending and the amount actually paid; 1 and 2 are red points given to or
 * received from a friend; 3 uses the jinbiduihuan label and icon with the merchant name.
 * model.refundStatus() sets the status text and the refund or payment captions, and statuses 3 to
 * 6 then zero the shown amounts. Each row's model is kept in its view tag, and the single onClick
 * reads it back to pick the screen to open.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyFriendChangeDetail;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.activity.AtyTradeDetail;
import com.obmerel.redpoint.bean.FriendTradeBean;
import com.obmerel.redpoint.bean.ITradeList;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.Date;

/*
 * 交易记录
 */
public class AdapterTradeList extends AdapterRvBase<ITradeList> implements View.OnClickListener {
    /**
     * Used for resources, Glide loads and starting activities, and set by both constructors.
     */
    private Context mContext;

    /**
     * 构造方法
     */
    public AdapterTradeList(Context context) {
        super(R.layout.item_trading_record);
        this.mContext = context;
    }

    /**
     * The layout id passed here goes to the base class, but onCreateViewHolder still inflates
     * item_trading_record.
     */
    public AdapterTradeList(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
        this.mContext = context;
    }

    /**
     * Every row is inflated from item_trading_record. itemViewOpt looks up that layout's view ids,
     * and the same layout id keys the row tag that onClick reads.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trading_record, parent, false);
        return new BaseViewHolder(layout);
    }

    /**
     * Fills one recycled row. Most views are written in every branch, because a recycled row keeps
     * the text, visibility and listeners of the model it showed before. Where only one outcome
     * writes a view, the old value stays.
     */
    @Override
    protected void itemViewOpt(final BaseViewHolder holder, final ITradeList model, int position) {
        TextView tv_itemtime = (TextView) holder.findViewById(R.id.tv_itemtime);
        tv_itemtime.setText(changeTime(model.creatTime()));
        CircleImageView img_name = (CircleImageView) holder.findViewById(R.id.iv_name);
        TextView tv_trading_record_name = (TextView) holder.findViewById(R.id.tv_trading_record_name);
        TextView tv_trading_record_state = (TextView) holder.findViewById(R.id.tv_trading_record_state);
        TextView tv_asiamilesreward = (TextView) holder.findViewById(R.id.tv_asiamilesreward);
        ImageView iv_type = (ImageView) holder.findViewById(R.id.iv_type);
        TextView iv_trading_record_type = (TextView) holder.findViewById(R.id.iv_trading_record_type);
        TextView tv_pred = (TextView) holder.findViewById(R.id.tv_pred);
        RelativeLayout rl_expense = (RelativeLayout) holder.findViewById(R.id.rl_expense);
        TextView tv_expense_pred = (TextView) holder.findViewById(R.id.tv_expense_pred);
        TextView expenditure_hint = (TextView) holder.findViewById(R.id.expenditure_hint);
        LinearLayout lv_pred1 = (LinearLayout) holder.findViewById(R.id.lv_pred1);
        LinearLayout lv_pred2 = (LinearLayout) holder.findViewById(R.id.lv_pred2);
        TextView tv_pred1 = (TextView) holder.findViewById(R.id.tv_pred1);
        TextView tv_pred2 = (TextView) holder.findViewById(R.id.tv_pred2);
        TextView tv_pred_uint = (TextView) holder.findViewById(R.id.tv_pred_uint);
        TextView tv_expense_predaaa = (TextView) holder.findViewById(R.id.tv_expense_predaaa);
        TextView actual_payment_tv = (TextView) holder.findViewById(R.id.actual_payment_tv);
        TextView actual_payment_money = (TextView) holder.findViewById(R.id.actual_payment_money);
        RelativeLayout actual_payment_rl = (RelativeLayout) holder.findViewById(R.id.actual_payment_rl);
        RelativeLayout rl_assia = (RelativeLayout) holder.findViewById(R.id.rl_assia);
        // This is set before the refund check at the end, which replaces it with 0 for refund
        // statuses 3 to 6.
        tv_asiamilesreward.setText(model.asiaMilesReward() + "");
        // The cached options JSON controls the rl_assia block: wltSwitch 1 shows it and any other
        // value hides it. With no cached options the block keeps the visibility it already had.
        // Types 1 and 2 hide it again further down, whatever the switch says.
        String optionsByLang = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(optionsByLang)) {
            OptionBean optionBean = GsonUtils.parseJSON(optionsByLang, OptionBean.class);
            LogUtils.i("本地缓存optionBean=" + optionBean.toString());
            if (optionBean.getWltSwitch() == 1) {//1=显示
                rl_assia.setVisibility(View.VISIBLE);
            } else {
                rl_assia.setVisibility(View.GONE);
                LogUtils.d("llAsiaInfo");
            }
        } else {
            LogUtils.i("本地缓存option为空");
        }
        // Only refund statuses 3 and 4 switch the amount and spending captions to their refund
        // wording; every other status uses the payment wording. An empty userPayMoney leaves the
        // previous amount text in place.
        if (model.refundStatus() == 3 || model.refundStatus() == 4) {//退款成功
            actual_payment_tv.setText(mContext.getResources().getString(R.string.tuihuijine));
            expenditure_hint.setText(mContext.getResources().getString(R.string.xiaofeizhichukouhui));
            if (!ExampleUtil.isEmpty(model.userPayMoney())) {
                actual_payment_money.setText(model.userPayMoney());
            }
        } else {//支付成功
            actual_payment_tv.setText(mContext.getResources().getString(R.string.shijijinzhi));
            expenditure_hint.setText(mContext.getResources().getString(R.string.xiaofeizhichu));
            if (!ExampleUtil.isEmpty(model.userPayMoney())) {
                actual_payment_money.setText(model.userPayMoney());
            }
        }
        LogUtils.e("model.refundStatus()=" + model.refundStatus());
        // Status text by refundStatus: 0 is paid, 1 is refunding with a trailing ellipsis, 2 is
        // refunding, 3 and 4 are refunded, 5 is waiver_of_refund and 6 is refund_failed. Statuses
        // 7 and 8 leave the label untouched, and any other value falls back to refunding.
        if (model.refundStatus() == 0) {//支付成功
            tv_trading_record_state.setText(mContext.getResources().getString(R.string.paysuccess));
        } else if (model.refundStatus() == 1) {//退款中
            tv_trading_record_state.setText(mContext.getResources().getString(R.string.tuikuanzhong) + "...");
        } else if (model.refundStatus() == 2) {
            tv_trading_record_state.setText(mContext.getResources().getString(R.string.tuikuanzhong));
        } else if (model.refundStatus() == 3) {//已退款
            tv_trading_record_state.setText(mContext.getResources().getString(R.string.yituikuan));
        } else if (model.refundStatus() == 4) {
            tv_trading_record_state.setText(mContext.getResources().getString(R.string.yituikuan));
        } else if (model.refundStatus() == 5) {
            tv_trading_record_state.setText(mContext.getResources().getString(R.string.waiver_of_refund));
        } else if (model.refundStatus() == 6) {//退款失败
            tv_trading_record_state.setText(mContext.getResources().getString(R.string.refund_failed));
        } else if (model.refundStatus() != 7 && model.refundStatus() != 8) {//退款中
            tv_trading_record_state.setText(mContext.getResources().getString(R.string.tuikuanzhong));
        }
        // Type 0 shows the payment, expense and both red-point lines, which all other types hide.
        if (model.type() == 0) {
            actual_payment_rl.setVisibility(View.VISIBLE);
            rl_expense.setVisibility(View.VISIBLE);
            lv_pred1.setVisibility(View.VISIBLE);
            lv_pred2.setVisibility(View.VISIBLE);
            iv_trading_record_type.setText(mContext.getResources().getString(R.string.huodehongdiantuihui));
            // getRedpoint must hold integer text for parseInt, and isOverOnew decides the plural.
            // So "3" gives "+3 PReds" and "1" gives "+1 PRed", while "0" or "-2" appear with no
            // sign added and "PRed". An empty value leaves tv_pred1 unchanged.
            if (!ExampleUtil.isEmpty(model.getRedpoint())) {
                if (Integer.parseInt(model.getRedpoint()) > 0) {
                    if (isOverOnew(model.getRedpoint())) {
                        tv_pred1.setText("+" + model.getRedpoint() + " PReds");
                    } else {
                        tv_pred1.setText("+" + model.getRedpoint() + " PRed");
                    }
                } else {
                    tv_pred1.setText(model.getRedpoint() + " PRed");
                }
            }

            // The int randomReward follows the same display rule: 2 gives "+2 PReds", 1 gives "+1
            // PRed" and 0 gives "0 PRed".
            if (model.randomReward() > 0) {
                if (model.randomReward() > 1) {
                    tv_pred2.setText("+" + model.randomReward() + " PReds");
                } else {
                    tv_pred2.setText("+" + model.randomReward() + " PRed");
                }
            } else {
                tv_pred2.setText(model.randomReward() + " PRed");
            }

            // The total is randomReward plus the integer in getRedpoint, where an empty getRedpoint
            // counts as 0. For example, 3 and 2 show "+5" with "PReds", exactly 1 shows "+1" with
            // "PRed", and 0 or less shows the bare number with "PRed".
            int totalPred = model.randomReward() + (ExampleUtil.isEmpty(model.getRedpoint()) ? 0 : Integer.parseInt(model.getRedpoint()));
            if (totalPred > 0) {
                tv_pred.setText("+" + totalPred);
                if (totalPred > 1) {
                    tv_pred_uint.setText("PReds");
                } else {
                    tv_pred_uint.setText("PRed");
                }
            } else {
                tv_pred.setText(totalPred + "");
                tv_pred_uint.setText("PRed");
            }

            // Next, the merchant image path always has the fixed CDN base put in front, with no
            // http check. The friend and type 3 branches check for http instead.
            iv_type.setBackgroundResource(R.drawable.ic_expense_gain);
            //当前支付商户
            Glide.with(mContext).load("https://cdn.example/" + model.merchantImg()).into(img_name);

            // merTag is appended straight after the merchant name, with no separator.
            if (!ExampleUtil.isEmpty(model.merTag())) {
                tv_trading_record_name.setText(model.merchantName() + model.merTag());
            } else {
                tv_trading_record_name.setText(model.merchantName());
            }
            // Only the name opens the merchant screen, and only for a non-zero merId. The other
            // types clear this listener and make the name unclickable, so a recycled row does not
            // keep it.
            tv_trading_record_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.merId() != 0) {
                        AtyMerchantDetail.actionStart(mContext, model.merId());
                    }
                }
            });

            // userOutRd is written only when it is not empty and must be integer text. For a
            // positive value, refund statuses 3 and 4 show a "+" and all others a "-". For
            // example, "5" with status 0 gives "-5" and " PReds", and "1" gives " PRed". Zero or
            // negative text is shown as it is, with " PRed".
            if (!ExampleUtil.isEmpty(model.userOutRd())) {
                if (Integer.parseInt(model.userOutRd()) > 0) {
                    if (model.refundStatus() == 3 || model.refundStatus() == 4) {
                        tv_expense_pred.setText("+" + model.userOutRd());
                    } else {
                        tv_expense_pred.setText("-" + model.userOutRd());
                    }

                    if (isOverOnew(model.userOutRd())) {
                        tv_expense_predaaa.setText(" PReds");
                    } else {
                        tv_expense_predaaa.setText(" PRed");
                    }
                } else {
                    tv_expense_pred.setText(model.userOutRd());
                    tv_expense_predaaa.setText(" PRed");
                }
            }

            if (model.refundStatus() == 3) {
                iv_trading_record_type.setText(mContext.getResources().getString(R.string.huodehongdiantuihui));
            }
        } else {
            // Types other than 0 hide the payment sections and drop the name click listener that a
            // type 0 row may have left on this recycled view.
            actual_payment_rl.setVisibility(View.GONE);
            lv_pred1.setVisibility(View.GONE);
            lv_pred2.setVisibility(View.GONE);
            rl_expense.setVisibility(View.GONE);
            tv_trading_record_name.setOnClickListener(null);
            tv_trading_record_name.setClickable(false);

            if (model.type() == 1) {//1、2分别是赠送和接受朋友送的红点
                rl_assia.setVisibility(View.GONE);
                // tv_pred is written before the emptiness check below, so it always gets the "-"
                // prefix.
                tv_pred.setText("-" + model.userOutRd());//红点值

                // isOverOnew throws NumberFormatException for text BigDecimal cannot parse. The
                // catch logs it and leaves the unit text as it was.
                try {
                    if (!ExampleUtil.isEmpty(model.userOutRd())) {
                        if (isOverOnew(model.userOutRd())) {
                            tv_pred_uint.setText("PReds");
                        } else {
                            tv_pred_uint.setText("PRed");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                iv_trading_record_type.setText(mContext.getResources().getString(R.string.zhuangeihaoyou));
                iv_type.setBackgroundResource(R.drawable.ic_hand_friends);

                // userImg must not be null, because equals is called on it. The user_test
                // background stays visible behind the image while it loads and when no path is
                // given. A path that does not start with http is expanded through ObmerelApi.
                String realImagePath = model.userImg();
                img_name.setBackground(mContext.getResources().getDrawable(R.drawable.user_test));
                if (!realImagePath.equals("")) {
                    if (realImagePath.startsWith("http")) {
                        Glide.with(mContext).load(realImagePath).into(img_name);
                    } else {
                        Glide.with(mContext).load(ObmerelApi.getImageFullUrl(realImagePath)).into(img_name);
                    }
                }
                tv_trading_record_name.setText(model.userName());
            } else if (model.type() == 2) {
                rl_assia.setVisibility(View.GONE);
                tv_pred.setText("+" + model.getRedpoint());
                try {
                    if (!ExampleUtil.isEmpty(model.getRedpoint())) {
                        if (isOverOnew(model.getRedpoint())) {
                            tv_pred_uint.setText("PReds");
                        } else {
                            tv_pred_uint.setText("PRed");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                iv_trading_record_type.setText(mContext.getResources().getString(R.string.haoyousong));
                iv_type.setBackgroundResource(R.drawable.ic_friends_presented);
                // Uses the same image rule as type 1: the user_test background first, then the
                // user image, loaded as it is or expanded with ObmerelApi.getImageFullUrl.
                String realImagePath = model.userImg();
                img_name.setBackground(mContext.getResources().getDrawable(R.drawable.user_test));
                if (!realImagePath.equals("")) {
                    if (realImagePath.startsWith("http")) {
                        Glide.with(mContext).load(realImagePath).into(img_name);
                    } else {
                        Glide.with(mContext).load(ObmerelApi.getImageFullUrl(realImagePath)).into(img_name);
                    }
                }
                tv_trading_record_name.setText(model.userName());
            } else if (model.type() == 3) {
                // Type 3 sets no background, and merchantImg must not be null. An empty path loads
                // nothing, a path starting with http loads as it is, and any other path is
                // expanded with ObmerelApi.getImageFullUrl.
                String realImagePath = model.merchantImg();

                if (!realImagePath.equals("")) {
                    if (realImagePath.startsWith("http")) {
                        Glide.with(mContext).load(realImagePath).into(img_name);
                    } else {
                        Glide.with(mContext).load(ObmerelApi.getImageFullUrl(realImagePath)).into(img_name);
                    }
                }

                tv_pred.setText("-" + model.userOutRd());
                try {
                    if (!ExampleUtil.isEmpty(model.userOutRd())) {
                        if (isOverOnew(model.userOutRd())) {
                            tv_pred_uint.setText("PReds");
                        } else {
                            tv_pred_uint.setText("PRed");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                iv_trading_record_type.setText(mContext.getResources().getString(R.string.jinbiduihuan));
                iv_type.setBackgroundResource(R.drawable.jinbiduihuan);
                tv_trading_record_name.setText(model.merchantName());
            }
        }

        // Runs after all the type branches, so for statuses 3 to 6 every amount reads zero. This
        // overrides what was set above, including the lines that types 1 to 3 hide.
        if (model.refundStatus() == 3 || model.refundStatus() == 4 || model.refundStatus() == 5
                || model.refundStatus() == 6) {
            tv_pred1.setText("0 PRed");
            tv_pred2.setText("0 PRed");
            tv_asiamilesreward.setText("0");
            tv_pred.setText("0");
        }
        // The model is tagged under the layout id, and the adapter itself is the listener for
        // every row, so onClick can tell which row was tapped only from this tag.
        holder.itemView.setTag(R.layout.item_trading_record, model);
        holder.itemView.setOnClickListener(this);
    }

    /**
     * True only when the number is strictly greater than 1. compareTo ignores scale, so "1.00"
     * gives false and "1.5" gives true. Text that is not a number throws NumberFormatException to
     * the caller.
     */
    private boolean isOverOnew(String string) {
        if (new BigDecimal(string).compareTo(new BigDecimal("1")) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Treats time as milliseconds since the epoch and formats it with DateUtils.FORMAT_LONG. For
     * null or non-numeric text, Long.valueOf throws and the catch returns an empty string, so the
     * row shows no time.
     */
    private String changeTime(String time) {
        String result = "";
        try {
            result = DateUtils.format(new Date(Long.valueOf(time)), DateUtils.FORMAT_LONG);
            Logs.e("交接班:", "time！！！！！！！！！" + result + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        super.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Reads the model back from the tag set in itemViewOpt. Type 0 opens AtyTradeDetail with only
     * the id, and types 1 to 3 open AtyFriendChangeDetail with a FriendTradeBean copied field by
     * field. Any other type does nothing. A null merTag is copied as an empty string.
     */
    @Override
    public void onClick(View v) {
        ITradeList tradeBean = (ITradeList) v.getTag(R.layout.item_trading_record);
        FriendTradeBean bean = new FriendTradeBean();
        bean.setCreatTime(tradeBean.creatTime());
        bean.setGetRedpoint(tradeBean.getRedpoint());
        bean.setId(tradeBean.id());
        bean.setMerchantImg(tradeBean.merchantImg());
        bean.setMerchantName(tradeBean.merchantName());
        bean.setOrderId(tradeBean.orderId());
        bean.setRandomReward(tradeBean.randomReward());
        bean.setRefundStatus(tradeBean.refundStatus());
        bean.setType(tradeBean.type());
        bean.setUserOutRd(tradeBean.userOutRd());
        bean.setUserImg(tradeBean.userImg());
        bean.setUserName(tradeBean.userName());
        bean.setPredStatus(tradeBean.predStatus());
        bean.setMerTag(tradeBean.merTag() == null ? "" : tradeBean.merTag());
        if (tradeBean.type() == 0) {
            AtyTradeDetail.actionStart(mContext, tradeBean.id() + "");
        } else if (tradeBean.type() == 1) {
            AtyFriendChangeDetail.actionStart(mContext, bean);
        } else if (tradeBean.type() == 2) {
            AtyFriendChangeDetail.actionStart(mContext, bean);
        } else if (tradeBean.type() == 3) {
            AtyFriendChangeDetail.actionStart(mContext, bean);
        }
    }

}
