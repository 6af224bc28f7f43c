/*
 * Shows one CategoryBean as a single item, or nothing if the bean is null. The item has a header
 * with the category name and an all-goods link, above a three-column grid of the bean's son
 * categories drawn by an anonymous BaseQuickAdapter. Tapping the header link or any grid cell
 * opens AtyMaanbokGoodList for that category and then sends a "page_source" log. The log's channel
 * id depends on the city value saved in SharedPreferences. AdapterMaanbokSortRight creates a new
 * instance for each row it binds.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokGoodList;
import com.obmerel.redpoint.bean.MaanbokSecondCategoryBean;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AdapterMaanbokSortRightChild extends RecyclerView.Adapter<AdapterMaanbokSortRightChild.ViewHolder> {
    //上下文对象
    private Context mContext;
    //适配器数据
    private MaanbokSecondCategoryBean.CategoryBean mData;
    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    //创建构造方法
    public AdapterMaanbokSortRightChild(Context context, MaanbokSecondCategoryBean.CategoryBean list) {
        this.mContext = context;
        this.mData = list;
        LogUtils.i("TourAdapter mData= " + mData);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //1.给ViewHolder设置布局文件
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_maanbok_sort_right_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //2.给ViewHolder设置数据
        holder.rc_second_category_child.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.tv_sort_name.setText(mData.getCategoryName());
        holder.ll_all_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods list opens with the header's category id, an empty second argument and
                // its name, and the log is sent after that.
                AtyMaanbokGoodList.actionStart(mContext,
                        mData.getCategoryId(), "", mData.getCategoryName());

                //数据上报
                int channelId;
                // The city is read under the key "city " and defaults to "澳门". When nothing is
                // stored, the default matches and 666666 is used. Any other stored city gives
                // 666001.
                if (SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门")
                        .equals("澳门")) {
                    channelId = 666666;
                } else {
                    channelId = 666001;
                }
                // The report carries the category name, the page label and the channel id as a
                // string.
                AppRpApplication.uploadLog("page_source", "clist",
                        mData.getCategoryName(), "全部分类页面", channelId+ "");
            }
        });
        // A change duration of zero makes grid change animations finish at once.
        if (holder.rc_second_category_child.getItemAnimator() != null) {
            holder.rc_second_category_child.getItemAnimator().setChangeDuration(0L);
        }
        // getSonCategory() is handed straight to BaseQuickAdapter, and convert runs once for each
        // son category shown.
        holder.rc_second_category_child.setAdapter(new BaseQuickAdapter<MaanbokSecondCategoryBean.CategoryBean.SonCategoryBean,
                BaseViewHolder>(R.layout.item_maanbok_sort_goods, mData.getSonCategory()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder,
                                   final MaanbokSecondCategoryBean.CategoryBean.SonCategoryBean sonCategoryBean) {
                baseViewHolder.setText(R.id.tv_good_name,
                        sonCategoryBean.getCategoryName());

                ImageView imageView = baseViewHolder.findView(R.id.iv_goods_img);
                // Glide is bound to mContext and shows the placeholder drawable until the image at
                // getImgUrl loads.
                Glide.with(mContext).load(sonCategoryBean.getImgUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.icon_occupation_small))
                        .into(imageView);
                // The listener is set again in each convert and captures the final
                // sonCategoryBean. A recycled cell therefore opens and logs its current son
                // category, using the same channel-id rule as the header.
                baseViewHolder.findView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AtyMaanbokGoodList.actionStart(mContext,
                                sonCategoryBean.getCategoryId(), "", sonCategoryBean.getCategoryName());

                        //数据上报
                        int channelId;
                        if (SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门")
                                .equals("澳门")) {
                            channelId = 666666;
                        } else {
                            channelId = 666001;
                        }
                        AppRpApplication.uploadLog("page_source", "clist",
                                sonCategoryBean.getCategoryName(), "全部分类页面", channelId+ "");
                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {
        //3.返回适配器数据的长度
        return mData == null ? 0 : 1;
    }

    //创建ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the one item: the header link, the name label and the nested grid.
         */
        private LinearLayout ll_all_goods;
        private TextView tv_sort_name;
        private RecyclerView rc_second_category_child;


        public ViewHolder(View itemView) {
            super(itemView);
            ll_all_goods = itemView.findViewById(R.id.ll_all_goods);
            tv_sort_name = itemView.findViewById(R.id.tv_sort_name);
            rc_second_category_child = itemView.findViewById(R.id.rc_second_category_child);


        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String s);
    }
}
