/*
 * Wires ShareGoodsDialog's views for ButterKnife. Twelve fields are looked up by id and cast to
 * their declared types. The check and close views also get debounced listeners that pass the
 * clicked view to the dialog's onViewClicked, which switches on its id. unbind nulls every field,
 * detaches both listeners, and throws if called twice.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.imageview.CircleImageView;

public class ShareGoodsDialog_ViewBinding implements Unbinder {
  private ShareGoodsDialog target;

  private View tvCheckView;

  private View ivCloseView;

  /**
   * Binds against the window's decor view, so ShareGoodsDialog must call setContentView before
   * ButterKnife.bind, as its onCreate does.
   */
  public ShareGoodsDialog_ViewBinding(ShareGoodsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareGoodsDialog_ViewBinding(final ShareGoodsDialog target, View source) {
    this.target = target;

    View view;
    target.ivWhoShare = Utils.findRequiredViewAsType(source, R.id.iv_who_share, "field 'ivWhoShare'", CircleImageView.class);
    target.ivGoodImg = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'ivGoodImg'", ImageView.class);
    target.tvWhoShare = Utils.findRequiredViewAsType(source, R.id.tv_who_share, "field 'tvWhoShare'", TextView.class);
    // One lookup serves both the tv_check field and its click handler. The view is found as a
    // plain View first, then cast, so the same reference can be kept for removing the listener
    // later.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClicked'");
    target.tv_check = Utils.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    tvCheckView = view;
    // p0 is the clicked view, so the same onViewClicked can tell check and close apart by id.
    // Debouncing drops repeat taps before the next frame, which keeps the listener from firing
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMop = Utils.findRequiredViewAsType(source, R.id.tv_mop, "field 'tvMop'", TextView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'currentPrice'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.llMopPred = Utils.findRequiredViewAsType(source, R.id.ll_mop_pred, "field 'llMopPred'", LinearLayout.class);
    target.tvUint = Utils.findRequiredViewAsType(source, R.id.tv_uint, "field 'tvUint'", TextView.class);
    target.tvTopPredUint = Utils.findRequiredViewAsType(source, R.id.tv_top_pred_uint, "field 'tvTopPredUint'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareGoodsDialog target = this.target;
    // Reading target into a local and clearing the field first makes a second unbind throw instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWhoShare = null;
    target.ivGoodImg = null;
    target.tvWhoShare = null;
    target.tv_check = null;
    target.goodsName = null;
    target.ivClose = null;
    target.tvMop = null;
    target.currentPrice = null;
    target.originalPrice = null;
    target.llMopPred = null;
    target.tvUint = null;
    target.tvTopPredUint = null;

    // Both listeners are detached so the kept views stop holding the dialog through their
    // callbacks.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
