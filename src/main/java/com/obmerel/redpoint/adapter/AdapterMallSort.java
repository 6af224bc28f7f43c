/*
 * Lists category names in a grid and reports taps to a CallBack. Each row's text color and divider
 * come from the SortTitleBean flags. To move the highlight, the caller changes the beans and
 * refreshes, since the adapter itself never changes clicked.
 */
package com.obmerel.redpoint.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.SortTitleBean;
import com.obmerel.redpoint.widget.banner.DensityUtil;

import java.util.List;

/**
 * 分类
 */
public class AdapterMallSort extends RecyclerView.Adapter<AdapterMallSort.ViewHolder> {

	private List<SortTitleBean> list;
	private Context mContext;
	private CallBack callBack;

	public AdapterMallSort(Context context, List<SortTitleBean> list, CallBack callBack) {
		this.mContext = context;
		this.list = list;
		this.callBack = callBack;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_content, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

		SortTitleBean sortTitleBean = list.get(position);

		viewHolder.name.setText(sortTitleBean.getName());
		// The cast needs the row's params to be GridLayoutManager.LayoutParams, so the
		// RecyclerView must use a GridLayoutManager. Every row gets a 10 dp top margin.
		GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) viewHolder.item_ll.getLayoutParams();

		layoutParams.topMargin = DensityUtil.dp2px(10f);
		viewHolder.item_ll.setLayoutParams(layoutParams);
		if (sortTitleBean.isShowLine()) {
			viewHolder.line2.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the divider's space in the layout, unlike GONE.
			viewHolder.line2.setVisibility(View.INVISIBLE);
		}

		if (sortTitleBean.isClicked()) {
			viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.red));
		} else {
			viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.colorTextSecond));
		}
		viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With no callback, taps do nothing.
				if (callBack != null) {
					// Position is the one captured at bind time.
					callBack.onCategoryClick(position, list.get(position).getParentId(),list.get(position).getId(), sortTitleBean.getName());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	/**
	 * A null list is ignored. Otherwise the given list replaces the stored one by reference, so
	 * later loadMore calls add to the caller's list.
	 */
	public void refresh(List<SortTitleBean> listBeans) {
		if (listBeans != null) {
			list = listBeans;
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends at the end and notifies only the new range: 5 rows plus 3 new ones inserts positions
	 * 5 to 7.
	 */
	public void loadMore(List<SortTitleBean> datas) {
		//adapter加载更多
		int position = list.size();
		list.addAll(position, datas);
		notifyItemRangeInserted(position, datas.size());
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView name;
		private View line2;
		private LinearLayout item_ll;

		public ViewHolder(View itemView) {
			super(itemView);
			name = itemView.findViewById(R.id.name);
			line2 = itemView.findViewById(R.id.line2);
			item_ll = itemView.findViewById(R.id.item_ll);
		}
	}

	public interface CallBack {
		void onCategoryClick(int selecetedPos,int parentId,int categoryId, String groupTitle);
	}

}
