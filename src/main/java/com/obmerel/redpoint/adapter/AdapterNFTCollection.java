/*
 * Binds the user's NFT collection rows: cover image, name, code, auth date, owner, transaction id
 * and token id. Tapping a row opens the detail screen for that item. It hands the list and row
 * layout to BaseRecyclerViewAdapter and keeps its own reference to the list, which refresh,
 * loadMore and getList work on. getMyData turns a millisecond timestamp into a short label
 * relative to now.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyNFTDetail;
import com.obmerel.redpoint.bean.MyNFTCollectionBean;
import com.obmerel.redpoint.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AdapterNFTCollection extends BaseRecyclerViewAdapter<MyNFTCollectionBean.CollectionsBean, AdapterNFTCollection.DataViewHolder> {

	private OnClickLister onClickListener;
	private Context context;
	/**
	 * The same object that is passed to the base class constructor; refresh and loadMore change it
	 * in place.
	 */
	private List<MyNFTCollectionBean.CollectionsBean> list;
	public AdapterNFTCollection(Context context, List<MyNFTCollectionBean.CollectionsBean> data) {
		super(context, data, R.layout.item_nft_collection);
		this.context = context;
		this.list = data;
	}

	@Override
	protected AdapterNFTCollection.DataViewHolder createVH(View view) {
		return new AdapterNFTCollection.DataViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final AdapterNFTCollection.DataViewHolder holder, final int position) {
		// The placeholder shows while the image loads; ALL caches both the source and the
		// transformed image on disk.
		RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.icon_occupation_nomal).diskCacheStrategy(DiskCacheStrategy.ALL);
		String imgUrl = list.get(position).getImage();

		LogUtils.e("imgUrl=" + imgUrl);
		Glide.with(context)
				.load(imgUrl)
				.apply(requestOptions)
				.into(holder.goods_img);

		holder.goods_name.setText(list.get(position).getName());

		holder.tv_number.setText(list.get(position).getCode());
		holder.tv_certification_time.setText(list.get(position).getAuthDate());
		holder.tv_collector.setText(list.get(position).getOwner());
		holder.tv_trade_id.setText(list.get(position).getTransId());
		holder.tv_tokenid.setText(list.get(position).getTokenId());
		holder.item_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the row's id and the constant 1 to the detail screen, using the position
				// captured at bind time.
				AtyNFTDetail.actionStart(context, list.get(position).getId(), 1);
			}
		});
	}

	public void setOnClickListener(OnClickLister onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * A null list is ignored; otherwise the list is cleared and refilled in place and every row is
	 * redrawn.
	 */
	public void refresh(List<MyNFTCollectionBean.CollectionsBean> listBeans) {
		if (listBeans != null) {
			list.clear();
			list.addAll(listBeans);
			notifyDataSetChanged();
		}
	}

	/**
	 * datas must not be null. New rows go at the end and only their range is notified: 10 rows
	 * plus 4 inserts positions 10 to 13.
	 */
	public void loadMore(List<MyNFTCollectionBean.CollectionsBean> datas) {
		//adapter加载更多
		int position = list.size();
		list.addAll(position, datas);
		notifyItemRangeInserted(position, datas.size());
	}

	@Override
	protected void updateView(AdapterNFTCollection.DataViewHolder holder, int position, List<Object> payloads) {

	}

	/**
	 * Returns the live list, so edits by the caller change the rows without any notify.
	 */
	public List<MyNFTCollectionBean.CollectionsBean> getList() {
		return list;
	}

	public static class DataViewHolder extends RecyclerView.ViewHolder {
		ImageView goods_img;
		TextView goods_name;
		TextView tv_number;
		TextView tv_get_status;
		TextView tv_certification_time;
		TextView tv_collector;
		TextView tv_trade_id;
		TextView tv_tokenid;

		CardView item_ll;

		public DataViewHolder(View itemView) {
			super(itemView);
			goods_img = itemView.findViewById(R.id.goods_img);
			goods_name = itemView.findViewById(R.id.goods_name);
			tv_number = itemView.findViewById(R.id.tv_number);
			tv_get_status = itemView.findViewById(R.id.tv_get_status);
			tv_certification_time = itemView.findViewById(R.id.tv_certification_time);
			tv_collector = itemView.findViewById(R.id.tv_collector);
			tv_trade_id = itemView.findViewById(R.id.tv_trade_id);
			tv_tokenid = itemView.findViewById(R.id.tv_tokenid);
			item_ll = itemView.findViewById(R.id.item_ll);

		}
	}

	public interface OnClickLister {
		void onClick(View view, int pos, int id);
	}

	/**
	 * lastDate must be decimal milliseconds, or parseLong throws. Both times are formatted in the
	 * device's default time zone before their parts are compared.
	 */
	public String getMyData(Context context, String lastDate) {// 与当前时间比较
		int year1;
		int month1;
		int day1;
		int hour1;
		int minute1;
		int year2;
		int month2;
		int day2;
		int hour2;
		int minute2;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long inputDate = Long.parseLong(lastDate);
		Date oldData = new Date(inputDate);
		Date newDate = new Date(System.currentTimeMillis());// 获取当前时间
		String oldTime = format.format(oldData);
		// The offsets follow "yyyy-MM-dd HH:mm": 0 to 4 is the year, 5 to 7 the month, 8 to 10 the
		// day, 11 to 13 the hour and 14 to 16 the minute.
		year1 = Integer.parseInt(oldTime.substring(0, 4));
		month1 = Integer.parseInt(oldTime.substring(5, 7));
		day1 = Integer.parseInt(oldTime.substring(8, 10));
		hour1 = Integer.parseInt(oldTime.substring(11, 13));
		minute1 = Integer.parseInt(oldTime.substring(14, 16));
		String newTime = format.format(newDate);
		year2 = Integer.parseInt(newTime.substring(0, 4));
		month2 = Integer.parseInt(newTime.substring(5, 7));
		day2 = Integer.parseInt(newTime.substring(8, 10));
		hour2 = Integer.parseInt(newTime.substring(11, 13));
		minute2 = Integer.parseInt(newTime.substring(14, 16));
		// An earlier year gives yyyy-MM-dd HH:mm. Within the year, a later current month gives
		// MM-dd HH:mm. Within the month, a gap of exactly one day gives the yesterday string plus
		// HH:mm, and any other gap gives MM-dd HH:mm.
		if (year2 > year1) {
			LogUtils.e("year2 > year1");
			return year1 + "-" + oldTime.substring(5, 7) + "-" + oldTime.substring(8, 10) + " " + oldTime.substring(11, 13) + ":" + oldTime.substring(14, 16);
		} else {
			if (month2 > month1) {
				return oldTime.substring(5, 7) + "-" + oldTime.substring(8, 10) + " " + oldTime.substring(11, 13) + ":" + oldTime.substring(14, 16);
			} else {
				if (day2 > day1) {
					LogUtils.e("day2 > day1");
					if (day2 - day1 > 2) {
						return oldTime.substring(5, 7) + "-" + oldTime.substring(8, 10) + " " + oldTime.substring(11, 13) + ":" + oldTime.substring(14, 16);
					} else if (day2 - day1 == 2) {
						return oldTime.substring(5, 7) + "-" + oldTime.substring(8, 10) + " " + oldTime.substring(11, 13) + ":" + oldTime.substring(14, 16);
					} else if (day2 - day1 == 1) {
						return context.getResources().getString(R.string.date_yesterday) + " " + oldTime.substring(11, 13) + ":" + oldTime.substring(14, 16);
					} else {
						return oldTime.substring(5, 7) + "-" + oldTime.substring(8, 10) + " " + oldTime.substring(11, 13) + ":" + oldTime.substring(14, 16);
					}
				} else {
					// Reached whenever none of the year, month or day checks finds the current
					// value larger. An earlier time on the same day therefore gives the today
					// string plus HH:mm.
					LogUtils.e("今天");
					return context.getResources().getString(R.string.date_toady) + " " + oldTime.substring(11, 13) + ":" + oldTime.substring(14, 16);
				}
			}

		}
	}

}
