/*
 * Fills a RecyclerView with product rows, each showing a square image, coupon tags, a price in CNY
 * or MOP, a name with optional icon badges, and a first-buy, new-people or seckill banner. The
 * adapter keeps the caller's list by reference. replaceAll, addData, removeData, refresh and
 * loadMore change that same list and then notify the RecyclerView. onBindViewHolder reads the bean
 * at the bound position and picks badges from sellMode, isNewlandgo and currency, handing the name
 * to getTextView or getTextView2, which draw icons as spans over leading spaces. Tapping a row
 * opens the goods detail screen for that row's pid.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.bean.FootPrintListBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MyImageSpan;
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

public class AdapterMaanbokFootprintList extends RecyclerView.Adapter<AdapterMaanbokFootprintList.ViewHolder> {
    private Context mContext;
    /**
     * The constructor stores the caller's list itself, so that list must be mutable, because every
     * mutator below calls clear or add on it.
     */
    private List<FootPrintListBean.FootprintsBean> mData;

    public AdapterMaanbokFootprintList(Context mContext, List<FootPrintListBean.FootprintsBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        LogUtils.i("TourAdapter mData= " + this.mData);
    }

    /**
     * Clears the list, copies in the argument only when it is non-null and non-empty, and redraws
     * every row. A null or empty argument leaves the adapter with no rows.
     */
    public void replaceAll(ArrayList<FootPrintListBean.FootprintsBean> list) {
        mData.clear();
        if (list != null && list.size() > 0) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * Inserts the rows at position and notifies only that range. position must be within 0..size,
     * and a null list throws before anything changes.
     */
    public void addData(int position, ArrayList<FootPrintListBean.FootprintsBean> list) {
        mData.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * Removes one row and animates it. Later rows shift down by one, which the click listener
     * handles by reading getAdapterPosition when tapped.
     */
    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout; viewType is never read.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maanbok_index_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Shows the placeholder while loading and caches both original and transformed images on
        // disk.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.icon_occupation_nomal).diskCacheStrategy(DiskCacheStrategy.ALL);
        String imgUrl;
        imgUrl = mData.get(position).getImgUrl();
        // Two columns share the width left after 30dp of margins. If a 1080px screen gives
        // dp2px(30) = 90, then 990 remains and each image is a 495px square.
        int availableWidth = getScreenWidth(mContext) - DensityUtil.dp2px(30.0F);
        int square = availableWidth / 2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(square, square);
        viewHolder.goodsImg.setLayoutParams(layoutParams);
        if (!ExampleUtil.isEmpty(mData.get(position).getImgUrl())) {
            if (imgUrl.startsWith("http")) {
                imgUrl = imgUrl.replace("http://", "https://");
            }
        }
        LogUtils.e("imgUrl=" + imgUrl);
        // Glide ties the load to mContext. A new load into the same view replaces its earlier
        // request, so a recycled row does not end up with the previous bean's image.
        Glide.with(mContext).load(imgUrl).apply(requestOptions).into(viewHolder.goodsImg);
        // The listener reads the row's position when it is tapped and opens the detail screen with
        // the pid as a string.
        viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(" viewHolder.item_ll.setOnClickListener");
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION means the row was removed or the data changed after binding. In that
                // case, or when the list is empty, the tap is only logged.
                if (mData.size() > 0 && position != RecyclerView.NO_POSITION) {
                    if (null != mData.get(position)) {
                        LogUtils.e("mData.get(i).getPid()=" + mData.get(position).getPId());
                        AtyMaanbokGoodsDetail.actionStart(mContext, "" + mData.get(position).getPId(), 0, false);
                    }
                } else {
                    LogUtils.e("mData=" + mData);
                }

            }
        });
        // Tags are only bound when the list is non-empty; otherwise a recycled row drops its tags.
        if (mData.get(position).getCouponTags() != null && mData.get(position).getCouponTags().size() > 0) {
            // A new TagAdapter is set on every bind, so a recycled row shows this bean's tags.
            // Each tag is inflated into its own red coupon TextView.
            viewHolder.id_flowlayout.setAdapter(new TagAdapter<String>(mData.get(position).getCouponTags()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_red_coupons,
                            viewHolder.id_flowlayout, false);
                    tv.setText(s);
                    return tv;
                }

            });

        } else {
            viewHolder.id_flowlayout.removeAllViews();
        }
        // The sale price is shown without a unit; the unit goes into tv_unit.
        viewHolder.tvMop.setText(mData.get(position).getPPrice() + "");
        // setFlags replaces the paint flags rather than adding to them, so the original price is
        // drawn struck through and antialiased, and any other paint flags are cleared.
        viewHolder.original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//删除线方法
        // currency must be non-null here. Only the exact string CNY selects CNY; every other
        // value, including lowercase cny, is shown as MOP.
        if (mData.get(position).getCurrency().equals("CNY")) {
            viewHolder.tv_unit.setText("CNY");
            viewHolder.original_price_tv.setText("CNY " + mData.get(position).getMarketPrice());
        } else {
            viewHolder.tv_unit.setText("MOP");
            viewHolder.original_price_tv.setText("MOP " + mData.get(position).getMarketPrice());
        }
        // The people count and person label are hidden on every row but still take their space,
        // since INVISIBLE views are laid out.
        viewHolder.tv_people_num.setVisibility(View.INVISIBLE);
        viewHolder.tv_person.setVisibility(View.INVISIBLE);
        //自营的商品左面加图标图标处理
        if (mData.get(position).getSellMode() == 2&&mData.get(position).getIsNewlandgo()==1) {
            getTextView2(viewHolder.goodsName, mData.get(position).getPName(),mData.get(position).getCurrency());
        }else if (mData.get(position).getSellMode() == 2) {
            getTextView(viewHolder.goodsName, mData.get(position).getPName(), R.drawable.icon_crossborder);
        }else{
            if (mData.get(position).getIsNewlandgo() == 1) {
                if(mData.get(position).getCurrency().equals("CNY")){
                    getTextView(viewHolder.goodsName, mData.get(position).getPName(), R.drawable.icon_self_support_cn);
                }else{
                    getTextView(viewHolder.goodsName, mData.get(position).getPName(), R.drawable.icon_self_support);
                }

            } else{
                viewHolder.goodsName.setText(mData.get(position).getPName());
            }
        }
        //首购与秒杀
        if(mData.get(position).getIsFirstPurchase()==0){
            if (mData.get(position).getIsSeckill() == 1) {
                viewHolder.rl_good_status.setVisibility(View.VISIBLE);
                viewHolder.iv_good_status.setImageResource(R.drawable.icon_lightning_big_white);
                viewHolder.tv_good_status.setText(mContext.getResources().getString(R.string.second_kill));
                viewHolder.rl_good_status.setBackgroundResource(R.drawable.bg_gradient_seckill);
                viewHolder.tv_isfirst_purchase.setVisibility(View.VISIBLE);
                viewHolder.tv_isfirst_purchase.setText(mContext.getResources().getString(R.string.second_kill_price));
                viewHolder.tv_isfirst_purchase.setBackgroundResource(R.drawable.icon_gradient_seckill_gap);
            }else{
                viewHolder.rl_good_status.setVisibility(View.GONE);
                viewHolder.tv_isfirst_purchase.setVisibility(View.GONE);
            }

        }else{
            viewHolder.rl_good_status.setVisibility(View.VISIBLE);
            viewHolder.tv_isfirst_purchase.setVisibility(View.VISIBLE);
            if (mData.get(position).getIsFirstPurchase() == 1) {
                viewHolder.iv_good_status.setImageResource(R.drawable.icon_firstbuy);
                viewHolder.tv_good_status.setText(mContext.getResources().getString(R.string.first_buy));
                viewHolder.rl_good_status.setBackgroundResource(R.drawable.bg_gradient_firstbuy);
                viewHolder.tv_isfirst_purchase.setText(mContext.getResources().getString(R.string.first_buy_price));
                viewHolder.tv_isfirst_purchase.setBackgroundResource(R.drawable.icon_gradient_firstbuy_gap);
            } else if (mData.get(position).getIsFirstPurchase() == 2) {
                viewHolder.iv_good_status.setImageResource(R.drawable.icon_newpeople);
                viewHolder.tv_good_status.setText(mContext.getResources().getString(R.string.new_people));
                viewHolder.rl_good_status.setBackgroundResource(R.drawable.bg_gradient_newpeople);
                viewHolder.tv_isfirst_purchase.setText(mContext.getResources().getString(R.string.new_people_price));
                viewHolder.tv_isfirst_purchase.setBackgroundResource(R.drawable.icon_gradient_newpeople_gap);
            }
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Works like replaceAll but takes any List. listBeans must be non-null, and the clear runs
     * before addAll.
     */
    public void refresh(List<FootPrintListBean.FootprintsBean> listBeans) {
        this.mData.clear();
        this.mData.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends in order, then redraws every row instead of notifying only the appended range.
     */
    public void loadMore(List<FootPrintListBean.FootprintsBean> listBeans) {
        for (FootPrintListBean.FootprintsBean item : listBeans) {
            mData.add(item);
        }
        notifyDataSetChanged();
    }




    /**
     * Holds the row's child views, looked up once per inflation, so binding does not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView goodsImg;
        private TextView goodsName;
        private TextView tvMop;
        private TextView tv_unit;
        private TextView tv_people_num;
        private CardView item_ll;
        private LinearLayout ll_bottom;
        private TagFlowLayout id_flowlayout;
        private TextView original_price_tv;
        private RelativeLayout rl_good_status;
        private ImageView iv_good_status;
        private TextView tv_good_status;
        private TextView tv_isfirst_purchase;
        private TextView tv_person;

        /**
         * All ids come from item_maanbok_index_goods. item_ll is cast to CardView, so that view in
         * the layout must be a CardView.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            tvMop = (TextView) itemView.findViewById(R.id.tv_mop);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            tv_people_num = (TextView) itemView.findViewById(R.id.tv_people_num);
            item_ll = (CardView) itemView.findViewById(R.id.item_ll);
            id_flowlayout = (TagFlowLayout) itemView.findViewById(R.id.id_flowlayout);
            original_price_tv = itemView.findViewById(R.id.original_price_tv);
            rl_good_status = itemView.findViewById(R.id.rl_good_status);
            iv_good_status = itemView.findViewById(R.id.iv_good_status);
            tv_good_status = itemView.findViewById(R.id.tv_good_status);
            tv_isfirst_purchase = itemView.findViewById(R.id.tv_isfirst_purchase);
            tv_person = itemView.findViewById(R.id.tv_person);
            ll_bottom = itemView.findViewById(R.id.ll_bottom);

        }
    }
    //添加标注的处理
    private void getTextView(TextView tvProductRemark, String pname, int imgRes) {
        // The first of the two leading spaces is covered by the icon span and the second separates
        // the icon from the name.
        SpannableStringBuilder builder = new SpannableStringBuilder("  " + pname);
        //图片的处理
        Drawable zyDrawable = mContext.getResources().getDrawable(imgRes);
        // The icon is bounded to its minimum width and height, which sets the size the span draws
        // it at.
        zyDrawable.setBounds(0, 0, new BigDecimal(zyDrawable.getMinimumWidth()).intValue(),
                new BigDecimal(zyDrawable.getMinimumHeight()).intValue());
        MyImageSpan zyImageSpan = new MyImageSpan(zyDrawable, ImageSpan.ALIGN_BASELINE);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // edge.
        builder.setSpan(zyImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.insert(2, "");//图片与文字之间的间隔
        tvProductRemark.setText(builder);
    }

    //专为自营和保税做的处理
    private void getTextView2(TextView tvProductRemark, String pname, String  currency) {
        // Layout after the insert below: index 0 is the self-support icon, 1 is a space, 2 is the
        // cross-border icon, 3 is the inserted space, and the name starts at 4.
        SpannableStringBuilder builder = new SpannableStringBuilder("   " + pname);
        //图片的处理
        Drawable zyDrawable;
        // Only the exact string MOP selects the MOP self-support icon; any other currency gets the
        // CNY icon. This is the reverse default of the price branch in onBindViewHolder, where
        // only CNY selects CNY.
        if(currency.equals("MOP")){
             zyDrawable= mContext.getResources().getDrawable(R.drawable.icon_self_support);
        }else{
             zyDrawable= mContext.getResources().getDrawable(R.drawable.icon_self_support_cn);
        }

        zyDrawable.setBounds(0, 0, new BigDecimal(zyDrawable.getMinimumWidth()).intValue(),
                new BigDecimal(zyDrawable.getMinimumHeight()).intValue());
        Drawable bsDrawable = mContext.getResources().getDrawable(R.drawable.icon_crossborder);
        // The cross-border icon is bounded the same way as the self-support icon, so both are
        // sized by their own minimum dimensions.
        bsDrawable.setBounds(0, 0, new BigDecimal(bsDrawable.getMinimumWidth()).intValue(),
                new BigDecimal(bsDrawable.getMinimumHeight()).intValue());

        MyImageSpan zyImageSpan = new MyImageSpan(zyDrawable, ImageSpan.ALIGN_BASELINE);
        MyImageSpan bsImageSpan = new MyImageSpan(bsDrawable, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(zyImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The cross-border span covers index 2, the third of the three leading spaces, while index
        // 1 stays a plain space between the two icons.
        builder.setSpan(bsImageSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Inserting at 3, right after the cross-border span ends, does not stretch that span,
        // because it is exclusive at both ends.
        builder.insert(3, " ");//图片与文字之间的间隔
        tvProductRemark.setText(builder);
    }

    /**
     * 获取屏幕宽度值
     */
    public static int getScreenWidth(Context context) {
        // Reads the current display metrics of the context's resources, so the value is in pixels
        // and follows the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
