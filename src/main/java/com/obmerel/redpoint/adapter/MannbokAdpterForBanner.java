/*
 * Feeds a banner carousel with one ImageView per CmsdateListBean entry, loading each entry's image
 * with Glide over a placeholder. Holders are rounded on Lollipop and later. When binding, a
 * relative image path is prefixed with the asset host and any http address is switched to https.
 * Loading is skipped when the context is an Activity that is finishing or destroyed. refresh swaps
 * the base adapter's data in place and redraws.
 */
package com.obmerel.redpoint.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MaanbokBannerBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.youth.banner.util.LogUtils;

import java.util.List;

public class MannbokAdpterForBanner extends BannerAdapter<MaanbokBannerBean.CmsdateListBean, ImageHolder> {
    private Context context;

    public MannbokAdpterForBanner(Context context, List<MaanbokBannerBean.CmsdateListBean> mData) {
        super(mData);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast assumes the banner_image layout's root view is an ImageView.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setBannerRound is only applied on API 21 and above, so older devices show square
            // corners.
            BannerUtils.setBannerRound(imageView, 15);
        }
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, MaanbokBannerBean.CmsdateListBean data, int position, int size) {
        // A null entry or an empty URL leaves whatever image the recycled holder already shows.
        if (data == null){
            return;
        }
        if (!ExampleUtil.isEmpty(data.getImgUrl())){
            String addImgUrl = data.getImgUrl();
            LogUtils.d("addImgUrl="+addImgUrl);
            // relative paths are resolved against the image host
            if (!ExampleUtil.isEmpty(data.getImgUrl())&&!data.getImgUrl().startsWith("http")){
                // For example, a value of "img/a.png" becomes the asset host URL followed by
                // "img/a.png".
                addImgUrl = "https://assets.example/"+data.getImgUrl();
            }
            if (!ExampleUtil.isEmpty(data.getImgUrl())&&addImgUrl.startsWith("http")){
                addImgUrl = addImgUrl.replace("http://","https://");
            }
            // Avoids calling Glide.with on a finishing or destroyed Activity, which Glide rejects.
            if (isValidContextForGlide(context)){
                Glide.with(context)
                        .load(addImgUrl)
                        .apply((new RequestOptions()).placeholder(R.drawable.icon_occupation_large_xx))
                        .into(holder.imageView);
                LogUtils.d("addImgUrl="+addImgUrl);
            }
        }
    }

    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        // Non-Activity contexts, such as an application context, pass without further checks.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
    public void refresh(List<MaanbokBannerBean.CmsdateListBean> data){
        // data must not be null, since addAll throws NullPointerException on null.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }
}
