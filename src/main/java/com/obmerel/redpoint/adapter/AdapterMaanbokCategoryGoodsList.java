/*
 * Shows product search and category results as a grid of cards in a RecyclerView, one card per
 * entry in a product list that the caller passes in and that this adapter then changes in place.
 * onCreateViewHolder inflates a card and ViewHolder caches its child views; onBindViewHolder fills
 * them with the image, price, currency, coupon tags, a name with optional badge icons and a
 * promotion label, and sets a click that opens the product detail screen and logs the tap.
 * replaceAll, refresh, loadMore, addData and removeData change the shared list and then send the
 * matching RecyclerView notification, so the list and the displayed rows stay in step.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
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
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.bean.MaanbokSeacherGoodsBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MyImageSpan;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索与分类商城页面显示列表数据
 */
public class AdapterMaanbokCategoryGoodsList extends RecyclerView.Adapter<AdapterMaanbokCategoryGoodsList.ViewHolder> {

    private Context mContext;
    /**
     * The same list object the caller gave the constructor, not a copy, so every clear, add and
     * remove below is also seen by the caller.
     */
    private List<MaanbokSeacherGoodsBean.ProductsBean> mData;

    /**
     * Keeps the caller's list as is; it must not be null, because getItemCount and every bind read
     * it directly.
     */
    public AdapterMaanbokCategoryGoodsList(Context context, List<MaanbokSeacherGoodsBean.ProductsBean> mData) {
        mContext = context;
        this.mData = mData;
        LogUtils.i("TourAdapter mData= " + this.mData);
    }

    /**
     * 刷新全部数据
     *
     * @param newData 新数据
     */
    public void replaceAll(ArrayList<MaanbokSeacherGoodsBean.ProductsBean> newData) {
        // 先清空旧数据
        mData.clear();
        // 如果新数据不为空
        if (newData != null && newData.size() > 0) {
            // 就添加新数据
            mData.addAll(newData);
        }
        // 通知界面更新
        notifyDataSetChanged();
    }

    /**
     * 在指定位置添加数据
     *
     * @param position 要添加到的位置,插在它前面
     * @param data     要添加的数据
     */
    public void addData(int position, ArrayList<MaanbokSeacherGoodsBean.ProductsBean> data) {
        // 添加到集合
        mData.addAll(position, data);
        // 通知Adapter有数据插入了
        notifyItemRangeInserted(position, data.size());
    }

    /**
     * 在指定位置删除数据
     *
     * @param position 要删除哪个位置的数据
     */
    public void removeData(int position) {
        // 从集合中删除
        mData.remove(position);
        // 通知Adapter有数据删除了
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the card take its layout params from the
        // RecyclerView without being added to it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maanbok_index_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        //Glide 请求配置
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_nomal)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        String imgUrl = mData.get(position).getPimgUrl();
        // Square side for two columns: screen width minus the 30dp turned into pixels, halved. For
        // example, a 1080px screen where dp2px(30) gives 90 yields (1080 - 90) / 2 = 495px.
        int width = (getScreenWidth(mContext) - DensityUtil.dp2px(30.0F)) / 2;
        // The image's parent is taken to be a RelativeLayout, so its params are built as that
        // type, with width and height both set to the computed side.
        ViewGroup.LayoutParams imgLp = new RelativeLayout.LayoutParams(width, width);
        viewHolder.goodsImg.setLayoutParams(imgLp);
        //加载图片
        if (!ExampleUtil.isEmpty(mData.get(position).getPimgUrl())) {
            if (imgUrl.startsWith("http")) {
                imgUrl = imgUrl.replace("http://", "https://");
            }
        }
        LogUtils.e("imgUrl=" + imgUrl);
        // Glide is bound to mContext, so the load stops when that context's lifecycle ends; until
        // the image arrives the placeholder from options is shown.
        Glide.with(mContext).load(imgUrl).apply(options).into(viewHolder.goodsImg);

        viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(" viewHolder.item_ll.setOnClickListener");
                // Reads the holder's current position at click time rather than the captured bind
                // position, because later inserts or removals can shift rows without a rebind;
                // NO_POSITION means the row is being removed.
                int position = viewHolder.getAdapterPosition();
                if (mData.size() > 0 && position != RecyclerView.NO_POSITION) {
                    if (mData.get(position) != null) {
                        LogUtils.e("mData.get(i).getPid()=" + mData.get(position).getPid());
                        // The product id is turned into a String by concatenation, and the last
                        // argument is always false from this list.
                        AtyMaanbokGoodsDetail.actionStart(mContext, mData.get(position).getPid() + "", mData.get(position).getAid(), false);
                        int channelId = 666666;
                        // The city is read from the preference key "city " exactly as written; if
                        // nothing is stored, the default makes the first branch run.
                        String cityName = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
                        if (cityName.equals("澳门")) {
                            channelId = 666666;
                        } else {
                            channelId = 666001;
                        }
                        // The channel value sent with the log is 666666 for the default city and
                        // 666001 for any other city, passed as a String.
                        AppRpApplication.uploadLog("page_source", "category_list", "分类列表点击商品{" + mData.get(position).getPid() + "}", "分类列表", channelId + "");
                    }
                } else {
                    LogUtils.e("mData=" + mData);
                }
            }
        });
        //优惠券标签
        if (mData.get(position).getCouponTags() != null && mData.get(position).getCouponTags().size() > 0) {
            // A new TagAdapter is built on every bind from the product's coupon tag strings, and
            // each tag is inflated as a separate red coupon TextView.
            viewHolder.id_flowlayout.setAdapter(new TagAdapter<String>(mData.get(position).getCouponTags()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_red_coupons, viewHolder.id_flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            // Holders are recycled, so clearing the flow layout keeps tags from the product
            // previously shown in this card from appearing on one without coupons.
            viewHolder.id_flowlayout.removeAllViews();
        }

        viewHolder.tvMop.setText(mData.get(position).getPrice() + "");
        // setFlags replaces the whole paint flag set, so anti-aliasing has to be given again
        // together with the strike-through for the market price.
        viewHolder.original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // getCurrency must not be null here; any value other than "CNY", including an empty one,
        // is shown as MOP.
        if (mData.get(position).getCurrency().equals("CNY")) {
            viewHolder.tv_unit.setText("CNY");
            viewHolder.original_price_tv.setText("CNY "+mData.get(position).getMarketPrice());
        } else {
            viewHolder.tv_unit.setText("MOP");
            viewHolder.original_price_tv.setText("MOP "+mData.get(position).getMarketPrice());
        }

        viewHolder.tv_people_num.setText(mData.get(position).getBuys());
        // Picks the title badge: sell mode 2 with isNewlandgo 1 shows two icons, sell mode 2 alone
        // shows the cross-border icon, isNewlandgo 1 alone shows a self-support icon chosen by
        // currency, and anything else leaves the name plain.
        if (mData.get(position).getSellMode() == 2 && mData.get(position).getIsNewlandgo() == 1) {
            getTextView2(viewHolder.goodsName, mData.get(position).getpName(), mData.get(position).getCurrency());
        } else if (mData.get(position).getSellMode() == 2) {
            getTextView(viewHolder.goodsName, mData.get(position).getpName(), R.drawable.icon_crossborder);
        } else if (mData.get(position).getIsNewlandgo() == 1) {
            if (mData.get(position).getCurrency().equals("CNY")) {
                getTextView(viewHolder.goodsName, mData.get(position).getpName(), R.drawable.icon_self_support_cn);
            } else {
                getTextView(viewHolder.goodsName, mData.get(position).getpName(), R.drawable.icon_self_support);
            }
        } else {
            viewHolder.goodsName.setText(mData.get(position).getpName());
        }

        //促销标签类型：1 首次购买 2 新人购
        if (mData.get(position).getIsFirstPurchase() == 0) {
            if (mData.get(position).getIsSeckill() == 1) { //秒杀
                viewHolder.rl_good_status.setVisibility(View.VISIBLE);
                viewHolder.iv_good_status.setImageResource(R.drawable.icon_lightning_big_white);
                viewHolder.tv_good_status.setText(mContext.getResources().getString(R.string.second_kill));
                viewHolder.rl_good_status.setBackgroundResource(R.drawable.bg_gradient_seckill);
                viewHolder.tv_isfirst_purchase.setVisibility(View.VISIBLE);
                viewHolder.tv_isfirst_purchase.setText(mContext.getResources().getString(R.string.second_kill_price));
                viewHolder.tv_isfirst_purchase.setBackgroundResource(R.drawable.icon_gradient_seckill_gap);
            } else {
                // Hiding both views matters for recycled cards that last showed a promoted
                // product.
                viewHolder.rl_good_status.setVisibility(View.GONE);
                viewHolder.tv_isfirst_purchase.setVisibility(View.GONE);
            }
        } else {
            viewHolder.rl_good_status.setVisibility(View.VISIBLE);
            viewHolder.tv_isfirst_purchase.setVisibility(View.VISIBLE);
            if (mData.get(position).getIsFirstPurchase() == 1) {
                viewHolder.iv_good_status.setImageResource(R.drawable.icon_firstbuy);
                viewHolder.tv_good_status.setText(mContext.getResources().getString(R.string.first_buy));
                viewHolder.rl_good_status.setBackgroundResource(R.drawable.bg_gradient_firstbuy); //首购
                viewHolder.tv_isfirst_purchase.setText(mContext.getResources().getString(R.string.first_buy_price));
                viewHolder.tv_isfirst_purchase.setBackgroundResource(R.drawable.icon_gradient_firstbuy_gap);
            } else if (mData.get(position).getIsFirstPurchase() == 2) {
                viewHolder.iv_good_status.setImageResource(R.drawable.icon_newpeople);
                viewHolder.tv_good_status.setText(mContext.getResources().getString(R.string.new_people));
                viewHolder.rl_good_status.setBackgroundResource(R.drawable.bg_gradient_newpeople); //新人购
                viewHolder.tv_isfirst_purchase.setText(mContext.getResources().getString(R.string.new_people_price));
                viewHolder.tv_isfirst_purchase.setBackgroundResource(R.drawable.icon_gradient_newpeople_gap);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so a notification must follow every
        // change to it or the RecyclerView gets an inconsistent size.
        return mData.size();
    }

    /**
     * Looks up each child view once at creation so binding does not search the view tree again for
     * every recycled row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView goodsImg;
        private TextView goodsName;
        private TextView tvMop;
        private TextView tv_unit;
        private TextView original_price_tv;
        private TagFlowLayout id_flowlayout;
        private CardView item_ll;
        private TextView tv_people_num;
        private RelativeLayout rl_good_status;
        private ImageView iv_good_status;
        private TextView tv_good_status;
        private TextView tv_isfirst_purchase;



        public ViewHolder(View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.goods_img);
            goodsName = itemView.findViewById(R.id.goods_name);
            tvMop = itemView.findViewById(R.id.tv_mop);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_people_num = itemView.findViewById(R.id.tv_people_num);
            // Cast to CardView because the whole card is the click target set in onBindViewHolder.
            item_ll = (CardView) itemView.findViewById(R.id.item_ll);
            id_flowlayout = itemView.findViewById(R.id.id_flowlayout);
            original_price_tv = itemView.findViewById(R.id.original_price_tv);
            rl_good_status = itemView.findViewById(R.id.rl_good_status);
            iv_good_status = itemView.findViewById(R.id.iv_good_status);
            tv_good_status = itemView.findViewById(R.id.tv_good_status);
            tv_isfirst_purchase = itemView.findViewById(R.id.tv_isfirst_purchase);
        }
    }


    /**
     * 填写数据
     */
    public void refresh(List<MaanbokSeacherGoodsBean.ProductsBean> list) {
        // Unlike replaceAll, this has no null check, so list must be non-null or addAll fails
        // after the old items are already cleared.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void loadMore(List<MaanbokSeacherGoodsBean.ProductsBean> list) {
        // Appends to the end but calls notifyDataSetChanged rather than a range insert, so every
        // visible row is rebound.
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, not anything tied to the product, so the same product gets a
        // new id when rows before it move.
        return position;
    }

    /**
     * 商品图文混排
     *
     * @param tvProductRemark 加载图片和文字的textview
     * @param remark          需要加载的文字内容
     * @param localResId      本地图片资源Id
     */
    private void getTextView(TextView tvProductRemark, String remark, int localResId) {
        // The leading two spaces hold the badge: index 0 is covered by the image span and index 1
        // stays as the gap before the name. For example, "Tea" becomes "  Tea", drawn as icon,
        // space, Tea.
        String spaceSpan = "  ";
        String spaceSpan1 = "";
        SpannableStringBuilder builder = new SpannableStringBuilder(spaceSpan + remark);
        // Bounds are set from the drawable's minimum size, since an ImageSpan draws within
        // getBounds and a drawable with empty bounds would not appear; wrapping the int in
        // BigDecimal and calling intValue gives back the same value.
        Drawable drawable = mContext.getResources().getDrawable(localResId);
        //图片设置长宽
        drawable.setBounds(
                0, 0,                    // 裁剪起始点(绘制起点位置) left,top
                new BigDecimal(drawable.getMinimumWidth()).intValue(),
                new BigDecimal(drawable.getMinimumHeight()).intValue()); //右下角开始裁剪   right,bottom
        MyImageSpan imageText1 = new MyImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        //将第一个字符改为图片（也就是替换第一个Text)
        builder.setSpan(imageText1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Inserts an empty string, which leaves the text and spans as they were.
        builder.insert(2, spaceSpan1);
        tvProductRemark.setText(builder);
    }


    /**
     * 商品图文混排
     */
    private void getTextView2(TextView tvProductRemark, String remark, String currency) {
        // Three leading spaces hold two badges: index 0 gets the self-support icon, index 1 stays
        // a space between the icons, and index 2 gets the cross-border icon.
        String spaceSpan = "   ";
        SpannableStringBuilder builder = new SpannableStringBuilder(spaceSpan + remark);
        Drawable drawable = null;
        // The test here is the reverse of the one in onBindViewHolder: only "MOP" gets the plain
        // self-support icon, and every other currency gets the CN one.
        if (currency.equals("MOP")) {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_self_support);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_self_support_cn);
        }
        //图片设置长宽
        drawable.setBounds(
                0, 0,                    // 裁剪起始点(绘制起点位置) left,top
                new BigDecimal(drawable.getMinimumWidth()).intValue(),
                new BigDecimal(drawable.getMinimumHeight()).intValue()); //右下角开始裁剪   right,bottom


        Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.icon_crossborder);
        //图片设置长宽
        drawable1.setBounds(
                0, 0,                    // 裁剪起始点(绘制起点位置) left,top
                new BigDecimal(drawable1.getMinimumWidth()).intValue(),
                new BigDecimal(drawable1.getMinimumHeight()).intValue()); //右下角开始裁剪   right,bottom

        MyImageSpan imageText1 = new MyImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        MyImageSpan imageText2 = new MyImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
        //将第一个字符改为图片（也就是替换第一个Text)
        builder.setSpan(imageText1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //将第三个字符改为图片
        builder.setSpan(imageText2, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Adds a gap after the second icon. Because its span is exclusive at both ends, inserting
        // at 3 does not widen it; for example, "   Tea" becomes "    Tea", drawn as icon, space,
        // icon, space, space, Tea.
        builder.insert(3, " ");
        tvProductRemark.setText(builder);
    }

    /**
     * 获取屏幕的宽度px  单位：像素
     *
     * @param context 上下文
     * @return 屏幕宽px
     */
    public static int getScreenWidth(Context context) {
        // The width comes from the given context's resources, so it follows the current
        // orientation and includes no padding of the RecyclerView.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
