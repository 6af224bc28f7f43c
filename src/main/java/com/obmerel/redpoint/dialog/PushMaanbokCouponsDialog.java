/*
 * Shows a non-cancellable popup listing coupon beans in a vertical list and opens web pages from
 * it. onCreate sizes the popup by how many coupons there are, then wires an adapter over the same
 * list. Tapping a coupon serialises that coupon to JSON and opens a product page for it. The
 * confirm button opens the coupon centre page. Both routes pick a channel id from the stored city,
 * launch the page, then dismiss. The close icon only dismisses.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyCouponCenterWebview;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.adapter.MannbokPushCouponsAdapter;
import com.obmerel.redpoint.bean.MaanbokCouponsBean;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;

public class PushMaanbokCouponsDialog extends Dialog {
    private Context context;
    /**
     * Shared by the adapter and the item click handler, which both index into it by position, so
     * it must not be replaced or reordered while the dialog is shown; a null list fails at the
     * first size() call in onCreate.
     */
    private ArrayList<MaanbokCouponsBean.DataBean> list;
    @BindView(R.id.close_im)
    ImageView closeIm;
    @BindView(R.id.rc_push_coupons)
    RecyclerView rcPushCoupons;
    @BindView(R.id.dialog_rl)
    RelativeLayout dialogRl;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private int count;

    public PushMaanbokCouponsDialog(Context context, ArrayList<MaanbokCouponsBean.DataBean> Data, int count) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.list = Data;
        this.count = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the dialog's window and fails if they are not there yet.
        this.setContentView(R.layout.dialog_maanbok_push_coupons);
        ButterKnife.bind(this);
        LogUtils.e("AppRpApplication.getLange()=" + AppRpApplication.getLange());
        // Back press does not dismiss; only the close icon, the confirm button or a coupon tap
        // closes the dialog.
        setCancelable(false);
        LogUtils.e("list size===================" + list.size());
        LogUtils.e("list===================" + list.toString());
        final MannbokPushCouponsAdapter adapter = new MannbokPushCouponsAdapter(context, list);
        // The container height depends only on the item count: two or more coupons give 350dp,
        // while one coupon or an empty list gives 280dp. The RecyclerView scrolls within that
        // fixed height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dialogRl.getLayoutParams();
        if (list.size() > 1) {
            lp.height = DensityUtil.dp2px(350);
        } else {
            lp.height = DensityUtil.dp2px(280);
        }
        dialogRl.setLayoutParams(lp);
        rcPushCoupons.setLayoutManager(new LinearLayoutManager(context));
        rcPushCoupons.setAdapter(adapter);
        adapter.setOnItemClickListener(new MannbokPushCouponsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.e("-----------------------------------------------------");
                // The city is read with the default city string as fallback, so when nothing is
                // stored the comparison matches and channelId becomes 666666; any other stored
                // city gives 666001.
                String currentCity = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
                int channelId = 0;
                if (currentCity.equals("澳门")) {
                    channelId = 666666;
                } else {
                    channelId = 666001;
                }
                Gson gson = new Gson();
                // The whole clicked bean is sent as URL-encoded JSON in the coupon parameter, next
                // to its coupon code as id, so the web page gets every field without a further
                // lookup.
                String jsonStr = gson.toJson(list.get(position));
                AtyWebview.actionStart(
                        context,
                        AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/couponProduct?id=" + list.get(position).getCouponCode()
                                + "&coupon=" + Uri.encode(jsonStr, "UTF-8") + "&channelId="+channelId,
                        "", null);
                // Dismissing after starting the web page keeps the popup from still being shown
                // when the user comes back.
                dismiss();
            }
        });
    }

    /**
     * Reads startTime as epoch milliseconds and formats it with DateUtils' short pattern. A null
     * or non-numeric string is caught, and the method returns an empty string.
     */
    private String changeTime(String startTime) {
        String time = "";
        try {
            Date old = new Date(Long.valueOf(startTime));
            time = DateUtils.format(old, DateUtils.FORMAT_SHORT);
            Logs.e("交接班:", "time！！！！！！！！！" + time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    @OnClick({R.id.close_im, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_im:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Uses the same city-to-channel rule as a coupon tap, then opens the coupon centre
                // with the my-coupons string as its title.
                String currentCity = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
                int channelId = 0;
                if (currentCity.equals("澳门")) {
                    channelId = 666666;
                } else {
                    channelId = 666001;
                }
                AtyCouponCenterWebview.actionStart(
                        context,
                        AppRpApplication.getMaanBokWebBaseUrl() + "pages/user/couponNew/couponNew?channelId=" + channelId, context.getResources().getString(R.string.my_coupons), null
                );
                dismiss();
                break;
        }
    }
}
