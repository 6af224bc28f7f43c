/*
 * Shows a share popup for one product. The constructor takes the sharer's name and icon and a
 * MallHomeBean; onCreate fills the name, a computed number, the prices, the first picture and the
 * sharer's avatar from them. notifyUserInfo can later swap the name and avatar. The check button
 * calls the caller's listener and then dismisses, and the close icon only dismisses.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.widget.imageview.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ShareGoodsDialog extends Dialog {
    @BindView(R.id.iv_who_share)
    CircleImageView ivWhoShare;
    @BindView(R.id.iv_good_img)
    ImageView ivGoodImg;
    @BindView(R.id.tv_who_share)
    TextView tvWhoShare;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_mop)
    TextView tvMop;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.current_price)
    TextView currentPrice;
    @BindView(R.id.original_price)
    TextView originalPrice;
    @BindView(R.id.ll_mop_pred)
    LinearLayout llMopPred;
    @BindView(R.id.tv_uint)
    TextView tvUint;
    @BindView(R.id.tv_top_pred_uint)
    TextView tvTopPredUint;
    private MallHomeBean response;
    private Context context;
    private String nickName = "";
    private String icon = "";

    private OnConfirmLisen lisen;

    public ShareGoodsDialog(Context context, OnConfirmLisen lisen, int style, String nickName, String icon, MallHomeBean response) {
        super(context, style);
        this.lisen = lisen;
        this.context = context;
        this.nickName = nickName;
        this.icon = icon;
        this.response = response;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.share_good_dialog);
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // The flags replace the paint's existing ones with strike-through plus anti-aliasing, so
        // the original price is drawn crossed out.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        if (response != null) {
            if (!ExampleUtil.isEmpty(response.getName())) {
                goodsName.setText(response.getName());
            }
            if (!ExampleUtil.isEmpty(response.getPercent())) {
                // Shows the rounded-up inverse of percent: "0.3" gives 1/0.3 = 3.33, and ceil
                // makes it 4. "0" gives infinity, which casts to Integer.MAX_VALUE. Non-numeric
                // text throws NumberFormatException.
                double upPercent = Math.ceil(1 / (Double.parseDouble(response.getPercent())));
                tvMop.setText("" + (int) upPercent);
            }

            if (!ExampleUtil.isEmpty(response.getMemberPrice())) {
                currentPrice.setText(response.getMemberPrice());
            }
            if (!ExampleUtil.isEmpty(response.getOriginPrice())) {
                originalPrice.setText("$" + response.getOriginPrice());
            }
            List<String> strings = new ArrayList<>();
            if (!ExampleUtil.isEmpty(response.getShowPics())) {
                // showPics is a comma-separated list of relative paths. Empty pieces such as the
                // gap in "a,,b" are dropped, and only the first remaining path is used.
                String[] sArr = response.getShowPics().split(",");
                if (sArr != null && sArr.length > 0) {
                    for (int i = 0; i < sArr.length; i++) {
                        if (!ExampleUtil.isEmpty(sArr[i])) {
                            strings.add(sArr[i]);
                        }
                    }
                }
            }

            if (strings.size() > 0) {
                String goodUrl = "https://redpoint.oss-accelerate.aliyuncs.com/" + strings.get(0);
                if (!ExampleUtil.isEmpty(strings.get(0))) {
                    //统一使用 https
                    if (goodUrl.startsWith("http")) {
                        goodUrl = goodUrl.replace("http://", "https://");
                    }
                    Glide.with(context).load(goodUrl).into(ivGoodImg);
                }

            }

            // Only the value 1 changes visibility. Any other value leaves the three views as the
            // layout declares them.
            if (response.getIsPredExchange() == 1) {
                llMopPred.setVisibility(View.GONE);
                tvUint.setVisibility(View.GONE);
                tvUint.setVisibility(View.GONE);
                tvTopPredUint.setVisibility(View.VISIBLE);
            }

        }


        tvWhoShare.setText(nickName);

        // icon must not be null, since startsWith runs before the emptiness check. Relative paths
        // get the storage prefix, full URLs are kept, and an empty icon skips loading.
        String iconUrl = icon;
        if (!iconUrl.startsWith("http")) {
            iconUrl = "https://redpoint.oss-accelerate.aliyuncs.com/" + icon;
        }
        if (!ExampleUtil.isEmpty(icon)) {

            //统一使用 https
            if (iconUrl.startsWith("http")) {
                iconUrl = iconUrl.replace("http://", "https://");
            }


            Glide.with(context).load(iconUrl).into(ivWhoShare);
        }


    }

    /**
     * Repeats onCreate's avatar logic for new values, so it must be called after onCreate has
     * bound tvWhoShare; it has the same non-null rule for newIcon.
     */
    public void notifyUserInfo(String newName, String newIcon) {
        tvWhoShare.setText(newName);


        String iconUrl = newIcon;
        if (!iconUrl.startsWith("http")) {
            iconUrl = "https://redpoint.oss-accelerate.aliyuncs.com/" + newIcon;
        }
        if (!ExampleUtil.isEmpty(newIcon)) {

            //统一使用 https
            if (iconUrl.startsWith("http")) {
                iconUrl = iconUrl.replace("http://", "https://");
            }


            Glide.with(context).load(iconUrl).into(ivWhoShare);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_check:
                // lisen comes from the constructor and must be non-null. It runs before dismiss,
                // so the caller acts while the dialog is still showing.
                lisen.setClickListener();
                dismiss();
                break;
        }
    }


    public interface OnConfirmLisen {
        void setClickListener();
    }
}
