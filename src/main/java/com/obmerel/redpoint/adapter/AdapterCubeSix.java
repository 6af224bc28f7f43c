/*
 * Binds HomeBean main classes into item_main_class rows and forwards taps through a CallBack that
 * may be null. The adapter works on the caller's list directly, and refresh replaces its contents
 * in place and then redraws every row.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.HomeBean;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of main classes with a name and an image. The image path is expanded to a full URL by
 * ObmerelApi, and a tap passes the class to CallBack.
 */
public class AdapterCubeSix extends RecyclerView.Adapter<AdapterCubeSix.ViewHolder> {
    private Context mContext;
    private List<HomeBean.MainClassesBean> mData;
    private CallBack callBack;

    public AdapterCubeSix(Context context, List<HomeBean.MainClassesBean> data, CallBack callBack) {
        mContext = context;
        mData = data;
        this.callBack = callBack;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_main_class, viewGroup, false);
        return new ViewHolder(view);
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The name and image both come from the entry at the position being bound.
        viewHolder.tvMainClass.setText(mData.get(position).getClassName());
        Glide.with(mContext)
                .load(ObmerelApi.getImageFullUrl(mData.get(position).getImage()))
                .into(viewHolder.ivMainClass);

        // A new listener is set on each bind, replacing the one left from the row's previous use,
        // so a recycled row reports the item it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null callBack, taps are ignored.
                if (callBack != null) {
                    callBack.getStroreDate(mData.get(position));
                }
            }
        });
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return mData.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvMainClass;
        public final ImageView ivMainClass;

        public ViewHolder(View view) {
            super(view);
            tvMainClass = (TextView) view.findViewById(R.id.tv_main_class);
            ivMainClass = (ImageView) view.findViewById(R.id.iv_main_class);

        }
    }

    //刷新
    public void refresh(List<HomeBean.MainClassesBean> listBeans) {
        // Clear comes before addAll, so a null listBeans throws with the list already emptied and
        // notifyDataSetChanged not reached.
        mData.clear();
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * Gets the tapped MainClassesBean itself, not its position.
     */
    public interface CallBack {
        void getStroreDate(HomeBean.MainClassesBean mainClass);
    }
}
