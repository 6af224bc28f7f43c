/*
 * Supplies a youth banner with rounded banner_image_fixy images for BannerBean items, each loaded
 * by Glide and tied to its item view. onBindView skips null items and blank URLs, then either
 * loads the URL directly or loads it through ObmerelApi.getImageFullUrl. Any exception thrown
 * while starting a load is caught.
 */
package com.obmerel.redpoint.adapter;

import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.BannerBean;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.service.ExampleUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

//自定义的Adapter继承于BannerAdapter
public class AdapterForUserBanner extends BannerAdapter<BannerBean.DataBean, ImageHolder> {

    /**
     * No Context is kept, because each load uses Glide.with(holder.itemView), which ties the
     * request to the view it fills.
     */
    public AdapterForUserBanner(List<BannerBean.DataBean> mDatas) {
        super(mDatas);
    }

    // 重写相应的方法，该方法主要是创建ViewHolder，直接创建ImageView，设置布局参数，返回ImageHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup viewGroup, int i) {
        ImageView imageView = (ImageView) BannerUtils.getView(viewGroup, R.layout.banner_image_fixy);
        //通过裁剪实现圆角
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(imageView, 15);
        }

        return new ImageHolder(imageView);
    }

    // 重写相应的方法，该方法主要是绑定ViewHolder，可为ViewHolder绑定数据
    @Override
    public void onBindView(ImageHolder holder, BannerBean.DataBean data, int position, int size) {
        if (data == null) {
            return;
        }
        if (!ExampleUtil.isEmpty(data.getImageUrl())) {
            String string = data.getImageUrl();
            // trim rejects values made only of spaces. The http test below also trims, but the
            // untrimmed string is the one passed to Glide.
            if (!string.trim().equals("")) {
                try {
                    // Absolute http URLs load as given, while other values count as server paths
                    // for ObmerelApi.getImageFullUrl. http is not upgraded to https here.
                    if (string.trim().startsWith("http")) {
                        Glide.with(holder.itemView).load(string).apply(new RequestOptions().placeholder(R.drawable.icon_occupation_large_xx)).into(holder.imageView);
                    } else {
                        Glide.with(holder.itemView).load(ObmerelApi.getImageFullUrl(string)).apply(new RequestOptions().placeholder(R.drawable.icon_occupation_large_xx)).into(holder.imageView);
                    }
                } catch (Exception e) {

                    // The failure is printed and binding returns normally, so one bad item does
                    // not stop the banner.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 下拉刷新
     */
    public void refresh(List<BannerBean.DataBean> listBeans) {
        // Afterwards the banner shows exactly listBeans, which must be non-null because mDatas is
        // emptied first.
        mDatas.clear();
        mDatas.addAll(listBeans);
        notifyDataSetChanged();
    }


}
