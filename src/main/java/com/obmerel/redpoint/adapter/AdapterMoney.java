/*
 * Shows a horizontal row of value names for AutoLocateHorizontalView and reports taps through
 * CallBack. The widget tells the adapter which row is in focus through onViewSelected, which marks
 * that row's text as selected.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.GoldValuesBean;
import com.obmerel.redpoint.widget.AutoLocateHorizontalView;

import java.util.List;

public class AdapterMoney extends RecyclerView.Adapter<AdapterMoney.AgeViewHolder> implements AutoLocateHorizontalView.IAutoLocateHorizontalView {

	private Context context;
	private List<GoldValuesBean.ValuesListBean> values;
	/**
	 * The last view inflated by onCreateViewHolder; getItemView returns it, or null before the
	 * first row is created.
	 */
	private View view;
	private CallBack callBack;

	public AdapterMoney(Context context, List<GoldValuesBean.ValuesListBean> values,CallBack callBack) {
		this.context = context;
		this.values = values;
		this.callBack = callBack;
	}

	@Override
	public AgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		view = LayoutInflater.from(context).inflate(R.layout.item_text_zhou_index, parent, false);

		return new AgeViewHolder(view);
	}

	@Override
	public void onBindViewHolder(AgeViewHolder holder, final int position) {
		holder.tvName.setText(values.get(position).getName());
		holder.tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// callBack is called without a null check, so it must be supplied; the position
				// passed is the one from bind time.
				callBack.goSelect(values.get(position),position);
			}
		});
	}

	@Override
	public int getItemCount() {
		return values.size();
	}

	@Override
	public View getItemView() {
		return view;
	}

	/**
	 * setSelected switches the name's selected state, so a state-based color or drawable can mark
	 * the focused value.
	 */
	@Override
	public void onViewSelected(boolean hasFocus, int pos, RecyclerView.ViewHolder holder, int scrollX) {
		//选中时改变样式
		if (hasFocus) {
			((AgeViewHolder) holder).tvName.setSelected(true);
		} else {
			((AgeViewHolder) holder).tvName.setSelected(false);
		}
	}

	static class AgeViewHolder extends RecyclerView.ViewHolder {
		TextView tvName;

		AgeViewHolder(View itemView) {
			super(itemView);
			tvName = (TextView) itemView.findViewById(R.id.name);
		}
	}

	public interface CallBack{

		void goSelect(GoldValuesBean.ValuesListBean value,int currentIndex);
	}
}
