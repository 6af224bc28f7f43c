/*
 * Looks up the merchant-detail screen's views by resource id, assigns them to fields of an
 * AtyMerchantDetail, and attaches click listeners that all call the activity's single
 * onViewClicked method. The constructor does every lookup and wiring in one pass, so the layout
 * must already be inflated when it runs. Each view that receives a listener is also kept in a
 * private field, so that unbind can later null the activity's view fields and detach every
 * listener. The binding is meant to be used once: after unbind it holds no target and refuses a
 * second call.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.util.NiceImageView;
import com.obmerel.redpoint.widget.MyScrollView;
import com.youth.banner.Banner;

/**
 * AtyMerchantDetail  View绑定层
 */
public class AtyMerchantDetail_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is non-null from construction until unbind, and
     * unbind uses its null state to detect a repeated call.
     */
    private AtyMerchantDetail target;

    /**
     * Binds against the activity's window decor view, so it must run after the content view has
     * been set; otherwise every required lookup fails and the constructor throws.
     */
    public AtyMerchantDetail_ViewBinding(AtyMerchantDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The lookups run against source, which can be any view that contains the screen's layout.
     * Each Utils.findRequired call throws an IllegalStateException naming the field if the id is
     * absent, and a cast to the wrong type also fails with that name, so one missing view stops
     * binding partway through.
     */
    public AtyMerchantDetail_ViewBinding(final AtyMerchantDetail target, View source) {
        this.target = target;

        target.imageViewHeadpic = Utils.findRequiredViewAsType(source, R.id.imageView_headpic, "field 'imageViewHeadpic'", NiceImageView.class);
        // This view is needed both as a field and as a click target. The lookup is untyped first
        // so the same View instance can be cast for the field and then given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The view is stored so unbind can detach the listener. That listener captures target, so
        // leaving it attached would keep the activity reachable from the view.
        backClickView = view;
        // Repeated taps in quick succession are ignored by DebouncingOnClickListener. Its blocking
        // is shared across all such listeners, so tapping two of these controls almost at once
        // also fires only one of them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view on this screen calls this same method, and the clicked view
                // passed as v is its only way to know which control fired.
                target.onViewClicked(v);
            }
        });
        // The title text is clickable as well, so it follows the same pattern as the back button:
        // untyped lookup, cast, store, listener.
        view = Utils.findRequiredView(source, R.id.textView_title, "field 'textViewTitle' and method 'onViewClicked'");
        target.textViewTitle = Utils.castView(view, R.id.textView_title, "field 'textViewTitle'", TextView.class);
        titleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.imageView_share, "field 'imageViewShare' and method 'onViewClicked'");
        target.imageViewShare = Utils.castView(view, R.id.imageView_share, "field 'imageViewShare'", ImageView.class);
        shareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.imageView_heart, "field 'imageViewHeart' and method 'onViewClicked'");
        target.imageViewHeart = Utils.castView(view, R.id.imageView_heart, "field 'imageViewHeart'", ImageView.class);
        heartClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.imageView_phone, "field 'imageViewPhone' and method 'onViewClicked'");
        target.imageViewPhone = Utils.castView(view, R.id.imageView_phone, "field 'imageViewPhone'", ImageView.class);
        phoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.imageView_plocation, "field 'imageViewPlocation' and method 'onViewClicked'");
        target.imageViewPlocation = Utils.castView(view, R.id.imageView_plocation, "field 'imageViewPlocation'", ImageView.class);
        locationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // From here on, views that are only read or updated by the activity get a single typed
        // lookup with no listener and no stored copy.
        target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RecyclerView.class);
        // The field name rlLu does not match the id rl_liwu. The binding goes by the id, so
        // renaming the layout id means editing this string and the id together.
        target.rlLu = Utils.findRequiredViewAsType(source, R.id.rl_liwu, "field 'rlLu'", RecyclerView.class);
        target.textViewStorename = Utils.findRequiredViewAsType(source, R.id.textView_storename, "field 'textViewStorename'", TextView.class);
        target.textViewStoreAdress = Utils.findRequiredViewAsType(source, R.id.textView_store_adress, "field 'textViewStoreAdress'", TextView.class);
        target.textMerdetail = Utils.findRequiredViewAsType(source, R.id.text_merdetail, "field 'textMerdetail'", TextView.class);
        target.webMeichant = Utils.findRequiredViewAsType(source, R.id.web_meichant, "field 'webMeichant'", WebView.class);
        target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
        target.imageViewDown = Utils.findRequiredViewAsType(source, R.id.imageView_down, "field 'imageViewDown'", ImageView.class);
        // The expand/collapse row is a LinearLayout that receives clicks. It is kept in
        // showOrHideClickView under the same unbind rule as the image buttons.
        view = Utils.findRequiredView(source, R.id.show_or_hide, "field 'showOrHide' and method 'onViewClicked'");
        target.showOrHide = Utils.castView(view, R.id.show_or_hide, "field 'showOrHide'", LinearLayout.class);
        showOrHideClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_all_coupons, "field 'viewAllCoupons' and method 'onViewClicked'");
        target.viewAllCoupons = Utils.castView(view, R.id.view_all_coupons, "field 'viewAllCoupons'", TextView.class);
        viewAllCouponsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgForSpace = Utils.findRequiredViewAsType(source, R.id.img_for_space, "field 'imgForSpace'", ImageView.class);
        target.myScrollview = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'myScrollview'", MyScrollView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // vBaseLine is bound as a plain View with no cast, so any widget type under the baseline
        // id is accepted.
        target.vBaseLine = Utils.findRequiredView(source, R.id.baseline, "field 'vBaseLine'");
        target.merchantNameTv = Utils.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'merchantNameTv'", TextView.class);

        // Banner comes from the com.youth.banner library. If the layout uses a different class
        // under this id, the cast fails during binding and not later when the banner is used.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.underBannerLine = Utils.findRequiredViewAsType(source, R.id.under_banner_line, "field 'underBannerLine'", ImageView.class);
        target.manyOtherMerchant = Utils.findRequiredViewAsType(source, R.id.many_other_merchant, "field 'manyOtherMerchant'", TextView.class);
        target.ivInstagram = Utils.findRequiredViewAsType(source, R.id.iv_instagram, "field 'ivInstagram'", ImageView.class);
        target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
        target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
        target.tvAsiamiles = Utils.findRequiredViewAsType(source, R.id.tv_asiamiles, "field 'tvAsiamiles'", TextView.class);
        target.rlAsm = Utils.findRequiredViewAsType(source, R.id.rl_asm, "field 'rlAsm'", LinearLayout.class);
        // The question-mark icon is both a field and a click target, in contrast with the rl_asm
        // row above it, which is only a field.
        view = Utils.findRequiredView(source, R.id.iv_question_mark, "field 'ivQuestionMark' and method 'onViewClicked'");
        target.ivQuestionMark = Utils.castView(view, R.id.iv_question_mark, "field 'ivQuestionMark'", ImageView.class);
        questionMarkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvPayFirst = Utils.findRequiredViewAsType(source, R.id.tv_pay_first, "field 'tvPayFirst'", TextView.class);

        // The scroll-to-top icon routes its click through the shared handler like the others;
        // moving the scroll view is left to that handler.
        view = Utils.findRequiredView(source, R.id.iv_up_top, "field 'ivUpTop' and method 'onViewClicked'");
        target.ivUpTop = Utils.castView(view, R.id.iv_up_top, "field 'ivUpTop'", ImageView.class);
        upTopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.llRushPurchase = Utils.findRequiredViewAsType(source, R.id.ll_rush_purchase, "field 'llRushPurchase'", LinearLayout.class);
        target.rcRush = Utils.findRequiredViewAsType(source, R.id.rc_rush, "field 'rcRush'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The QR-code row is the only RelativeLayout click target, so the cast type here has to
        // follow the layout if its root changes.
        view = Utils.findRequiredView(source, R.id.rl_go_qrcode, "field 'rlGoQrcode' and method 'onViewClicked'");
        target.rlGoQrcode = Utils.castView(view, R.id.rl_go_qrcode, "field 'rlGoQrcode'", RelativeLayout.class);
        goQrcodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.ivCharity = Utils.findRequiredViewAsType(source, R.id.iv_charity, "field 'ivCharity'", ImageView.class);

        // rl_setmoney has no field on the activity. It is looked up only to attach a listener, and
        // the description string names just the method, so a missing view is reported as a missing
        // click target.
        view = Utils.findRequiredView(source, R.id.rl_setmoney, "method 'onViewClicked'");
        setMoneyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_guize is also listener-only. Its lookup is still required, so the layout must contain
        // this id even though the activity never references the view.
        view = Utils.findRequiredView(source, R.id.ll_guize, "method 'onViewClicked'");
        guizeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor. It clears the activity's view fields first and then detaches and
     * drops each stored click view, so neither side keeps the other alive after teardown.
     */
    @Override
    public void unbind() {
        AtyMerchantDetail target = this.target;
        // A second call, or a call after a failed clear, throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so even if a later step throws, the binding counts
        // as unbound.
        this.target = null;

        // Only fields this binding assigned are nulled. The listener-only views rl_setmoney and
        // ll_guize have no activity field, so they appear only in the listener section below.
        target.imageViewHeadpic = null;
        target.ivBack = null;
        target.textViewTitle = null;
        target.imageViewShare = null;
        target.imageViewHeart = null;
        target.imageViewPhone = null;
        target.imageViewPlocation = null;
        target.rlPic = null;
        target.rlLu = null;
        target.textViewStorename = null;
        target.textViewStoreAdress = null;
        target.textMerdetail = null;
        target.webMeichant = null;
        target.llGift = null;
        target.imageViewDown = null;
        target.showOrHide = null;
        target.viewAllCoupons = null;
        target.imgForSpace = null;
        target.myScrollview = null;
        target.llBack = null;
        target.vBaseLine = null;
        target.merchantNameTv = null;
        target.banner = null;
        target.underBannerLine = null;
        target.manyOtherMerchant = null;
        target.ivInstagram = null;
        target.ivFacebook = null;
        target.llIntroduce = null;
        target.tvAsiamiles = null;
        target.rlAsm = null;
        target.ivQuestionMark = null;
        target.tvPayFirst = null;
        target.ivUpTop = null;
        target.llRushPurchase = null;
        target.rcRush = null;
        target.llMore = null;
        target.rlGoQrcode = null;
        target.ivCharity = null;

        // Each stored click view is non-null here because the constructor either assigned all of
        // them or threw before returning. Removing the listener drops the anonymous class's
        // reference to the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;

        titleClickView.setOnClickListener(null);
        titleClickView = null;

        shareClickView.setOnClickListener(null);
        shareClickView = null;

        heartClickView.setOnClickListener(null);
        heartClickView = null;

        phoneClickView.setOnClickListener(null);
        phoneClickView = null;

        locationClickView.setOnClickListener(null);
        locationClickView = null;

        showOrHideClickView.setOnClickListener(null);
        showOrHideClickView = null;

        viewAllCouponsClickView.setOnClickListener(null);
        viewAllCouponsClickView = null;

        questionMarkClickView.setOnClickListener(null);
        questionMarkClickView = null;

        upTopClickView.setOnClickListener(null);
        upTopClickView = null;

        moreClickView.setOnClickListener(null);
        moreClickView = null;

        goQrcodeClickView.setOnClickListener(null);
        goQrcodeClickView = null;

        // These two were never exposed to the activity, so this is the only place their listeners
        // are released.
        setMoneyClickView.setOnClickListener(null);
        setMoneyClickView = null;
        guizeClickView.setOnClickListener(null);
        guizeClickView = null;
    }

    /**
     * Views that received a listener in the constructor, one per click target. unbind reads them
     * to detach those listeners, and they are not used for anything else.
     */
    private View backClickView;
    private View titleClickView;
    private View shareClickView;
    private View heartClickView;
    private View phoneClickView;
    private View locationClickView;

    private View showOrHideClickView;
    private View viewAllCouponsClickView;

    private View questionMarkClickView;

    private View upTopClickView;

    private View moreClickView;
    private View goQrcodeClickView;

    /**
     * Kept for the two listener-only targets. Without these fields their listeners, and the
     * activity they capture, could not be detached.
     */
    private View setMoneyClickView;
    private View guizeClickView;
}
