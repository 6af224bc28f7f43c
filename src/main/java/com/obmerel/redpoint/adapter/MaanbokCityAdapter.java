/*
 * Lists region entries by name and, on tap, reports the tapped row view and its current adapter
 * position to the listener set through setOnItemClickListener; with no listener set, taps are
 * ignored.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lljjcoder.bean.CustomCityData;
import com.obmerel.redpoint.R;

import java.util.List;

/**
 * 省/市选择列表：每行显示地区名称，点击回调位置。
 */
public class MaanbokCityAdapter extends RecyclerView.Adapter<MaanbokCityAdapter.CityHolder> {

    private final Context mContext;
    /**
     * The caller's list is held directly; the adapter itself never changes it.
     */
    private final List<CustomCityData> mList;
    private OnItemSelectedListener mListener;

    public MaanbokCityAdapter(Context context, List<CustomCityData> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(mContext).inflate(R.layout.item_maanbok_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CityHolder holder, int position) {
        holder.tvName.setText(mList.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at click time, not captured at bind time, so a moved row
                // reports where it is now; a row that has left the adapter gives NO_POSITION (-1),
                // which reaches the listener as it is.
                mListener.onItemSelected(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        CityHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_city_name);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }
}
