/*
 * Feeds BannerBean items to a youth banner as rounded images loaded with Glide. onBindView
 * normalizes each image URL and loads it only while isValidContextForGlide accepts the stored
 * context, so nothing is loaded into a destroyed or finishing activity. refresh swaps the items
 * held in the library's mDatas list.
 */
package com.obmerel.redpoint.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.BannerBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.youth.banner.util.LogUtils;

import java.util.List;

//自定义的Adapter继承于BannerAdapter
public class AdapterForBanner extends BannerAdapter<BannerBean.DataBean, ImageHolder> {
    private Context context;
    public AdapterForBanner(Context contex,List<BannerBean.DataBean> mDatas) {
        super(mDatas);
        this.context = contex;
    }

    // 重写相应的方法，该方法主要是创建ViewHolder，直接创建ImageView，设置布局参数，返回ImageHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup viewGroup, int i) {
        // 15 is the corner radius passed to BannerUtils.setBannerRound; devices below API 21 skip
        // the rounding.
        ImageView imageView = (ImageView) BannerUtils.getView(viewGroup, R.layout.banner_image);
        //通过裁剪实现圆角
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(imageView, 15);
        }

        return new ImageHolder(imageView);
    }

    // 重写相应的方法，该方法主要是绑定ViewHolder，可为ViewHolder绑定数据
    @Override
    public void onBindView(ImageHolder holder, BannerBean.DataBean data, int position, int size) {
        // A null item returns at once and leaves the holder's image from its last use.
        if(data==null){
            return;
        }
        if (!ExampleUtil.isEmpty(data.getImageUrl())) {
            String addImgUrl = data.getImageUrl();
            com.youth.banner.util.LogUtils.d("addImgUrl=" + addImgUrl);
            // A value without an http prefix counts as a path and is appended after the fixed
            // image host prefix, so "a/b.png" becomes that prefix followed by "a/b.png".
            if (!ExampleUtil.isEmpty(data.getImageUrl()) && !data.getImageUrl().startsWith("http")) {
                addImgUrl = "https://images.example/" + data.getImageUrl();
            }
            if (!ExampleUtil.isEmpty(data.getImageUrl()) && addImgUrl.startsWith("http")) {
                addImgUrl = addImgUrl.replace("http://", "https://");
            }
            if(isValidContextForGlide(context)) {
                Glide.with(context).load(addImgUrl).apply(new RequestOptions().placeholder(R.drawable.icon_occupation_large_xx)).into(holder.imageView);
                LogUtils.d("addImgUrl=" +addImgUrl);
            }

        }
    }
    /**
     * Returns false for null and for an Activity that is destroyed or finishing; any other
     * Context, such as an application context, passes.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 下拉刷新
     */
    public void refresh(List<BannerBean.DataBean> listBeans) {
        // listBeans must be non-null, since mDatas is emptied before addAll runs.
        mDatas.clear();
        mDatas.addAll(listBeans);
        notifyDataSetChanged();
    }


}
