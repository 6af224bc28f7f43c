/*
 * Shows mall goods as cards. Each card has a cover image, a rounded-up number from the percent
 * field, a struck-through original price with a "$" prefix, the member price, the name, and a sold
 * count hidden when zero. Tapping a card opens the goods detail screen with the bean and its id as
 * a string. refresh replaces the shared list's contents only for a non-null argument. loadMore
 * appends and notifies only the inserted range, so existing cards are not rebound.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.util.List;

public class SearchMallListAdapter extends RecyclerView.Adapter<SearchMallListAdapter.ViewHolder> {
    private Context mContext;
    private CallBack callBack;
    /**
     * Same list instance the caller passed in. refresh and loadMore mutate it in place.
     */
    private List<MallHomeBean> mData;
    private int type = 1;

    public SearchMallListAdapter(Context context, List<MallHomeBean> list, CallBack callBack) {
        this.mContext = context;
        this.mData = list;
        this.callBack = callBack;
    }

    private double formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The placeholder shows while the cover loads, and results are kept in the disk cache.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_occupation_large_xx).diskCacheStrategy(DiskCacheStrategy.ALL);

        String imgUrl = mData.get(position).getCoverPic();
        // A non-empty path that does not start with "http" gets the fixed storage host prefix.
        // Otherwise the raw value is kept.
        if (!ExampleUtil.isEmpty(mData.get(position).getCoverPic()) && !mData.get(position).getCoverPic().startsWith("http")) {
            imgUrl = "https://redpoint.oss-accelerate.aliyuncs.com/" + mData.get(position).getCoverPic();
        }

        // Non-empty URLs are forced from http to https before loading.
        if (!ExampleUtil.isEmpty(mData.get(position).getCoverPic())) {
            if (imgUrl.startsWith("http")) {
                imgUrl = imgUrl.replace("http://", "https://");
            }
        }
        LogUtils.e("imgUrl=" + imgUrl);
        Glide.with(mContext).load(imgUrl).apply(options).into(viewHolder.goodsImg);

        // The reciprocal of percent, rounded up. For example, "0.3" gives 3.33, shown as 4.
        double mopNum = Math.ceil((1 / Double.parseDouble(mData.get(position).getPercent())));
        viewHolder.tvMop.setText((int) mopNum + "");

        viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(" viewHolder.item_ll.setOnClickListener");
                AtyGoodsDetail.actionStart(mContext, mData.get(position), mData.get(position).getId() + "", false);
            }
        });

        // setFlags replaces all paint flags with strike-through plus anti-aliasing, and this is
        // reapplied on every bind.
        viewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.originalPrice.setText("$" + mData.get(position).getOriginPrice());
        viewHolder.currentPrice.setText(mData.get(position).getMemberPrice());
        viewHolder.goodsName.setText(mData.get(position).getName());

        // A zero sold count hides the whole seller_ll row. Any other value is shown as plain text.
        if (mData.get(position).getQuantitySold() != 0) {
            viewHolder.seller_ll.setVisibility(View.VISIBLE);
            viewHolder.selled_tv.setText(mData.get(position).getQuantitySold() + "");
        } else {
            viewHolder.seller_ll.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void refresh(List<MallHomeBean> listBeans) {
        // A null argument leaves the current rows untouched.
        if (listBeans != null) {
            mData.clear();
            mData.addAll(listBeans);
            SearchMallListAdapter.this.notifyDataSetChanged();
        }
    }

    public void loadMore(List<MallHomeBean> listBeans) {
        // Inserting at oldSize appends. For example, 20 rows plus 10 new ones notify positions 20
        // to 29 only. listBeans must not be null.
        int oldSize = mData.size();
        mData.addAll(oldSize, listBeans);
        SearchMallListAdapter.this.notifyItemRangeInserted(oldSize, listBeans.size());
    }

    /**
     * Looks up each card's child views once per inflated layout. item_ll is the card that takes
     * the tap.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView goodsImg, sold_out_iv;
        private TextView goodsName, originalPrice, currentPrice, tvMop, selled_tv;
        private CardView item_ll;
        private LinearLayout seller_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            sold_out_iv = (ImageView) itemView.findViewById(R.id.sold_out_iv);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            tvMop = (TextView) itemView.findViewById(R.id.tv_mop);
            currentPrice = (TextView) itemView.findViewById(R.id.current_price);
            originalPrice = (TextView) itemView.findViewById(R.id.original_price);
            selled_tv = itemView.findViewById(R.id.selled_tv);
            item_ll = itemView.findViewById(R.id.item_ll);
            seller_ll = itemView.findViewById(R.id.seller_ll);
        }
    }

    public interface CallBack {
        void clickCollect(int id, int position);
    }
}
