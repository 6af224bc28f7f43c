/*
 * Binds at most three goods cards from a list of MallHomeBean. Each card shows a Glide-loaded
 * cover, a struck-through original price, the member price, the name, a whole number derived from
 * the item's percent and, when nonzero, the sold count. Tapping a card opens the goods detail
 * screen. The adapter keeps the caller's list, not a copy, so refresh and loadMore change that
 * list in place before notifying RecyclerView.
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

public class MerchantMoreGoodsAdapter extends RecyclerView.Adapter<MerchantMoreGoodsAdapter.ViewHolder> {
    private List<MallHomeBean> mData;
    private Context mContext;
    private int type = 1;
    private MerchantMoreGoodsAdapter.CallBack callBack;


    public MerchantMoreGoodsAdapter(Context context, List<MallHomeBean> listBeans, MerchantMoreGoodsAdapter.CallBack callBack) {
        this.mContext = context;
        this.mData = listBeans;
        this.callBack = callBack;
    }

    /**
     * Rounds half-up to one decimal place through a BigDecimal built from the double's exact
     * binary value, so 2.25 becomes 2.3 and 1.24 becomes 1.2.
     */
    private  double formatDouble2(double d) {
        return new BigDecimal(d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_more, parent, false);
        return new MerchantMoreGoodsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_large_xx)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Relative cover paths are resolved against the image host; absolute ones are forced to https
        String coverPic = mData.get(position).getCoverPic();
        if (!ExampleUtil.isEmpty(mData.get(position).getCoverPic()) && !mData.get(position).getCoverPic().startsWith("http")) {
            coverPic = "https://images.example/" + mData.get(position).getCoverPic();

        }
        if (!ExampleUtil.isEmpty(mData.get(position).getCoverPic()) && coverPic.startsWith("http")) {
            coverPic = coverPic.replace("http://", "https://");
        }
        LogUtils.e("imgUrl="+coverPic);
        Glide.with(mContext)
                .load(coverPic)
                .apply(requestOptions)
                .into(viewHolder.goodsImg);

        // percent must parse as a number, or NumberFormatException is thrown. The value shown is
        // the ceiling of its reciprocal: 0.3 gives 3.33, shown as 4, and 0.25 gives 4. A percent
        // of 0 gives infinity, which the int cast turns into Integer.MAX_VALUE.
        double percent = Double.parseDouble(mData.get(position).getPercent());
        double tradCount = 1 / percent;
        tradCount = Math.ceil(tradCount);

        viewHolder.tvMop.setText("" + (int) tradCount);

        // The listener keeps the position from bind time and reads mData again when tapped.
        viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(" viewHolder.item_ll.setOnClickListener");
                AtyGoodsDetail.actionStart(mContext, mData.get(position), "" + mData.get(position).getId(),
                        false );
            }
        });

        // setFlags replaces every existing paint flag with strike-through plus anti-aliasing.
        viewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.originalPrice.setText("$"+mData.get(position).getOriginPrice());
        viewHolder.currentPrice.setText(mData.get(position).getMemberPrice());
        viewHolder.goodsName.setText(mData.get(position).getName());

        // Both branches set visibility because a recycled holder keeps whatever state its previous
        // item left.
        if (mData.get(position).getQuantitySold() != 0) {
            viewHolder.seller_ll.setVisibility(View.VISIBLE);
            viewHolder.selled_tv.setText("" + mData.get(position).getQuantitySold());
        } else {
            viewHolder.seller_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each child view once per inflated row, so every later bind reuses the references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CardView item_ll;
        private ImageView goodsImg,sold_out_iv;
        private TextView originalPrice;
        private TextView currentPrice, tvMop;
        private TextView goodsName;
        private LinearLayout seller_ll;
        private TextView selled_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            sold_out_iv = (ImageView) itemView.findViewById(R.id.sold_out_iv);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            tvMop = (TextView) itemView.findViewById(R.id.tv_mop);
            currentPrice = (TextView) itemView.findViewById(R.id.current_price);
            originalPrice = (TextView) itemView.findViewById(R.id.original_price);
            selled_tv = (TextView) itemView.findViewById(R.id.selled_tv);
            item_ll = (CardView) itemView.findViewById(R.id.item_ll);
            seller_ll = (LinearLayout) itemView.findViewById(R.id.seller_ll);
        }

    }

    @Override
    public int getItemCount() {
        // Caps the list at three rows: five items show three and two items show two.
        return  Math.min(mData.size(), 3);
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. Because clear runs before addAll, passing the adapter's own list
     * leaves it empty.
     */
    public void refresh(List<MallHomeBean> listBeans) {
        if (listBeans != null) {
            this.mData.clear();
            this.mData.addAll(listBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * New items go at the end, and start is the index of the first one. Only the rows that come
     * into view under the three-row cap are announced. listBeans must not be null.
     */
    public void loadMore(List<MallHomeBean> listBeans) {
        int start = this.mData.size();
        // Row count before the append, already capped at three by getItemCount.
        int shown = getItemCount();
        this.mData.addAll(start, listBeans);
        // With two items and three appended, shown is 2 and the new count is 3, so one insertion
        // at index 2 is announced. With three or more items already present, zero rows are
        // announced.
        notifyItemRangeInserted(shown, getItemCount() - shown);
    }

    public interface CallBack {
        void clickCollect(int id, int position);
    }
}
