/*
 * Shows flash-sale goods in a RecyclerView and runs one shared one-second countdown over all rows.
 * The constructor starts a java.util.Timer whose task moves to the UI thread, takes 1000 ms off
 * each row's createTime, and rebinds or removes rows. onBindViewHolder then draws that remaining
 * time through setTime and setTimeShow. The rows list is the caller's own list, and both the list
 * methods and the timer tick change it in place. cancelTimer must be called to stop the ticks,
 * since a Timer thread keeps running until it is cancelled.
 */
package com.obmerel.redpoint.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdapterMallSeckill extends RecyclerView.Adapter<AdapterMallSeckill.ViewHolder> {

	/**
	 * The caller's list, kept by reference; every mutator and the timer tick edit it in place.
	 */
	private List<MallHomeBean> mData;
	private Context mContext;
	/**
	 * startTime creates this and timerTask together, and cancelTimer clears them together; null
	 * means no countdown is running.
	 */
	private Timer timer;
	private TimerTask timerTask;

	public AdapterMallSeckill(Context context, List<MallHomeBean> data) {
		this.mContext = context;
		this.mData = data;
		// startTime only builds a task and a timer when these fields are null, so they are cleared
		// first.
		cancelTimer();
		startTime();
	}

	/**
	 * A null or empty list leaves the adapter empty; otherwise the rows are copied into the
	 * existing list rather than replacing it.
	 */
	public void replaceAll(ArrayList<MallHomeBean> list) {
		mData.clear();
		if (list != null && list.size() > 0) {
			mData.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * list must not be null; its rows are inserted before index position, which may equal the
	 * current size to append.
	 */
	public void addData(int position, ArrayList<MallHomeBean> list) {
		mData.addAll(position,list);
		notifyItemRangeInserted(position, list.size());
	}

	public void removeData(int position) {
		mData.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_seckill_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

		// The placeholder shows while the image loads; DiskCacheStrategy.ALL keeps both the source
		// and the resized image on disk.
		RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.icon_occupation_nomal).diskCacheStrategy(DiskCacheStrategy.ALL);
		String coverPic = mData.get(position).getCoverPic();

		// A relative path gets the fixed storage host as a prefix, so "img/a.jpg" becomes the host
		// followed by "img/a.jpg". An empty cover skips both rewrites and is passed to Glide
		// unchanged.
		if (!ExampleUtil.isEmpty(mData.get(position).getCoverPic()) && !(mData.get(position).getCoverPic()).startsWith("http")) {
			coverPic = "https://redpoint.oss-accelerate.aliyuncs.com/" + mData.get(position).getCoverPic();
		}

		if (!ExampleUtil.isEmpty(mData.get(position).getCoverPic()) && coverPic.startsWith("http")) {
			coverPic = coverPic.replace("http://", "https://");
		}
		Glide.with(mContext)
				.load(coverPic)
				.apply(requestOptions)
				.addListener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						LogUtils.e("加载失败");
						// Returning false lets Glide carry on with its normal failure handling
						// after the log.
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						// Returning false lets Glide put the image into goodsImg as usual.
						return false;
					}
				})
				.into(viewHolder.goodsImg);

		viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.e(" viewHolder.item_ll.setOnClickListener");
				// The row's position is read when it is tapped; the size check covers a row that
				// the timer is removing.
				int position = viewHolder.getAdapterPosition();
				if (position != RecyclerView.NO_POSITION && mData.size() > position && mData.get(position) != null) {
					AtyGoodsDetail.actionStart(mContext,null,mData.get(position).getId() + "", false);
				}
			}
		});
		viewHolder.current_price.setText(mData.get(position).getMemberPrice());
		viewHolder.goods_name.setText(mData.get(position).getName());

		// A start time still in the future means the sale has not opened, so the bar spans the
		// full width with the start time. Otherwise the bar wraps its content next to the visible
		// alarm clock.
		if ((mData.get(position).getSeckillStartTime() - System.currentTimeMillis()) > 0) {
			//倒计时中
			viewHolder.iv_alarmclock.setVisibility(View.GONE);
			// The text is the formatted start time plus the "open" string; setTime below may
			// overwrite it with the countdown.
			viewHolder.tv_count_down_time.setText(changeTime(mData.get(position).getSeckillStartTime() + "") + mContext.getResources().getString(R.string.open));
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			viewHolder.ll_count_down.setLayoutParams(rp);
			viewHolder.ll_count_down.setBackgroundResource(R.drawable.bg_seckill_no_start);
		} else {
			viewHolder.iv_alarmclock.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			viewHolder.ll_count_down.setLayoutParams(rp);
			viewHolder.ll_count_down.setBackgroundResource(R.drawable.bg_alarmclock_gradient);
		}

		// This runs after the branch above, so a row with more than one second of createTime left
		// shows the countdown instead of the start-time text.
		try {
			setTime(viewHolder, position);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Zero or negative stock shows the sold-out overlay.
		if (mData.get(position).getRemainStock() <= 0) {
			viewHolder.rl_sold_out.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rl_sold_out.setVisibility(View.GONE);
		}

	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	/**
	 * listBeans must not be null; the shared list is cleared and refilled in place.
	 */
	public void refresh(List<MallHomeBean> listBeans) {
		mData.clear();
		mData.addAll(listBeans);
		notifyDataSetChanged();
	}

	/**
	 * Appends the rows and redraws everything rather than notifying only the new range.
	 */
	public void loadMore(List<MallHomeBean> datas) {
		//adapter加载更多
		mData.addAll(datas);
		notifyDataSetChanged();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private ImageView goodsImg;
		private TextView goods_name;
		private TextView current_price;
		private CardView item_ll;
		private LinearLayout ll_count_down;
		private TextView tv_count_down_time;
		private RelativeLayout rl_sold_out;
		private ImageView iv_alarmclock;

		public ViewHolder(View itemView) {
			super(itemView);
			goodsImg = itemView.findViewById(R.id.goods_img);
			iv_alarmclock = itemView.findViewById(R.id.iv_alarmclock);
			current_price = itemView.findViewById(R.id.current_price);
			goods_name = itemView.findViewById(R.id.goods_name);
			item_ll = itemView.findViewById(R.id.item_ll);
			tv_count_down_time = itemView.findViewById(R.id.tv_count_down_time);
			ll_count_down = itemView.findViewById(R.id.ll_count_down);
			rl_sold_out = itemView.findViewById(R.id.rl_sold_out);
		}
	}


	/**
	 * createTime holds the remaining milliseconds. Only values above 1000 are shown, as whole
	 * seconds, so 3725400 becomes 3725. Otherwise the recycled view keeps whatever text and
	 * visibility it already had.
	 */
	private void setTime(ViewHolder viewHolder, int pos) throws ParseException {
		if (mData.get(pos).getCreateTime() > 1000L) {
			viewHolder.tv_count_down_time.setVisibility(View.VISIBLE);
			setTimeShow(mData.get(pos).getCreateTime() / 1000, viewHolder);
		}
	}

	/**
	 * Creates the task and the timer only when they are missing; the task runs at once and then
	 * every 1000 ms. The tick casts mContext to Activity, so the adapter must be built with an
	 * Activity context.
	 */
	private void startTime() {
		if (timerTask == null) {
			timerTask = new TimerTask() {
				@Override
				public void run() {
					((Activity) mContext).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							long createTime;
							// Each tick takes 1000 from every row above 1000. A row is removed
							// only when its value falls to 1000 or less on a tick after an earlier
							// tick has set its timeFlag. Every other decremented row gets the flag
							// set and is rebound, which refreshes its countdown text.
							for (int i = 0; i < mData.size(); i++) {
								createTime = mData.get(i).getCreateTime();
								if (createTime > 1000L) {
									createTime -= 1000L;
									mData.get(i).setCreateTime(createTime);
									if (createTime <= 1000L && mData.get(i).isTimeFlag()) {
										mData.get(i).setTimeFlag(false);
										mData.remove(i);
										notifyItemRemoved(i);
										// The rows from i onward have shifted up by one, so their
										// bound positions are refreshed.
										notifyItemRangeChanged(i, getItemCount());
									} else {
										mData.get(i).setTimeFlag(true);
										notifyItemChanged(i);
									}
								}
							}
						}
					});
				}
			};
		}
		//每秒执行一次倒计时任务
		if (timer == null) {
			timer = new Timer();
			timer.schedule(timerTask, 0, 1000);
		}
	}

	/**
	 * Both fields are set to null so that a later startTime builds a fresh pair; a cancelled
	 * TimerTask cannot be scheduled again.
	 */
	public void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	/**
	 * seconds is the time left, and the text shows one second less. For example, 3725 gives 1 h 2 m
	 * 5 s and shows 01:02:04. 3600 borrows down to 00:59:59.
	 */
	private void setTimeShow(long seconds, ViewHolder viewHolder) {
		// Hours are not folded into days. For example, 90000 gives 25 h 0 m 0 s, which shows as
		// 24:59:59 after the one-second step back.
		long HOUR = 60 * 60;
		long DAY = 60 * 60 * 24;
		int minute;
		int hour = (int) (seconds / HOUR);
		minute = (int) (seconds / 60 % 60);
		int second = (int) (seconds % 60);
		int day = (int) (seconds / DAY);
		second = second - 1;
		if (second < 0) {
			//秒小于0就让分-1，再赋值59秒执行
			second = 59;
			minute = minute - 1;
			if (minute < 0) {
				//分小于0就让时-1，再赋值59分执行
				minute = 59;
				hour = hour - 1;
			}
		}
		String hourStr = "";
		String minuteStr = "";
		String secondStr = "";
		if (hour < 10) {
			hourStr = "0" + hour;
		} else {
			hourStr = hour + "";
		}
		if (minute < 10) {
			minuteStr = "0" + minute;
		} else {
			minuteStr = minute + "";
		}
		if (second < 10) {
			secondStr = "0" + second;
		} else {
			secondStr = second + "";
		}
		viewHolder.tv_count_down_time.setText(hourStr + ":" + minuteStr + ":" + secondStr);
	}

	/**
	 * 时间戳转时间
	 */
	private String changeTime(String timestamp) {
		// timestamp is decimal milliseconds; any parse or format failure is printed and "" is
		// returned.
		String time = "";
		long millis;
		try {
			millis = Long.valueOf(timestamp).longValue();
			time = DateUtils.format(new Date(millis), DateUtils.FORMAT_LONG5);
			Logs.e("交接班:", "time！！！！！！！！！" + time + "***");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

}
