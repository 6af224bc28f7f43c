/*
 * Binds the views of an AtyLiJuanDetail screen to the activity's fields and wires their clicks,
 * then undoes all of it in unbind. The constructor looks up each view by resource id under a root
 * view, casts it to the field's type and stores it on the target. Eight of the views also get a
 * click listener that forwards to the target's single onViewClicked method, and a copy of each of
 * those is kept here. unbind must run at most once after construction, and clears fields and
 * listeners from those copies.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtyLiJuanDetail_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private AtyLiJuanDetail target;

  /**
   * This and the other View fields below keep the clickable views only so unbind can detach their
   * listeners later.
   */
  private View ivBackView;

  private View tvAddressView;

  private View bigQrcodeImgView;

  private View bigQrcodeRlView;

  private View smallQrcodeImgView;

  private View shapeCouponToFriendView;

  private View refuseView;

  private View receiveView;

  public AtyLiJuanDetail_ViewBinding(AtyLiJuanDetail target) {
    // Uses the window's decor view as the lookup root, so every id must be somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public AtyLiJuanDetail_ViewBinding(final AtyLiJuanDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so layout and field types must agree.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives while an earlier accepted click is still
    // being handled, so fast double taps do not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same onViewClicked, which must tell them apart from
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call, and no copy is kept because
    // unbind has no listener to remove from them.
    target.imageViewAd = Utils.findRequiredViewAsType(source, R.id.imageView_ad, "field 'imageViewAd'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textView_date, "field 'textViewDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.big_qrcode_img, "field 'bigQrcodeImg' and method 'onViewClicked'");
    target.bigQrcodeImg = Utils.castView(view, R.id.big_qrcode_img, "field 'bigQrcodeImg'", ImageView.class);
    bigQrcodeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_qrcode_rl, "field 'bigQrcodeRl' and method 'onViewClicked'");
    target.bigQrcodeRl = Utils.castView(view, R.id.big_qrcode_rl, "field 'bigQrcodeRl'", RelativeLayout.class);
    bigQrcodeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_qrcode_img, "field 'smallQrcodeImg' and method 'onViewClicked'");
    target.smallQrcodeImg = Utils.castView(view, R.id.small_qrcode_img, "field 'smallQrcodeImg'", ImageView.class);
    smallQrcodeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup requires a RelativeLayout under this id, whatever the field name suggests.
    target.bgLl = Utils.findRequiredViewAsType(source, R.id.bg_ll, "field 'bgLl'", RelativeLayout.class);
    target.useConditionTv = Utils.findRequiredViewAsType(source, R.id.use_condition_tv, "field 'useConditionTv'", TextView.class);
    target.duihuanmaTv = Utils.findRequiredViewAsType(source, R.id.duihuanma_tv, "field 'duihuanmaTv'", TextView.class);
    target.useDescTv = Utils.findRequiredViewAsType(source, R.id.useDesc_tv, "field 'useDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shape_coupon_to_friend, "field 'shapeCouponToFriend' and method 'onViewClicked'");
    target.shapeCouponToFriend = Utils.castView(view, R.id.shape_coupon_to_friend, "field 'shapeCouponToFriend'", TextView.class);
    shapeCouponToFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.presentedImg = Utils.findRequiredViewAsType(source, R.id.presented_img, "field 'presentedImg'", ImageView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onViewClicked'");
    target.refuse = Utils.castView(view, R.id.refuse, "field 'refuse'", TextView.class);
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive, "field 'receive' and method 'onViewClicked'");
    target.receive = Utils.castView(view, R.id.receive, "field 'receive'", TextView.class);
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing or mistyped view at any step aborts the constructor, leaving the fields bound
    // before it set but no usable binding object.
    target.hintForReceive = Utils.findRequiredViewAsType(source, R.id.hint_for_receive, "field 'hintForReceive'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AtyLiJuanDetail target = this.target;
    // Calling unbind a second time fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call hits the check above even though
    // the local copy is still used below.
    this.target = null;

    // Nulling the target's fields keeps the activity from holding onto views after unbinding.
    target.ivBack = null;
    target.tvAddress = null;
    target.imageViewAd = null;
    target.textViewName = null;
    target.textViewDate = null;
    target.bigQrcodeImg = null;
    target.bigQrcodeRl = null;
    target.smallQrcodeImg = null;
    target.bgLl = null;
    target.useConditionTv = null;
    target.duihuanmaTv = null;
    target.useDescTv = null;
    target.shapeCouponToFriend = null;
    target.presentedImg = null;
    target.llAddress = null;
    target.imgSwitch = null;
    target.refuse = null;
    target.receive = null;
    target.hintForReceive = null;

    // Each anonymous listener captures the target, so removing it stops the views from keeping the
    // activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    bigQrcodeImgView.setOnClickListener(null);
    bigQrcodeImgView = null;
    bigQrcodeRlView.setOnClickListener(null);
    bigQrcodeRlView = null;
    smallQrcodeImgView.setOnClickListener(null);
    smallQrcodeImgView = null;
    shapeCouponToFriendView.setOnClickListener(null);
    shapeCouponToFriendView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
  }
}
