/*
 * Shows the user's collected shops in a recycler list, each row with its shop name and logo.
 * Tapping a row opens the shop page in a web view, and tapping cancel posts an un-collect request
 * built from the shop id, the stored city and the stored token. On success the registered listener
 * is called so the owner can react. The owner supplies the item list and replaces or extends it
 * through refresh and loadMore.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.bean.MaanbokMerchantCollectBean;
import com.obmerel.redpoint.bean.MaanbokOrderListBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MyImageSpan;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class MannbokMerchantCollectAdapter extends RecyclerView.Adapter<MannbokMerchantCollectAdapter.ViewHolder> {

    /**
     * Static, so the 500 ms window in isFastClick is shared by every instance of this adapter.
     */
    private static long lastClickTime;
    private Context mContext;
    /**
     * The caller's list, kept by reference; refresh and loadMore change it in place, and rows read
     * it by position.
     */
    private List<MaanbokMerchantCollectBean.DataBean> mItemList;

    /**
     * Must be set before a cancel request succeeds, because the success handler calls it directly.
     */
    private OnItemClickListener clickListener;  //自己定义的监听器

    // 对外公开这个方法，进行监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    /**
     * Called with no arguments, so the listener is not told which shop was removed.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }

    public MannbokMerchantCollectAdapter(Context mContext, List<MaanbokMerchantCollectBean.DataBean> mItemList) {
        this.mContext = mContext;
        this.mItemList = mItemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maanbok_merchant_collect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.item_parent_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is the web base URL plus the shop path, e.g. shopId 15 gives
                // <base>pages/shop/shop?id=15, using the position captured when the row was bound.
                AtyWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl() + "pages/shop/shop?id=" + mItemList.get(position).getShopId(), "", null);

            }
        });
        viewHolder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the collection by the shopId of the bound position.
                cancelCollection(mItemList.get(position).getShopId());
            }
        });

        // Sets the shop name on every bind, so a recycled row always shows the current shop.
        viewHolder.goods_name.setText(mItemList.get(position).getShopName());
        // Shows the placeholder while loading and caches both source and transformed images on
        // disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_nomal)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        String imgUrl = mItemList.get(position).getLogoUrl();

        // Glide only runs for a non-empty logo; an empty logo clears the recycled view and
        // shows the placeholder.
        if (!ExampleUtil.isEmpty(mItemList.get(position).getLogoUrl())) {
            Glide.with(mContext).load(imgUrl).apply(options).into(viewHolder.img_goods);
        } else {
            Glide.with(mContext).clear(viewHolder.img_goods);
            viewHolder.img_goods.setImageResource(R.drawable.icon_occupation_nomal);
        }

        LogUtils.e("imgUrl=" + imgUrl);
        viewHolder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCollection(mItemList.get(position).getShopId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so it changes whenever refresh or loadMore edits
        // that list.
        return mItemList.size();
    }


    /**
     * 刷新数据
     *
     * @param list
     */
    public void refresh(List<MaanbokMerchantCollectBean.DataBean> list) {
        // Clears and then refills the same list object, so the adapter keeps its reference;
        // passing the adapter's own list would leave it empty.
        mItemList.clear();
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     *
     * @param list
     */
    public void loadMore(List<MaanbokMerchantCollectBean.DataBean> list) {
        // Appends after the existing rows without dropping duplicates, then rebinds every row.
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Finds the four child views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_cancel;
        private LinearLayout item_parent_ll;
        private TextView goods_name;
        private ImageView img_goods;

        public ViewHolder(View view) {
            super(view);
            item_parent_ll = (LinearLayout) view.findViewById(R.id.item_parent_ll);
            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            goods_name = (TextView) view.findViewById(R.id.goods_name);
            img_goods = (ImageView) view.findViewById(R.id.img_goods);
        }

    }

    /**
     * Returns true within 500 ms of the last accepted call without moving that time forward; calls
     * at 1000, 1300 and 1600 ms give false, true, false.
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
     * 取消收藏店铺
     */
    private void cancelCollection(int id) {
        // The stored city, which defaults to 澳门, selects the channel id: 666666 when it equals 澳门
        // and 666001 for anything else.
        String cityName = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        int channelId = 666666;
        if (cityName.equals("澳门")) {
            channelId = 666666;
        } else {
            channelId = 666001;
        }
        HBaseRequestParams params = new HBaseRequestParams(1);
        // Unlike the goods request, sId, collectType and type are unquoted numbers and pId is an
        // empty string, e.g. shop 15 gives {"sId":15,"collectType":2,"type":2,"pId":""}.
        String json = "{\"sId\":" + id + ",\"collectType\":2,\"type\":2,\"pId\":\"\"}";
        // If no token is stored it defaults to empty, and the request is still sent with an empty
        // token.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // Only the JSON is URL-encoded, and the token is appended as stored; the path is
            // api/member/{channel}/collect under the service base URL.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channelId + "/collect?version=1.0.0&param=" + URLEncoder.encode(json, "UTF-8") + "&token=" + token, params, new MannbokResponseHandler<MaanbokOrderListBean>(MaanbokOrderListBean.class) {
                @Override
                public void onSuccess(MaanbokOrderListBean result) {
                    LogUtils.e("onSuccess,MaanbokOrderListBean=" + result);
                    // On success the adapter only notifies the listener; it never removes the row
                    // itself.
                    clickListener.onItemClick();
                }

                @Override
                public void onFailure(int i, String result) {
                    // A failure is only logged, and the list is left unchanged.
                    LogUtils.e("onSuccess,result=" + result);
                }

            }, "");

        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8, so this is not expected to run; if it did, no request would
            // be sent.
            e.printStackTrace();
        }
    }

    /**
     * Puts the cross-border badge over index 0 of a two-space prefix, with the second space as a
     * gap; the bounds are the drawable's minimum size, which is 0 when it has no intrinsic size.
     */
    private void getTextView(TextView tvProductRemark, String remark) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("  " + remark);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_crossborder);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 注意：new MyImageSpan替换ImageSpan
        ssb.setSpan(new MyImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.insert(2, "");
        tvProductRemark.setText(ssb);
    }

}
