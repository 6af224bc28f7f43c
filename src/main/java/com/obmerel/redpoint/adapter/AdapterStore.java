/*
 * Supplies store rows to a list widget: each row shows the store's name and its image loaded with
 * Glide, with a placeholder shown while it loads. Rows are inflated once and reused through
 * convertView.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.Strore;

import java.util.List;

/**
 * 发现页抽屉里的门店列表：图片和店名。
 */
public class AdapterStore extends BaseAdapter {

    private final Context mContext;
    private final List<Strore> mList;

    public AdapterStore(Context context, List<Strore> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the name and image are set again below on every call,
        // with views looked up each time rather than cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_discover_store, parent, false);
        }
        Strore strore = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_store_name)).setText(strore.getName());
        Glide.with(mContext).load(strore.getImage()).placeholder(R.drawable.icon_occupation_large)
                .into((ImageView) convertView.findViewById(R.id.iv_store_image));
        return convertView;
    }
}
