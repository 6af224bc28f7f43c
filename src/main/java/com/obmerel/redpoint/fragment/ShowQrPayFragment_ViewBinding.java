/*
 * Wires the QR payment fragment's views to its fields. The constructor finds each required view by
 * id in the inflated source and assigns it to the target, either cast to a concrete widget type or
 * as a plain View. No listeners are attached. unbind nulls every bound field and refuses a second
 * call.
 */
package com.obmerel.redpoint.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.CircleImageView;

public class ShowQrPayFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null to mark the binding as cleared.
   */
  private ShowQrPayFragment target;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding one with the wrong
   * view type, fails here with the quoted field description.
   */
  public ShowQrPayFragment_ViewBinding(ShowQrPayFragment target, View source) {
    this.target = target;

    target.imageViewCircle = Utils.findRequiredViewAsType(source, R.id.imageView_circle, "field 'imageViewCircle'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.imgText = Utils.findRequiredViewAsType(source, R.id.img_text, "field 'imgText'", TextView.class);
    target.invalidTimeTv = Utils.findRequiredViewAsType(source, R.id.invalid_time_tv, "field 'invalidTimeTv'", TextView.class);
    target.couponsType = Utils.findRequiredViewAsType(source, R.id.coupons_type, "field 'couponsType'", Button.class);
    target.numberImgLl = Utils.findRequiredViewAsType(source, R.id.number_img_ll, "field 'numberImgLl'", LinearLayout.class);
    // Views used only for visibility or spacing are bound as plain View, with no cast.
    target.epayBaseLine = Utils.findRequiredView(source, R.id.epay_base_line, "field 'epayBaseLine'");
    target.isUserEpay = Utils.findRequiredViewAsType(source, R.id.is_user_epay, "field 'isUserEpay'", ImageView.class);
    target.epayLl = Utils.findRequiredViewAsType(source, R.id.epay_ll, "field 'epayLl'", LinearLayout.class);
    target.epayImg = Utils.findRequiredViewAsType(source, R.id.epay_img, "field 'epayImg'", ImageView.class);
    target.epayTv = Utils.findRequiredViewAsType(source, R.id.epay_tv, "field 'epayTv'", TextView.class);
    target.controlEpayPading = Utils.findRequiredView(source, R.id.control_epay_pading, "field 'controlEpayPading'");
    target.userPredRl = Utils.findRequiredViewAsType(source, R.id.user_pred_rl, "field 'userPredRl'", RelativeLayout.class);
    target.llCouponsSelect = Utils.findRequiredViewAsType(source, R.id.ll_coupons_select, "field 'llCouponsSelect'", LinearLayout.class);
    target.bottomBaseLine = Utils.findRequiredView(source, R.id.bottom_base_line, "field 'bottomBaseLine'");
    target.iconMore = Utils.findRequiredView(source, R.id.icon_more, "field 'iconMore'");
    target.tvOfflineQrcode = Utils.findRequiredViewAsType(source, R.id.tv_offline_qrcode, "field 'tvOfflineQrcode'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowQrPayFragment target = this.target;
    // After the first call target is null, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there also needs a
    // matching line in this list.
    target.imageViewCircle = null;
    target.tvName = null;
    target.tvRule = null;
    target.imgText = null;
    target.invalidTimeTv = null;
    target.couponsType = null;
    target.numberImgLl = null;
    target.epayBaseLine = null;
    target.isUserEpay = null;
    target.epayLl = null;
    target.epayImg = null;
    target.epayTv = null;
    target.controlEpayPading = null;
    target.userPredRl = null;
    target.llCouponsSelect = null;
    target.bottomBaseLine = null;
    target.iconMore = null;
    target.tvOfflineQrcode = null;
  }
}
