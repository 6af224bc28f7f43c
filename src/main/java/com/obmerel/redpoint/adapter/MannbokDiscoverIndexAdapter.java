/*
 * Fills discover cards in a RecyclerView. Each row is inflated from item_maanbok_discover_index.
 * Its image is sized to a square of half the screen width less a margin, then loaded through
 * Glide. Tapping the image or the text opens AtyMaanbokDisCoverDetail. The row count is fixed at
 * ten, so binding never reads mItemList; refresh and loadMore only change that list and request a
 * full rebind. A private helper posts an order update to the remote service and, on a success
 * code, broadcasts FreshOrderStatusEvent values through EventBus.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokDisCoverDetail;
import com.obmerel.redpoint.bean.MaanbokOrderListBean;
import com.obmerel.redpoint.bean.event.FreshOrderStatusEvent;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chb.http.TextHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MannbokDiscoverIndexAdapter extends RecyclerView.Adapter<MannbokDiscoverIndexAdapter.ViewHolder> {

    /**
     * Context used for Glide, for the display metrics in getScreenWidth and for starting the
     * detail screen; it is held for the adapter's lifetime.
     */
    private Context mContext;
    /**
     * Held by reference, so refresh and loadMore change the caller's list in place as well.
     */
    private List<MaanbokOrderListBean.OrderListBean> mItemList;
    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MannbokDiscoverIndexAdapter(Context context, List<MaanbokOrderListBean.OrderListBean> list) {
        mContext = context;
        mItemList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maanbok_discover_index, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The placeholder shows until the load finishes; DiskCacheStrategy.ALL keeps both the
        // source and the transformed image in the disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_nomal)//加载成功之前占位图
                .diskCacheStrategy(DiskCacheStrategy.ALL);//使用Glide缓存使用策略
        // Side of the square image: screen pixels minus a 30dp margin, halved with integer
        // division. For example, a 1080px screen where dp2px(30) gives 90 yields (1080-90)/2 =
        // 495.
        int w = (getScreenWidth(mContext)-DensityUtil.dp2px(30))/2;
        // Fresh w-by-w params replace whatever the layout file set, so size, margin and position
        // rules from XML no longer apply to img_discover.
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(w,w);
        viewHolder.img_discover.setLayoutParams(imgParams);
        // The same image address is loaded at every position, whatever the list holds.
        Glide.with(mContext)
                .load("https://img.shop.example/666666/pimg/1992/2064/s1_600_600.jpg")
                .apply(options)
                .into(viewHolder.img_discover);

        // Text and image taps open the same detail screen with the same fixed arguments,
        // regardless of position.
        viewHolder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtyMaanbokDisCoverDetail.actionStart(mContext,"10",0,false);
            }
        });
        viewHolder.img_discover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtyMaanbokDisCoverDetail.actionStart(mContext,"10",0,false);
            }
        });
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    public void refresh(List<MaanbokOrderListBean.OrderListBean> list) {
        // Clearing and then adding keeps the instance the adapter holds; passing mItemList itself
        // would empty it before the copy, leaving nothing.
        mItemList.clear();
        mItemList.addAll(list);
        // Full rebind, because changes are not tracked per row.
        notifyDataSetChanged();
    }

    public void loadMore(List<MaanbokOrderListBean.OrderListBean> list) {
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Ten rows regardless of mItemList's size, so onBindViewHolder runs for positions 0 to 9
        // only.
        return 10;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index, boolean isFocus);
    }

    /**
     * Parses data as epoch milliseconds and formats it with the long or short DateUtils pattern
     * chosen by isYear. A null or non-numeric string throws inside the try, the trace is printed,
     * and the empty string is returned.
     */
    private String changeTime(String data, boolean isYear) {
        String time = "";
        try {
            if (isYear) {
                time = DateUtils.format(new Date(Long.valueOf(data)), DateUtils.FORMAT_LONG3);
            } else {
                time = DateUtils.format(new Date(Long.valueOf(data)), DateUtils.FORMAT_SHORT);
            }
            Logs.e("交接班:", "time！！！！！！！！！" + time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Static, so one timestamp is shared by every instance of this adapter class.
     */
    private static long lastClickTime;

    /**
     * Returns true when called within 500 ms of the last accepted call. A true result leaves
     * lastClickTime unchanged, so the window counts from the last accepted click. For example,
     * calls at 1000, 1300 and 1600 ms return false, true, false.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * True only when weight is numerically greater than one; compareTo ignores scale, so "1.00"
     * gives false and "1.01" gives true. A null or non-numeric weight throws from the BigDecimal
     * constructor, and nothing here catches it.
     */
    private boolean isOverOnew(String weight) {
        boolean isOver = false;
        BigDecimal number = new BigDecimal(weight);
        BigDecimal one = new BigDecimal("1");
        int result = number.compareTo(one);
        if (result > 0) {
            isOver = true;
        }

        return isOver;
    }

    /**
     * Posts an update to the member order endpoint for orderType, with the body and stored token
     * in the query string, then reports the outcome through toasts and EventBus.
     */
    private void cancelOrder(String orderId, String orderInc, int btnType, int orderType) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        // Built by concatenation, with orderInc inserted unquoted, so it must already be a valid
        // JSON number. For example, orderInc "42" and btnType 3 give
        // {"oId":42,"type":3,"masterId":-1,"combination":"0"}.
        String orderBody = "{\"oId\":" + orderInc + ",\"type\":" + btnType + ",\"masterId\":" + "-1" + ",\"combination\":\"" + "0" + "\"}";
        String sit = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "SIT", "false");
        String uat = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "UAT", "false");
        String prod = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PROD", "false");
        // Falls back to an empty token when none is stored, leaving "token=" with no value.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // The body is URL-encoded as UTF-8 so its braces, quotes and colons survive in the
            // query string; the token is appended as stored.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + orderType + "/updateOrder?version=1.0.0&param=" + URLEncoder.encode(orderBody, "UTF-8") + "&token=" + token, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Headers headers, String responseString, Throwable throwable) {
                    // Shows the raw response text when the request fails.
                    ToastUtils.showShortToast(responseString);
                }

                @Override
                public void onSuccess(final int statusCode, Headers headers, String responseString) {
                    LogUtils.e("onSuccess,cationOrder=" + responseString);
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        // getString throws JSONException if either key is absent, which skips
                        // every toast and event below.
                        String errorCode = jsonObject.getString("errorCode");
                        String errorMessage = jsonObject.getString("errorMessage");
                        // Only "000" counts as success; any other code shows errorMessage instead.
                        if (errorCode.equals("000")) {
                            if (jsonObject.has("msg")) {
                                ToastUtils.showShortToast(jsonObject.getString("msg"));
                            }
                            // The button type picks which status lists to refresh. Types 1 and 11
                            // post the empty key and "0"; type 3 posts the empty key, "1" and "2";
                            // any other type posts nothing.
                            switch (btnType) {
                                case 1:
                                case 11:
                                    EventBus.getDefault().post(new FreshOrderStatusEvent(""));
                                    EventBus.getDefault().post(new FreshOrderStatusEvent("0"));
                                    break;
                                case 3:
                                    EventBus.getDefault().post(new FreshOrderStatusEvent(""));
                                    EventBus.getDefault().post(new FreshOrderStatusEvent("1"));
                                    EventBus.getDefault().post(new FreshOrderStatusEvent("2"));
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            ToastUtils.showShortToast(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            // Reached only if UTF-8 were unsupported, which every Java platform supports; in that
            // case no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Width in pixels from the display metrics of the given context's resources.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Resolves each child view once, when the row is inflated, so binding does not search the view
     * tree again; an id missing from the layout leaves its field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CardView item_ll;
        private ImageView img_discover;
        private ImageView iv_is_video;
        private ImageView iv_is_like;
        private TextView tv_content;
        private TextView tv_likes_num;
        private ImageView tv_people_head;
        private TextView tv_person_name;

        public ViewHolder(View view) {
            super(view);
            item_ll = (CardView) view.findViewById(R.id.item_ll);
            img_discover = (ImageView) view.findViewById(R.id.img_discover);
            iv_is_video = (ImageView) view.findViewById(R.id.iv_is_video);
            iv_is_like = (ImageView) view.findViewById(R.id.iv_is_like);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_likes_num = (TextView) view.findViewById(R.id.tv_likes_num);
            tv_people_head = (ImageView) view.findViewById(R.id.tv_people_head);
            tv_person_name = (TextView) view.findViewById(R.id.tv_person_name);
        }
    }
}
