/*
 * Shows type tabs named from TypeBean, with one selected row marked by its selected state and a
 * visible bottom image. The selection lives in selectPosition, which starts at 0. A tap changes it
 * and redraws all rows. CallBack gets the chosen TypeBean with 0 as the second argument, reported
 * from binding for item 0 and from the click handler for any other item.
 */
package com.obmerel.redpoint.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.TypeBean;

import java.util.List;

public class AdapterDisType extends RecyclerView.Adapter<AdapterDisType.ViewHolder> {
    private List<TypeBean> mData;
    /**
     * Not reset by refresh, so after a shorter list arrives it can exceed the last index, and then
     * no row shows as selected.
     */
    private int selectPosition = 0;
    private boolean firstSelect = true;
    private CallBack callBack;

    public AdapterDisType(List<TypeBean> data, CallBack callBack) {
        mData = data;
        this.callBack = callBack;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_dis_type, viewGroup, false);
        return new ViewHolder(view);
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tvProductClassifyName.setText(mData.get(position).getCalssname());
        //设置选中项的状态
        if (selectPosition == position) {
            viewHolder.itemView.setSelected(true);
            viewHolder.ivProductClassifyNameBottom.setVisibility(View.VISIBLE);
            // Item 0 reports itself while binding, not on click. The callback therefore fires on
            // first display with no tap, and again on every rebind of row 0 while it is selected,
            // for example after tapping it or after any notifyDataSetChanged.
            if (selectPosition == 0) {
                firstSelect = false;
                if (callBack != null)
                    callBack.getDisToptype(mData.get(0), 0);
            }
        } else {
            viewHolder.itemView.setSelected(false);
            viewHolder.ivProductClassifyNameBottom.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: tapping row 2 sets selectPosition to 2, rebinds all rows so that only
                // row 2 shows the bottom image, and then calls back with item 2. Tapping row 0
                // skips the direct call, because the rebind of row 0 makes it.
                selectPosition = position;
                notifyDataSetChanged();
                if (selectPosition != 0) {
                    if (callBack != null)
                        callBack.getDisToptype(mData.get(position), 0);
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
        public final TextView tvProductClassifyName;
        public final ImageView ivProductClassifyNameBottom;

        public ViewHolder(View view) {
            super(view);
            tvProductClassifyName = (TextView) view.findViewById(R.id.textView_tablename);
            ivProductClassifyNameBottom = (ImageView) view.findViewById(R.id.imageView_bottom);

        }
    }

    public interface CallBack {
        void getDisToptype(TypeBean typeBean, int mId);
    }

    //刷新
    public void refresh(List<TypeBean> listBeans) {
        mData.clear();
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }
}
