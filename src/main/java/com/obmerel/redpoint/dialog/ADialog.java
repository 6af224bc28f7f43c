/*
 * Shows a dialog holding a carousel of ad entries, each drawn as an image with rounded corners.
 * Tapping an image reads that entry's link type and opens either a web page or a native screen.
 * Web addresses get the caller's channel added as a channelId parameter. The list and channel come
 * in through the constructor and must be set before onCreate runs. Back presses and outside
 * touches are switched off, so only the close icon or the background layout dismisses it.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.activity.AtyMaanbokOrderList;
import com.obmerel.redpoint.activity.AtyMaanbokSeckill;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.DiscoverActivityNew;
import com.obmerel.redpoint.bean.MaanbokBannerBean;
import com.obmerel.redpoint.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ADialog extends Dialog {

    private int type;
    private int id;
    private Context context;
    private String imgUrl;
    private String webUrl;

    @BindView(R.id.banner_img)
    Banner bannerImg;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.bg_ll)
    LinearLayout bgLl;
    /**
     * The same list is handed to the adapter and indexed by position in the click handler, so both
     * always see the same entry.
     */
    private List<MaanbokBannerBean.CmsdateListBean> adlistBeans;
    /**
     * Added as the channelId query parameter for link types 2 to 5, 10 and 11. It is not used by
     * type 1 or 12.
     */
    private int channel;

    public ADialog(Context context, int themeResId, List<MaanbokBannerBean.CmsdateListBean> adlistBeans,int channel) {
        super(context, themeResId);
        this.context = context;
        this.adlistBeans = adlistBeans;
        this.channel = channel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_dialog);
        ButterKnife.bind(this);

        // With both off, onViewClicked is the only path that closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);



        bannerImg.setAdapter(new BannerImageAdapter<MaanbokBannerBean.CmsdateListBean>(adlistBeans) {
            @Override
            public void onBindView(BannerImageHolder holder, MaanbokBannerBean.CmsdateListBean data, int position, int size) {
                // The thumbnail request shows the placeholder drawable until the full image
                // arrives. The 30-pixel rounded-corner transform is applied to the loaded image.
                Glide.with(holder.itemView)
                        .load(data.getImgUrl())
                        .thumbnail(Glide.with(holder.itemView).load(R.drawable.icon_occupation_nomal))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);

                // The listener is set again on every bind, so a reused holder always acts on the
                // entry at its current position.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d(adlistBeans.get(position).getAdLinkType()+"");
                        // Link types are compared as strings, and any type not listed does
                        // nothing.
                        switch (adlistBeans.get(position).getAdLinkType()){
                            case "1":
                                // Type 1 casts adLink to String and opens it directly as the page
                                // address, titled with the full title.
                                AtyWebview.actionStart(context,(String) adlistBeans.get(position).getAdLink(),adlistBeans.get(position).getAdFullTitle(),null);

                                break;
                            case "2":
                            case "3":
                            case "4":
                            case "5":
                                // Types 2 to 5 share one brand list page, with adLink passed as
                                // cmsKey and the full title used as both parameter and page title.
                                AtyWebview.actionStart(context, AppRpApplication.getMaanBokWebBaseUrl()+"pages/product/brandList?cmsKey="+adlistBeans.get(position).getAdLink()+"&title="+adlistBeans.get(position).getAdFullTitle()+"&channelId="+channel,adlistBeans.get(position).getAdFullTitle(),null);
                                break;
                            case "10":
                                // Type 10 passes adLink as categoryId and the short title as
                                // categoryName, but the page itself is titled with the full title.
                                AtyWebview.actionStart(context, AppRpApplication.getMaanBokWebBaseUrl()+"pages/product/categoryList?categoryId="+adlistBeans.get(position).getAdLink()+"&categoryName="+adlistBeans.get(position).getAdShortTitle()+"&channelId="+channel,adlistBeans.get(position).getAdFullTitle(),null);
                                break;
                            case "11":
                                // The separator is chosen so channelId joins any existing query.
                                // For example, "/p?x=1" gets "&channelId=" and "/p" gets
                                // "?channelId=".
                                String and="?channelId=";

                                String adLink = (String) adlistBeans.get(position).getAdLink();
                                if (adLink.contains("?")){
                                    and="&channelId=";
                                }

                                // The last character of the base is cut before adLink is appended.
                                // So base "B/" with link "/p" and channel 3 gives
                                // "B/p?channelId=3".
                                AtyWebview.actionStart(context, AppRpApplication.getMaanBokWebBaseUrl().substring(0,AppRpApplication.getMaanBokWebBaseUrl().length()-1)+adlistBeans.get(position).getAdLink()+and+channel,adlistBeans.get(position).getAdFullTitle(),null);

                                break;
                            case "12":
                                // For type 12, adLink holds a map. It is serialized with fastjson
                                // and reparsed with org.json to read its fields; a non-map adLink
                                // opens nothing.
                                if (adlistBeans.get(position).getAdLink() instanceof Map) {
                                    try {
                                        String mapStr = JSONObject.toJSONString(adlistBeans.get(position).getAdLink());
                                        org.json.JSONObject jsonObject = new org.json.JSONObject(mapStr);
                                        // getString throws JSONException when a key is absent,
                                        // which skips the rest and lands in the catch below.
                                        String page = jsonObject.getString("page");
                                        // goodDetail opens goods detail with the "id" value,
                                        // predMerchantList opens the discover screen with "2",
                                        // seckillList passes "start", orderList passes "0", and
                                        // any other page does nothing.
                                        switch (page){
                                            case "goodDetail":
                                                String goodsId = jsonObject.getString("id");

                                                AtyMaanbokGoodsDetail.actionStart(context, goodsId, 0, true);
                                                break;
                                            case  "predMerchantList":
                                                DiscoverActivityNew.actionStart(context, "2");
                                                break;
                                            case "seckillList":
                                                String start = jsonObject.getString("start");
                                                AtyMaanbokSeckill.actionStart(context,start);
                                                break;
                                            case "orderList":
                                                AtyMaanbokOrderList.actionStart(context,"0");

                                                break;
                                        }
                                    } catch (JSONException e) {
                                        // A parse failure only prints the stack trace. No banner
                                        // tap dismisses the dialog in any case.
                                        e.printStackTrace();
                                    }
                                }

                                break;
                        }
                    }
                });
            }
        });
        // Passing false keeps the indicator as the separate view from the layout rather than
        // placing it inside the banner.
        bannerImg.setIndicator(indicator, false);
        bannerImg.setIndicatorSelectedColor(Color.parseColor("#00CCFA"));
        // The 8 dp selected-dot width is converted to pixels for the current screen density.
        bannerImg.setIndicatorSelectedWidth(BannerUtils.dp2px(8));



    }


    public interface OnConfirmLisen {
        void setClickListener();
    }

    /**
     * Both the close icon and the background layout dismiss the dialog, which is the only way out
     * since cancelling is disabled.
     */
    @OnClick({R.id.iv_close, R.id.bg_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.bg_ll:
              dismiss();
                break;
        }
    }

    /**
     * 获取屏幕宽度（px）
     *
     * @param context 上下文
     * @return 屏幕宽px
     */
    public static int getScreenWidth(Context context) {
        // The value comes from the current resource display metrics, so it follows the present
        // orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
