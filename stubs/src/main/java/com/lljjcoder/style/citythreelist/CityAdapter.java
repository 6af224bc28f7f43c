/*
 * Replacement for the crazyandcoder city picker: a list of area names (one row each); a tap reports the row.
 */
package com.lljjcoder.style.citythreelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.util.List;

/**
 * Rows are TextViews built in code with 15dp padding; each bind sets the name and a click handler
 * reporting the holder's current adapter position, skipped while no listener is set.
 */
public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<CityInfoBean> cityList;
    private OnItemSelectedListener listener;

    public CityAdapter(Context context, List<CityInfoBean> cityList) {
        this.context = context;
        this.cityList = cityList;
    }

    public void setOnItemClickListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(15);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(cityList.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }
}
