/*
 * Shows the user's collected goods in a recycler list and lets them open or remove each one.
 * onBindViewHolder loads the picture with Glide, formats the member and market prices to two
 * decimals with a currency label, shows the off-sale overlay, and puts zero, one or two badge
 * images before the name through getTextView or getTextView2. Tapping a row opens the goods detail
 * screen. Tapping cancel posts an un-collect request through cancelCollection, and its success
 * callback calls the registered listener. The owner supplies the item list and replaces or extends
 * it through refresh and loadMore.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.bean.MaanbokGoodCollectBean;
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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.List;

public class MannbokGoodCollectAdapter extends RecyclerView.Adapter<MannbokGoodCollectAdapter.ViewHolder> {

    /**
     * Time in milliseconds of the last click that isFastClick accepted; it is static, so every
     * instance of this adapter shares the same 500 ms window.
     */
    private static long lastClickTime;
    private Context mContext;
    /**
     * The caller's list, kept by reference: refresh and loadMore change it in place, and each
     * bound row reads from it by position.
     */
    private List<MaanbokGoodCollectBean.CollectsBean> mItemList;

    /**
     * Must be set through setOnItemClickListener before any cancel request succeeds, because the
     * success handler calls it directly.
     */
    private OnItemClickListener clickListener;  //自己定义的监听器

    // 对外公开这个方法，进行监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.clickListener = onItemClickListener;
    }

    /**
     * Called with no arguments, so the listener learns that an item was un-collected but not which
     * one.
     */
    public interface OnItemClickListener{
        void onItemClick();
    }


    public MannbokGoodCollectAdapter(Context mContext, List<MaanbokGoodCollectBean.CollectsBean> mItemList) {
        this.mContext = mContext;
        this.mItemList = mItemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the layout params resolve, but not attached, because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maanbok_goods_collect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Built again on every bind: it shows the placeholder while loading and caches both the
        // source and the transformed image on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_nomal)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        String imgUrl = mItemList.get(position).getImgUrl();
        if (!ExampleUtil.isEmpty(mItemList.get(position).getImgUrl())) {
            if (imgUrl.startsWith("http")) {
                imgUrl = imgUrl.replace("http://", "https://");
            }
        }
        LogUtils.e("imgUrl=" + imgUrl);
        Glide.with(mContext).load(imgUrl).apply(options).into(viewHolder.img_goods);

        viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtils.e(" viewHolder.item_ll.setOnClickListener");
                // Opens the detail screen for the entry at the position captured at bind time,
                // passing its pId as a string, its aid and false; with an empty list the tap only
                // logs the list.
                if (mItemList.size() > 0) {
                    if (mItemList.get(position) != null) {


                        AtyMaanbokGoodsDetail.actionStart(mContext, mItemList.get(position).getPId() + "", mItemList.get(position).getAid(), false);
                    }
                } else {
                    LogUtils.e("mData=" + mItemList.toString());
                }

            }
        });
        // The price becomes a BigDecimal rounded half-up to two places, e.g. 8 shows as 8.00 and
        // 3.456 as 3.46.
        viewHolder.merber_price_tv.setText(new BigDecimal(mItemList.get(position).getPPrice()).setScale(2, RoundingMode.HALF_UP).toString());
        // setFlags replaces every flag on the paint with strike-through and anti-alias, so the
        // market price is always drawn crossed out.
        viewHolder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Only a currency exactly equal to "CNY" gets the CNY label; any other value, lowercase
        // "cny" included, shows MOP for both the unit and the market price.
        if (mItemList.get(position).getCurrency().equals("CNY")) {
            viewHolder.tv_unit.setText("CNY");
            viewHolder.tv_original_price.setText("CNY " + new BigDecimal(mItemList.get(position).getMarketPrice()).setScale(2, RoundingMode.HALF_UP).toString());

        } else {
            viewHolder.tv_unit.setText("MOP");
            viewHolder.tv_original_price.setText("MOP " + new BigDecimal(mItemList.get(position).getMarketPrice()).setScale(2, RoundingMode.HALF_UP).toString());

        }
        // An onSale of 0 shows the off-sale overlay, and any other value hides it; both branches
        // set visibility, so a recycled row never keeps the previous row's state.
        if (mItemList.get(position).getOnSale() == 0) {
            viewHolder.rl_off_sel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_off_sel.setVisibility(View.GONE);
        }
        /*
         *商品类型：2=跨境
         * */
        if (mItemList.get(position).getSellMode() == 2 && mItemList.get(position).getIsNewlandgo() == 1) {//显示两个角标：自营 + 跨境

                // This case is tested first because a row with sellMode 2 and isNewlandgo 1 would
                // otherwise match only the cross-border branch and lose its self-support badge.
                getTextView2(viewHolder.goods_name, mItemList.get(position).getPName(), mItemList.get(position).getCurrency());

        } else if (mItemList.get(position).getSellMode() == 2) {
            //跨境
            getTextView(viewHolder.goods_name, mItemList.get(position).getPName(), R.drawable.icon_crossborder);
        } else if (mItemList.get(position).getIsNewlandgo() == 1) {
            // Self-support badge on its own; the _cn icon is used only when the currency is
            // exactly "CNY".
            if (mItemList.get(position).getCurrency().equals("CNY")) {
                getTextView(viewHolder.goods_name, mItemList.get(position).getPName(), R.drawable.icon_self_support_cn);
            } else {
                getTextView(viewHolder.goods_name, mItemList.get(position).getPName(), R.drawable.icon_self_support);
            }
        } else {
            // No badge: setting a plain String also drops any badge spans left over from a
            // recycled row.
            viewHolder.goods_name.setText(mItemList.get(position).getPName());
        }
        viewHolder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the collection by the pId of the position captured when the row was
                // bound.
                cancelCollection(mItemList.get(position).getPId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }


    /**
     * 刷新数据
     *
     * @param list
     */
    public void refresh(List<MaanbokGoodCollectBean.CollectsBean> list) {
        // Clears and then refills the same list object, so the adapter keeps its reference;
        // passing the adapter's own list here would leave it empty.
        mItemList.clear();
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     *
     * @param list
     */
    public void loadMore(List<MaanbokGoodCollectBean.CollectsBean> list) {
        // Appends after the existing items without dropping duplicates, then rebinds every row.
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_cancel;
        private RelativeLayout rl_off_sel;

        private TextView goods_name;
        private TextView merber_price_tv;
        private TextView tv_original_price;
        private ImageView img_goods;
        private RelativeLayout item_ll;
        private TextView tv_unit;

        public ViewHolder(View view) {
            super(view);

            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            rl_off_sel = (RelativeLayout) view.findViewById(R.id.rl_off_sel);
            goods_name = (TextView) view.findViewById(R.id.goods_name);
            merber_price_tv = (TextView) view.findViewById(R.id.merber_price_tv);
            tv_original_price = (TextView) view.findViewById(R.id.tv_original_price);
            img_goods = (ImageView) view.findViewById(R.id.img_goods);
            item_ll = (RelativeLayout) view.findViewById(R.id.item_ll);
            tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        }

    }

    /**
     * Returns true when called less than 500 ms after the last accepted call, and does not move
     * that time forward; otherwise it records now and returns false. Calls at 1000, 1300 and 1600
     * ms give false, true, false, because 1600 is measured from 1000.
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
     * 取消收藏商品
     */
    private void cancelCollection(int id) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        // The JSON is built by hand with every value quoted, e.g. pId 42 gives
        // {"collectType":"2","type":"1","pId":"42"}.
        String json = "{\"collectType\":\"2\",\"type\":\"1\",\"pId\":\"" + id + "\"}";
        // The stored city, which defaults to 澳门, selects the channel id in the path: 666666 when
        // it equals 澳门 and 666001 for any other value.
        String cityName = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        int channelId = 666666;
        if (cityName.equals("澳门")) {
            channelId = 666666;
        } else {
            channelId = 666001;
        }
        // If no token is stored it defaults to empty, and the request is still sent with an empty
        // token parameter.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // Only the JSON is URL-encoded, and the token is appended as stored; the request goes
            // to the service base URL plus api/member/{channel}/collect, with version, param and
            // token in the query.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channelId + "/collect?version=1.0.0&param=" + URLEncoder.encode(json, "UTF-8") + "&token=" + token, params, new MannbokResponseHandler<MaanbokOrderListBean>(MaanbokOrderListBean.class) {
                @Override
                public void onSuccess(MaanbokOrderListBean result) {
                    LogUtils.e("onSuccess,MaanbokOrderListBean=" + result);
                    // On success the adapter only notifies the listener; it never removes the row
                    // from mItemList itself.
                    clickListener.onItemClick();
                }

                @Override
                public void onFailure(int i, String result) {
                    // A failure is only logged, and the list and rows stay as they were.
                    LogUtils.e("onSuccess,result=" + result);
                }

            }, "");

        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8, so this catch is not expected to run; if it did, no request
            // would be sent.
            e.printStackTrace();
        }
    }

    /**
     * This prepends one badge. "Tea" becomes "  Tea", with the image over index 0 and the second
     * space as a gap.
     */
    private void getTextView(TextView tvProductRemark, String remark, int img) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("  " + remark);
        Drawable drawable = mContext.getResources().getDrawable(img);
        // getMinimumWidth and getMinimumHeight return the intrinsic size, or 0 when the drawable
        // has none, so the badge is drawn at that size; the BigDecimal round trip leaves the int
        // unchanged.
        drawable.setBounds(0, 0, new BigDecimal(drawable.getMinimumWidth()).intValue(), new BigDecimal(drawable.getMinimumHeight()).intValue());
        // 注意：new MyImageSpan替换ImageSpan
        ssb.setSpan(new MyImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.insert(2, "");
        tvProductRemark.setText(ssb);
    }

    /**
     * 两个标签
     *
     * @param tvProductRemark
     * @param remark
     * @param currency
     */
    private void getTextView2(TextView tvProductRemark, String remark, String currency) {
        // Three leading spaces: index 0 carries the self-support badge, index 2 the cross-border
        // badge, and index 1 stays a plain space between them.
        SpannableStringBuilder ssb = new SpannableStringBuilder("   " + remark);
        Drawable drawable;
        Drawable drawable2;
        // This test is for "MOP": any other currency, not only CNY, gets the icon_self_support_cn
        // badge.
        if (currency.equals("MOP")) {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_self_support);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_self_support_cn);
        }
        drawable.setBounds(0, 0, new BigDecimal(drawable.getMinimumWidth()).intValue(), new BigDecimal(drawable.getMinimumHeight()).intValue());
        drawable2 = mContext.getResources().getDrawable(R.drawable.icon_crossborder);
        drawable2.setBounds(0, 0, new BigDecimal(drawable2.getMinimumWidth()).intValue(), new BigDecimal(drawable2.getMinimumHeight()).intValue());
        // 注意：new MyImageSpan替换ImageSpan
        MyImageSpan span = new MyImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        MyImageSpan span2 = new MyImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
        ssb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(span2, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Inserting at index 3 adds a gap after the second badge, so "Tea" starts at index 4; both
        // spans are exclusive at their ends, so neither one grows over the new space.
        ssb.insert(3, " ");
        tvProductRemark.setText(ssb);
    }

}
