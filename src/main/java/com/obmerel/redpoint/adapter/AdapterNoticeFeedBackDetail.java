/*
 * Shows notice and feedback entries in a list and opens a different screen when a row is tapped.
 * Each row shows the title, the creation time formatted by getMyData, the content and the feedback
 * content. The row's notice type picks the target screen. Type 2 can first fetch the mall order
 * state over the network and then open the order screen. The adapter keeps its own reference to
 * the list it gave the base class, and refresh and loadMore change that list in place. A long
 * press passes the row's type and id to the registered OnLongClickLister instead of running the
 * click routing.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyCompleteOrderDetail;
import com.obmerel.redpoint.activity.AtyFriendChangeDetail;
import com.obmerel.redpoint.activity.AtyLijuanList;
import com.obmerel.redpoint.activity.AtyTradeDetail;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.RedPointLijuanList;
import com.obmerel.redpoint.bean.MallOrderListBean;
import com.obmerel.redpoint.bean.NoticeBean;
import com.obmerel.redpoint.bean.ShopCartListBean;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.banner.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows come from the base adapter, which is built with the item_notice_feedback_detail layout;
 * this class adds binding, click routing and the time formatting.
 */
public class AdapterNoticeFeedBackDetail extends BaseRecyclerViewAdapter<NoticeBean.DataBeanX.DataBean, AdapterNoticeFeedBackDetail.DataViewHolder> {
    private Context context;
    /**
     * This is the same list object passed to the base constructor. getList, refresh, loadMore and
     * the last-row check in onBindViewHolder all use it, so it must not be swapped for another
     * list.
     */
    private List<NoticeBean.DataBeanX.DataBean> list;
    private OnClickLister onClickListener;
    private OnLongClickLister onLongClickLister;

    public AdapterNoticeFeedBackDetail(Context context, List<NoticeBean.DataBeanX.DataBean> list) {
        super(context, list, R.layout.item_notice_feedback_detail);
        this.context = context;
        this.list = list;
    }

    /**
     * The view type is the notice's own type code, read from the list returned by getList;
     * createVH builds the same DataViewHolder whatever that code is.
     */
    public int getItemViewType(int position) {
        return getList().get(position).getType();
    }

    @Override
    protected DataViewHolder createVH(final View view) {
        return new DataViewHolder(view);
    }

    public void setOnLongClickLister(OnLongClickLister onLongClickLister) {
        this.onLongClickLister = onLongClickLister;
    }

    public void setOnClickListener(OnClickLister onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * A null argument is ignored, so the rows already shown stay; otherwise the contents are
     * replaced and every row is rebound.
     */
    public void refresh(List<NoticeBean.DataBeanX.DataBean> list) {
        if (list!=null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }


    /**
     * Appends at the end and reports only the new range; with 10 rows present and 5 added, it
     * notifies an insert at 10 with a count of 5.
     */
    public void loadMore(List<NoticeBean.DataBeanX.DataBean> list) {
        int size = this.list.size();
        this.list.addAll(size, list);
        notifyItemRangeInserted(size, list.size());
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, final int position) {
        // Rows whose item is null are left as they were and get no listeners.
        if(getItemByPosition(position) == null){
            return;
        }
        holder.title.setText(getItemByPosition(position).getTitle());

        // The numeric creation time is turned into a string here, because getMyData parses it back
        // with Long.valueOf and needs decimal epoch milliseconds.
        holder.time.setText(getMyData(context, getItemByPosition(position).getCreateTime() + ""));
        holder.message.setText(getItemByPosition(position).getContent());
        // Only the last row gets a 15dp bottom margin, so rows are spaced by their top margins
        // alone. Both branches set the margins because a recycled holder may still carry the other
        // layout.
        if(position == (list.size()-1)) {
            LogUtils.e("=" + position);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dp2px(15), DensityUtil.dp2px(15), DensityUtil.dp2px(15), DensityUtil.dp2px(15));
            holder.item_view.setLayoutParams(params);
        }else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dp2px(15), DensityUtil.dp2px(15), DensityUtil.dp2px(15), DensityUtil.dp2px(0));
            holder.item_view.setLayoutParams(params);
        }
        // Returning true consumes the long press, so releasing it does not run the click handler
        // below.
        holder.item_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongClickLister != null) {
                    // The listener gets the notice's type and id rather than the row position.
                    onLongClickLister.onLongClick(view, getItemByPosition(position).getType(), getItemByPosition(position).getId());
                    LogUtils.e("onLongClick position=" + position);
                }
                return true;
            }
        });
        holder.my_feedback_cotent.setText(getItemByPosition(position).getFeedbackContent());

        // The handlers below look up the item through the position captured at bind time, not the
        // holder's current adapter position.
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("bean.getType()=" + getItemByPosition(position).getType());
                // Types 0 and 5 open the web view when a URL is present, and type 1 opens the
                // trade detail. Type 2 picks one of three paths, types 3 and 4 open their list
                // screens, and any other type does nothing.
                switch (getItemByPosition(position).getType()){
                    case 0:

                        if (!ExampleUtil.isEmpty(getItemByPosition(position).getUrl())) {
                            AtyWebview.actionStart(context, getItemByPosition(position).getUrl(), getItemByPosition(position).getTitle(), null);
                        }
                        break;
                    case 1:
                        AtyTradeDetail.actionStart(context, getItemByPosition(position).getOrderId());
                        break;
                    case 2:
                        LogUtils.e("紅點變動");
                        LogUtils.e("bean=" + getItemByPosition(position).toString());
                        // Mall orders are fetched by order id and opened in AtyCompleteOrderDetail
                        // once the response arrives; if the request fails, the failure message is
                        // shown as a toast.
                        if (getItemByPosition(position).getIsShopOrder() == 1) {
                            ObmerelApi.doGetMallOrderState(getItemByPosition(position).getOrderId())
                                    .subscribe(new ApiLoadingSubscriber<MallOrderListBean>() {
                                        @Override
                                        protected void onApiRequestSuccess(MallOrderListBean response, String msg) {

                                            if (response != null) {
                                                // The cast needs getArriveOrders to return an
                                                // ArrayList at runtime, or a ClassCastException is
                                                // thrown. Every goods order in each arrive order is
                                                // marked selected, but that list is not passed to
                                                // the next screen.
                                                ArrayList<ShopCartListBean> arriveOrders = (ArrayList<ShopCartListBean>) response.getArriveOrders();
                                                for (int i = 0; i < arriveOrders.size(); i++) {
                                                    for (int i1 = 0; i1 < arriveOrders.get(i).getOrder().getGoodsOrders().size(); i1++) {
                                                        arriveOrders.get(i).getOrder().getGoodsOrders().get(i1).setSelected(true);
                                                    }
                                                }
                                                // The reward shown is the sum of the two reward
                                                // fields; a random reward of 3 and a user pred of 7
                                                // give 10.
                                                int reward = response.getRandomReward() + response.getUserGetPred();
                                                // The two calls differ only in their boolean
                                                // argument: it is false when the trade state is 5
                                                // and true for every other state.
                                                if (response.getTradeState() == 5) {
                                                    LogUtils.e("reward=" + reward);
                                                    AtyCompleteOrderDetail.actionStart(context, null, response.getMemberPrice(), response.getOnlinePay(), response.getPredPay(), response.getOrderId(), response.getCreateTime(), false, response.getPayType(), reward, response.getSubType(), response.getTradeState());
                                                } else {
                                                    LogUtils.e("reward=" + reward);
                                                    AtyCompleteOrderDetail.actionStart(context, null, response.getMemberPrice(), response.getOnlinePay(), response.getPredPay(), response.getOrderId(), response.getCreateTime(), true, response.getPayType(), reward, response.getSubType(), response.getTradeState());
                                                }
                                            }
                                        }

                                        @Override
                                        protected void onApiRequestFailure(String msg) {
                                            ToastUtils.showShortToast(msg);
                                        }
                                    });
                        } else if (getItemByPosition(position).getTradeId()!=0){
                            Intent intent = new Intent(context, AtyFriendChangeDetail.class);
                            intent.putExtra("KEY_ID", getItemByPosition(position).getTradeId());
                            intent.putExtra("KEY_TYPE", getItemByPosition(position).getType());
                            context.startActivity(intent);
                            LogUtils.e("去到账单");
                        }else {
                            // As a last resort the trade detail opens, but only when an order id
                            // is present; otherwise the tap does nothing.
                            if (!ExampleUtil.isEmpty(getItemByPosition(position).getOrderId())) {
                                AtyTradeDetail.actionStart(context, getItemByPosition(position).getOrderId());
                                LogUtils.e("去到交易详情");
                            }
                        }
                        break;
                    case 3:
                        RedPointLijuanList.actionStart(context);
                        break;
                    case 4:

                        AtyLijuanList.actionStart(context,"MAIN");
                        break;
                    case 5:
                        if (!ExampleUtil.isEmpty(getItemByPosition(position).getUrl())) {
                            AtyWebview.actionStart(context, getItemByPosition(position).getUrl(), getItemByPosition(position).getTitle(), null);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    public List<NoticeBean.DataBeanX.DataBean> getList() {
        return list;
    }

    /**
     * Formats an epoch-millisecond string relative to now, using day numbers of the month. An
     * earlier year gives "yyyy-MM-dd HH:mm". An earlier month gives "MM-dd HH:mm". A day earlier
     * by 1 (e.g. 9 vs 10) gives the yesterday label plus "HH:mm", and a day earlier by 2 or more
     * gives "MM-dd HH:mm". Anything else gets the today label. time must be a decimal long, or
     * Long.valueOf throws NumberFormatException.
     */
    public String getMyData(Context context, String time) {
        String label = "";
        // All parts are cut from this fixed pattern by position: year at 0–4, month at 5–7, day at
        // 8–10, hour at 11–13 and minute at 14–16. Both dates use the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long millis = Long.valueOf(time);
        Date dat1 = new Date(millis);
        Date date2 = new Date(System.currentTimeMillis());
        int year1 = Integer.parseInt(sdf.format(dat1).substring(0, 4));
        int month1 = Integer.parseInt(sdf.format(dat1).substring(5, 7));
        int day1 = Integer.parseInt(sdf.format(dat1).substring(8, 10));
        int hour1 = Integer.parseInt(sdf.format(dat1).substring(11, 13));
        int min1 = Integer.parseInt(sdf.format(dat1).substring(14, 16));

        int year2 = Integer.parseInt(sdf.format(date2).substring(0, 4));
        int month2 = Integer.parseInt(sdf.format(date2).substring(5, 7));
        int day2 = Integer.parseInt(sdf.format(date2).substring(8, 10));
        int hour2 = Integer.parseInt(sdf.format(date2).substring(11, 13));
        int min2 = Integer.parseInt(sdf.format(date2).substring(14, 16));

        // The branches compare year, then month, then day of the month, each on its own. For a
        // time in the current month, day 12 against today's 15 differs by 3 and gives "MM-dd
        // HH:mm".
        if (year2 > year1) {
            LogUtils.e("year2 > year1");
            label = year1 + "-" + sdf.format(dat1).substring(5, 7) + "-" + sdf.format(dat1).substring(8, 10) + " " + sdf.format(dat1).substring(11, 13) + ":" + sdf.format(dat1).substring(14, 16);
        } else {
            if (month2 > month1) {
                label = sdf.format(dat1).substring(5, 7) + "-" + sdf.format(dat1).substring(8, 10) + " " + sdf.format(dat1).substring(11, 13) + ":" + sdf.format(dat1).substring(14, 16);
            } else {
                if (day2 > day1) {
                    LogUtils.e("day2 > day1");
                    if (day2 - day1 > 2) {
                        label = sdf.format(dat1).substring(5, 7) + "-" + sdf.format(dat1).substring(8, 10) + " " + sdf.format(dat1).substring(11, 13) + ":" + sdf.format(dat1).substring(14, 16);
                    } else {
                        // A gap of exactly 2 days gets the same month-day format as larger gaps,
                        // so only a 1-day gap gets the yesterday label.
                        if (day2 - day1 == 2) {
                            label = sdf.format(dat1).substring(5, 7) + "-" + sdf.format(dat1).substring(8, 10) + " " + sdf.format(dat1).substring(11, 13) + ":" + sdf.format(dat1).substring(14, 16);
                        } else {
                            if (day2 - day1 == 1) {
                                label = context.getResources().getString(R.string.date_yesterday) + " " + sdf.format(dat1).substring(11, 13) + ":" + sdf.format(dat1).substring(14, 16);
                            } else {
                                label = sdf.format(dat1).substring(5, 7) + "-" + sdf.format(dat1).substring(8, 10) + " " + sdf.format(dat1).substring(11, 13) + ":" + sdf.format(dat1).substring(14, 16);
                            }
                        }
                    }
                } else {
                    // A day number equal to or later than today's, within the same month, gets the
                    // today label.
                    LogUtils.e("今天");
                    label = context.getResources().getString(R.string.date_toady) + " " + sdf.format(dat1).substring(11, 13) + ":" + sdf.format(dat1).substring(14, 16);
                }
            }
        }
        return label;
    }



    public interface OnClickLister {
        public void onClick(View v, int position);
    }

    /**
     * Called on a long press with the row's notice type and id.
     */
    public interface OnLongClickLister {
        void onLongClick(View view, int type, int id);
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {
        TextView message, title, time, detail_tv;
        LinearLayout item_view;
        TextView my_feedback_cotent;

        public DataViewHolder(View view) {
            super(view);
            message = (TextView) view.findViewById(R.id.message);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
            detail_tv = (TextView) view.findViewById(R.id.detail_tv);
            // The row root must be a LinearLayout in the layout, because onBindViewHolder gives it
            // LinearLayout.LayoutParams and listeners.
            item_view = (LinearLayout) view.findViewById(R.id.item_view);
            my_feedback_cotent = (TextView) view.findViewById(R.id.my_feedback_cotent);
        }
    }
}
