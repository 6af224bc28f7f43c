/*
 * Binds PushCouponsDialog's annotated fields and click handlers to its inflated views. The
 * constructor finds each required view by id in the given root, checks its type and assigns it to
 * the dialog field. It gives tv_confirm and close_im listeners that forward to onViewClicked, and
 * keeps those two views so that unbind can detach the listeners. unbind nulls every field and may
 * run only once per binding.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.CircleImageView;

public class PushCouponsDialog_ViewBinding implements Unbinder {
  private PushCouponsDialog target;

  /**
   * Keeps the tv_confirm view so unbind can remove its click listener.
   */
  private View view7f090867;

  /**
   * Keeps the close_im view so unbind can remove its click listener.
   */
  private View view7f090157;

  public PushCouponsDialog_ViewBinding(PushCouponsDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PushCouponsDialog_ViewBinding(final PushCouponsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type; the quoted field
    // name goes into that error message.
    target.couponsType = Utils.findRequiredViewAsType(source, R.id.coupons_type, "field 'couponsType'", Button.class);
    target.imageViewCircle = Utils.findRequiredViewAsType(source, R.id.imageView_circle, "field 'imageViewCircle'", CircleImageView.class);
    target.imgText = Utils.findRequiredViewAsType(source, R.id.img_text, "field 'imgText'", TextView.class);
    target.numberImgLl = Utils.findRequiredViewAsType(source, R.id.number_img_ll, "field 'numberImgLl'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.invalidTimeTv = Utils.findRequiredViewAsType(source, R.id.invalid_time_tv, "field 'invalidTimeTv'", TextView.class);
    target.itemForBg = Utils.findRequiredViewAsType(source, R.id.item_for_bg, "field 'itemForBg'", LinearLayout.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    target.showHintIm = Utils.findRequiredViewAsType(source, R.id.show_hint_im, "field 'showHintIm'", ImageView.class);
    target.hintForUse = Utils.findRequiredViewAsType(source, R.id.hint_for_use, "field 'hintForUse'", LinearLayout.class);
    target.couponsType2 = Utils.findRequiredViewAsType(source, R.id.coupons_type2, "field 'couponsType2'", Button.class);
    target.imageViewCircle2 = Utils.findRequiredViewAsType(source, R.id.imageView_circle2, "field 'imageViewCircle2'", CircleImageView.class);
    target.imgText2 = Utils.findRequiredViewAsType(source, R.id.img_text2, "field 'imgText2'", TextView.class);
    target.numberImgLl2 = Utils.findRequiredViewAsType(source, R.id.number_img_ll2, "field 'numberImgLl2'", LinearLayout.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvRule2 = Utils.findRequiredViewAsType(source, R.id.tv_rule2, "field 'tvRule2'", TextView.class);
    target.invalidTimeTv2 = Utils.findRequiredViewAsType(source, R.id.invalid_time_tv2, "field 'invalidTimeTv2'", TextView.class);
    target.itemForBg2 = Utils.findRequiredViewAsType(source, R.id.item_for_bg2, "field 'itemForBg2'", LinearLayout.class);
    target.hintTv2 = Utils.findRequiredViewAsType(source, R.id.hint_tv2, "field 'hintTv2'", TextView.class);
    target.showHintIm2 = Utils.findRequiredViewAsType(source, R.id.show_hint_im2, "field 'showHintIm2'", ImageView.class);
    target.hintForUse2 = Utils.findRequiredViewAsType(source, R.id.hint_for_use2, "field 'hintForUse2'", LinearLayout.class);
    // Finding and casting are done in two steps so the same view both fills the field and gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f090867 = view;
    // The debouncing listener ignores a second click that comes straight after the first, so a
    // double tap does not open the coupon list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogRl = Utils.findRequiredViewAsType(source, R.id.dialog_rl, "field 'dialogRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close_im, "field 'closeIm' and method 'onViewClicked'");
    target.closeIm = Utils.castView(view, R.id.close_im, "field 'closeIm'", ImageView.class);
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PushCouponsDialog target = this.target;
    // A second call on the same binding throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call to unbind fails at the null check above.
    this.target = null;

    target.couponsType = null;
    target.imageViewCircle = null;
    target.imgText = null;
    target.numberImgLl = null;
    target.tvName = null;
    target.tvRule = null;
    target.invalidTimeTv = null;
    target.itemForBg = null;
    target.hintTv = null;
    target.showHintIm = null;
    target.hintForUse = null;
    target.couponsType2 = null;
    target.imageViewCircle2 = null;
    target.imgText2 = null;
    target.numberImgLl2 = null;
    target.tvName2 = null;
    target.tvRule2 = null;
    target.invalidTimeTv2 = null;
    target.itemForBg2 = null;
    target.hintTv2 = null;
    target.showHintIm2 = null;
    target.hintForUse2 = null;
    target.tvConfirm = null;
    target.dialogRl = null;
    target.closeIm = null;
    target.contentRl = null;
    target.bgImg = null;

    // Removing the listeners drops the views' references to the dialog, which each listener
    // captured as target.
    view7f090867.setOnClickListener(null);
    view7f090867 = null;
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
  }
}
