/*
 * Binds notification items into cards of a RecyclerView and sends taps on them to the matching
 * screen. onBindViewHolder fills in the title, the content and a relative time from getMyData,
 * gives the last card wider margins, and installs listeners that look up the item again by its
 * bound position when they fire. A tap switches on the item's type. For a type 2 shop order it
 * first fetches the mall order state, then opens the order completion screen from the response.
 * The list given to the constructor is the one that refresh and loadMore change in place, so a
 * caller holding it sees those changes.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import java.util.Date;
import java.util.List;

public class AdapterNoticeDetail extends BaseRecyclerViewAdapter<NoticeBean.DataBeanX.DataBean, AdapterNoticeDetail.DataViewHolder> {

    /**
     * Used both to start activities from the click handler and to read the date strings in
     * getMyData.
     */
    private   Context context;
    private OnLongClickLister onLongClickLister;
    private   OnClickLister onClickListener;
    /**
     * The same list object handed to the base adapter; getList and the last-card check in
     * onBindViewHolder read it directly.
     */
    private List<NoticeBean.DataBeanX.DataBean> list;

    public AdapterNoticeDetail(Context context, List<NoticeBean.DataBeanX.DataBean> data) {
        super(context, data, R.layout.item_notice_detail);
        this.context=context;
        this.list=data;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the notice type, the same value the click switch uses, as the view type, so
        // RecyclerView only reuses a holder between items of equal type.
        return getList().get(position).getType();
    }

    @Override
    protected DataViewHolder createVH(View view) {
        return new DataViewHolder(view);
    }
    //设置长按监听
    public void setOnLongClickLister(OnLongClickLister onLongClickLister) {
        this.onLongClickLister = onLongClickLister;
    }

    //长按监听
    public interface OnLongClickLister {
        /**
         * Receives the pressed item's type and id.
         */
        void onLongClick(View view, int type, int id);
    }

    //点击监听
    public interface OnClickLister{
         void onClick(View view,int type);
    }

    public void setOnClickListener(OnClickLister onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Replaces the contents in place; a null argument leaves the adapter unchanged, and
     * notifyDataSetChanged redraws every row.
     */
    public void refresh(List<NoticeBean.DataBeanX.DataBean> listBeans){
        if(listBeans!=null){
        list.clear();
        list.addAll(listBeans);
        notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current last item and notifies only that range; for example, 10 rows plus
     * 5 new ones are inserted at positions 10 to 14. listBeans must not be null, since addAll and
     * size are called on it.
     */
    public void  loadMore(List<NoticeBean.DataBeanX.DataBean> listBeans){
        int i = list.size();
        list.addAll(i,listBeans);
        notifyItemRangeInserted(i, listBeans.size());
    }
    @Override
    public void onBindViewHolder(final DataViewHolder holder, final int position) {

        // A row whose item is null is left unbound.
        if(getItemByPosition(position)==null) return;
        holder.title.setText(getItemByPosition(position).getTitle());
        // createTime is turned into a string here and parsed back in getMyData as epoch
        // milliseconds.
        holder.time.setText(getMyData(context,getItemByPosition(position).getCreateTime()+""));
        holder.message.setText(getItemByPosition(position).getContent());
         // The last card gets 15 dp on all four sides. Other rows restore the params captured when
         // the holder was built, which matters because a recycled holder may last have shown the
         // final row.
         if(position==list.size()-1){
             LogUtils.e("="+position);
             LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
             linearParams.setMargins(DensityUtil.dp2px(15),DensityUtil.dp2px(15),DensityUtil.dp2px(15),DensityUtil.dp2px(15));
             holder.cardView.setLayoutParams(linearParams);

         } else {
             holder.cardView.setLayoutParams(holder.defaultParams);
         }



        // Both listeners capture position at bind time and look the item up when they fire, so
        // they act on whatever item sits at that index then.
        holder.item_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (onLongClickLister != null) {
                    onLongClickLister.onLongClick(v, getItemByPosition(position).getType(),getItemByPosition(position).getId());
                    LogUtils.e("onLongClick position="+position);
                }
                // Returning true consumes the long press, so releasing the press does not
                // run the click listener below.
                return true;
            }
        });
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LogUtils.e("bean.getType()="+getItemByPosition(position).getType());

                // A type with no case does nothing on click.
                switch (getItemByPosition(position).getType()){

                    case 1: //交易通知
                        //打开详情页面
                        AtyTradeDetail.actionStart(context,getItemByPosition(position).getOrderId());

                        break;
                    case 2: //红点变动
                        LogUtils.e("紅點變動");
                        LogUtils.e("bean="+getItemByPosition(position).toString());
                        // A shop order takes this path even when a trade id or order id is also
                        // set.
                        if(getItemByPosition(position).getIsShopOrder()==1){


                            // The request is asynchronous. The return after subscribe skips the
                            // trade-id and order-id checks, and the screen opens only when the
                            // response arrives; a null response opens nothing.
                            ObmerelApi.doGetMallOrderState(getItemByPosition(position).getOrderId()).subscribe(new ApiLoadingSubscriber<MallOrderListBean>() {
                                @Override
                                protected void onApiRequestSuccess(MallOrderListBean response, String msg) {
                                    if (response != null) {
                                        List<ShopCartListBean> list = response.getArriveOrders();
                                        // Marks every goods order of every arrived order as
                                        // selected.
                                        for (int i = 0; i < list.size(); i++) {
                                            for (int j = 0; j < list.get(i).getOrder().getGoodsOrders().size(); j++) {
                                                list.get(i).getOrder().getGoodsOrders().get(j).setSelected(true);
                                            }
                                        }

                                       // The reward is the sum of the two bonus fields, for
                                       // example 3 plus 2 gives 5, and is passed unchanged to both
                                       // calls below.
                                       int  reward= response.getRandomReward()+response.getUserGetPred();
                                        // The two calls differ only in the boolean argument: trade
                                        // state 5 passes false and any other state passes true.
                                        if(response.getTradeState()==5){
                                            LogUtils.e("reward="+reward);
                                            AtyCompleteOrderDetail.actionStart(context, null, response.getMemberPrice(), response.getOnlinePay(),
                                                    response.getPredPay(), response.getOrderId(), response.getCreateTime(), false,
                                                    response.getPayType(), reward , response.getSubType(), response.getTradeState());
                                        }else {
                                            LogUtils.e("reward="+reward);
                                            AtyCompleteOrderDetail.actionStart(context, null, response.getMemberPrice(), response.getOnlinePay(),
                                                    response.getPredPay(), response.getOrderId(), response.getCreateTime(), true,
                                                    response.getPayType(), reward , response.getSubType(), response.getTradeState());
                                        }

                                    }
                                }
                                @Override
                                protected void onApiRequestFailure(String message) {
                                    // On failure, the message from the request is shown as a short
                                    // toast and no screen opens.
                                    ToastUtils.showShortToast(message);
                                }
                            });
                            return;
                        }
                        // A nonzero trade id wins and opens the friend change detail with the id
                        // and type as extras. Otherwise a non-empty order id opens the trade
                        // detail, and with neither nothing opens.
                        if(getItemByPosition(position).getTradeId()!=0){
                            Intent goIntent = new Intent(context, AtyFriendChangeDetail.class);
                            goIntent.putExtra("KEY_ID", getItemByPosition(position).getTradeId());
                            goIntent.putExtra("KEY_TYPE", getItemByPosition(position).getType());
                            context.startActivity(goIntent);
                            LogUtils.e("去到账单");
                            return;
                        }else{
                            if( !ExampleUtil.isEmpty(getItemByPosition(position).getOrderId())){
                                AtyTradeDetail.actionStart(context,getItemByPosition(position).getOrderId());
                                LogUtils.e("去到交易详情");
                            }
                        }

                        break;
                    case 3: //打开优惠券

                        RedPointLijuanList.actionStart(context);
                        break;
                    case 4:
                        AtyLijuanList.actionStart(context,"MAIN");
                        break;



                    // Types 0 and 5 share the web page path and need a non-empty URL; the item's
                    // title is passed along with it.
                    case 0://打开网页
                    case 5:
                        if( !ExampleUtil.isEmpty(getItemByPosition(position).getUrl())){
                            AtyWebview.actionStart(
                                    context, getItemByPosition(position).getUrl(),
                                    getItemByPosition(position).getTitle(),null);
                        }

                        break;
                }
            }
        });
    }
    /**
     * Hands out the live list, so changes made through it bypass the notify calls.
     */
    public List<NoticeBean.DataBeanX.DataBean> getList() {
        return list;
    }

    /**
     * Caches the row's views once per inflated row so binding does no lookups.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {
          TextView
                message,title,time,detail_tv;
          CardView cardView;
          ViewGroup.LayoutParams defaultParams;
          RelativeLayout item_view;
        public DataViewHolder(View itemView) {
            super(itemView);
            message=itemView.findViewById(R.id.message); //内容
            title=itemView.findViewById(R.id.title);//标题
            time=itemView.findViewById(R.id.time);
            detail_tv=itemView.findViewById(R.id.detail_tv);
            cardView=itemView.findViewById(R.id.card_view);
            // Captured once from the inflated layout so that onBindViewHolder can put non-last
            // cards back to their original margins.
            defaultParams=cardView.getLayoutParams();
            item_view=itemView.findViewById(R.id.item_view);

        }
    }

    /**
     * Turns an epoch-millisecond string into a short label relative to the device's current time.
     * Both instants are formatted with this pattern in the default time zone, and their fields are
     * cut out at fixed offsets: year 0-4, month 5-7, day 8-10, hour 11-13, minute 14-16. time must
     * be a decimal number, or Long.parseLong throws.
     */
    public String getMyData(Context mActvity, String time) {

        SimpleDateFormat simpleDateFormat;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        long timeStamp = Long.parseLong(time);
        Date d1 = new Date(timeStamp);
        Date d2 = new Date(System.currentTimeMillis());

        String format = simpleDateFormat.format(d1);
        int year1 = Integer.parseInt(format.substring(0, 4));
        int month1 = Integer.parseInt(format.substring(5, 7));
        int day1 = Integer.parseInt(format.substring(8, 10));
        int hour1 = Integer.parseInt(format.substring(11, 13));
        int min1 = Integer.parseInt(format.substring(14, 16));

        String format2 = simpleDateFormat.format(d2);

        int year2 = Integer.parseInt(format2.substring(0, 4));
        int month2 = Integer.parseInt(format2.substring(5, 7));
        int day2 = Integer.parseInt(format2.substring(8, 10));
        int hour2 = Integer.parseInt(format2.substring(11, 13));
        int min2 = Integer.parseInt(format2.substring(14, 16));

        // The first greater-than test that holds picks the format. A stamp from an earlier year
        // shows the full date, and one from an earlier month shows month, day and time. These
        // checks run in order, so the month test is reached only when the year test fails.
        if (year2 > year1) {
            LogUtils.e("year2 > year1");
            return year1 + "-" + format.substring(5, 7) + "-" + format.substring(8, 10) + " " + format.substring(11, 13) + ":" + format.substring(14, 16);
        } else if (month2 > month1) {

            return format.substring(5, 7) + "-" + format.substring(8, 10) + " " + format.substring(11, 13) + ":" + format.substring(14, 16);
        } else if (day2 > day1) {
            LogUtils.e("day2 > day1");

            // Example: a stamp on day 14 at 09:30, checked on day 15 of the same year and month,
            // gives days 1 and so the yesterday string plus 09:30. Two or more days show month,
            // day and time.
            int days = day2 - day1;
            if (days > 2) {
                return format.substring(5, 7) + "-" + format.substring(8, 10) + " " + format.substring(11, 13) + ":" + format.substring(14, 16);
            } else if (days == 2) {
                return format.substring(5, 7) + "-" + format.substring(8, 10) + " " + format.substring(11, 13) + ":" + format.substring(14, 16);
            } else if (days == 1) {

                return mActvity.getResources().getString(R.string.date_yesterday) + " " + format.substring(11, 13) + ":" + format.substring(14, 16);
            } else {
                return format.substring(5, 7) + "-" + format.substring(8, 10) + " " + format.substring(11, 13) + ":" + format.substring(14, 16);
            }


        } else {
            LogUtils.e("今天");

            // A stamp on the same year, month and day, or any stamp that passed none of the tests
            // above, gets the today string with its hour and minute.
            return mActvity.getResources().getString(R.string.date_toady) + " " + format.substring(11, 13) + ":" + format.substring(14, 16);

        }

    }
}
