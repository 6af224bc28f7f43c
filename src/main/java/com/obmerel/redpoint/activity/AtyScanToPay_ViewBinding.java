// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds sixteen fields of AtyScanToPay and routes clicks on iv_back, delete_tv and iv_right_select
 * to onViewClicked; unbind reverses both.
 */
public class AtyScanToPay_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null here means the bindings are already
   * cleared.
   */
  private AtyScanToPay target;

  /**
   * These three fields keep the clickable views (iv_back, delete_tv, iv_right_select) only so
   * unbind can remove their listeners.
   */
  private View view7f08026d;

  private View view7f080134;

  private View view7f0802ae;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run.
   */
  @UiThread
  public AtyScanToPay_ViewBinding(AtyScanToPay target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException naming the field when the id is missing or, for
   * typed lookups, when the view has another type. The layout must therefore contain every id used
   * here.
   */
  @UiThread
  public AtyScanToPay_ViewBinding(final AtyScanToPay target, View source) {
    this.target = target;

    View view;
    target.userPredRl = Utils.findRequiredViewAsType(source, R.id.user_pred_rl, "field 'userPredRl'", RelativeLayout.class);
    target.invalidTimeTv = Utils.findRequiredViewAsType(source, R.id.invalid_time_tv, "field 'invalidTimeTv'", TextView.class);
    // controlEpayPading and iconMore are bound as plain Views, so no type check is made for them.
    target.controlEpayPading = Utils.findRequiredView(source, R.id.control_epay_pading, "field 'controlEpayPading'");
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.couponsType = Utils.findRequiredViewAsType(source, R.id.coupons_type, "field 'couponsType'", Button.class);
    target.needToPay = Utils.findRequiredViewAsType(source, R.id.need_to_pay, "field 'needToPay'", TextView.class);
    target.numberImgLl = Utils.findRequiredViewAsType(source, R.id.number_img_ll, "field 'numberImgLl'", LinearLayout.class);
    target.iconMore = Utils.findRequiredView(source, R.id.icon_more, "field 'iconMore'");
    target.llCouponsSelect = Utils.findRequiredViewAsType(source, R.id.ll_coupons_select, "field 'llCouponsSelect'", LinearLayout.class);
    target.imgText = Utils.findRequiredViewAsType(source, R.id.img_text, "field 'imgText'", TextView.class);
    target.imageViewCircle = Utils.findRequiredViewAsType(source, R.id.imageView_circle, "field 'imageViewCircle'", CircleImageView.class);
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    // iGradioButton is only bound here and gets no click listener, so taps on it never reach
    // onViewClicked.
    target.iGradioButton = Utils.findRequiredViewAsType(source, R.id.iGradioButton, "field 'iGradioButton'", ImageView.class);
    // Found once, cast into ivBack and also kept in view7f08026d for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08026d = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so
    // rapid taps produce one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // delete_tv and iv_right_select are bound for clicks only; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.delete_tv, "method 'onViewClicked'");
    view7f080134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_select, "method 'onViewClicked'");
    view7f0802ae = view;
    // All three listeners call the same onViewClicked with the clicked view, which has to branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call. Otherwise it clears all sixteen fields and the three listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AtyScanToPay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeat call fails at the check above.
    this.target = null;

    target.userPredRl = null;
    target.invalidTimeTv = null;
    target.controlEpayPading = null;
    target.tvRule = null;
    target.tvName = null;
    target.couponsType = null;
    target.needToPay = null;
    target.numberImgLl = null;
    target.iconMore = null;
    target.llCouponsSelect = null;
    target.imgText = null;
    target.imageViewCircle = null;
    target.tvNeedPay = null;
    target.tvMerchantName = null;
    target.iGradioButton = null;
    target.ivBack = null;

    // Removing the listeners drops their reference to the captured activity.
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
    view7f0802ae.setOnClickListener(null);
    view7f0802ae = null;
  }
}
