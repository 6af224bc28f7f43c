/*
 * Feeds a banner with images given as strings, each shown in a full-size ImageView created in
 * code. onBindView loads a string through Glide directly when it starts with http, and otherwise
 * through ObmerelApi.getImageFullUrl. It skips the load when isValidContextForGlide rejects the
 * context. updateData replaces the banner's list in place and redraws it.
 */
package com.obmerel.redpoint.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapterForString extends BannerAdapter<String, ImageHolder> {
    private Context context;

    public ImageAdapterForString(Context context, List<String> mDatas) {
        super(mDatas);
        this.context = context;
    }

    /**
     * Clears and refills the base adapter's mDatas; a null argument throws from addAll after the
     * list has already been cleared.
     */
    public void updateData(List<String> data) {
        //更新数据
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches each image to fill the view, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // Null or empty strings load nothing, so a reused holder keeps whatever image it last
        // showed.
        if (data == null) return;
        if (!ExampleUtil.isEmpty(data) && !data.equals("")) {
            // Values starting with http are loaded as they are; anything else is resolved through
            // ObmerelApi.getImageFullUrl.
            if (data.startsWith("http") || data.startsWith("https")) {
                //这是http前缀
                if (isValidContextForGlide(context)) {
                    Glide.with(context).load(data).apply(new RequestOptions().placeholder(R.drawable.icon_occupation_large)).into(holder.imageView);
                }
            } else {
                //上下文判断
                if (isValidContextForGlide(context)) {
                    Glide.with(context)
                            .load(ObmerelApi.getImageFullUrl(data))
                            .apply(new RequestOptions().placeholder(R.drawable.icon_occupation_large))
                            .into(holder.imageView);
                }
            }
        }

        LogUtils.e("banner onBindView data=" + data);
    }

    /**
     * 上下文判断
     */
    public static boolean isValidContextForGlide(final Context context) {
        // Glide.with throws for a destroyed Activity, so this returns false for null and for
        // destroyed or finishing Activities, and true for any other context, such as an
        // Application.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (
                    activity.isDestroyed() || activity.isFinishing()
            ) {
                return false;
            }
        }
        return true;
    }
}
