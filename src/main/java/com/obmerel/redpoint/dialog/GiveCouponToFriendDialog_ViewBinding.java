/*
 * Connects a GiveCouponToFriendDialog to its views. The constructor looks up each view by resource
 * id under a root view, casts it to the widget type of the matching dialog field and stores it
 * there. Ten of those views also get a debouncing click listener, and every one of them forwards
 * to the dialog's onViewClicked(View). The binder keeps its own reference to each clickable view
 * so that unbind() can detach its listener later. unbind() clears every field the constructor set
 * and may run only once; a second call throws IllegalStateException.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class GiveCouponToFriendDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private GiveCouponToFriendDialog target;

  /**
   * These ten fields hold the views that received click listeners. unbind() needs them to remove
   * the listeners after it has already nulled the dialog's own fields.
   */
  private View closeImgView;
  private View sentCouponNowView;
  private View giveCouponForQrcodeView;
  private View shareToWechatView;
  private View shareToWhatsappView;
  private View copyLinkRlView;
  private View popPhoneView;
  private View tvPhoneSwitchView;
  private View tvShareSwitchView;
  private View llControlEdittextView;

  /**
   * Binds against the window's decor view, so the dialog's layout must already be set. If a
   * required id is missing from that tree, the lookup throws instead of leaving a null field.
   */
  public GiveCouponToFriendDialog_ViewBinding(GiveCouponToFriendDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required. A view that is absent, or that has the wrong type for its
   * field, fails the whole binding at that point.
   */
  public GiveCouponToFriendDialog_ViewBinding(final GiveCouponToFriendDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the error message when the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still pending
    // on the main thread. A rapid double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all ten clickable views. The dialog has to tell them apart from the
        // view passed in as p0.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step. The binder does not keep its
    // own reference to them.
    target.tvPhoneType = Utils.findRequiredViewAsType(source, R.id.tv_phone_type, "field 'tvPhoneType'", TextView.class);
    target.friendPhone = Utils.findRequiredViewAsType(source, R.id.friend_phone, "field 'friendPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sent_coupon_now, "field 'sentCouponNow' and method 'onViewClicked'");
    target.sentCouponNow = Utils.castView(view, R.id.sent_coupon_now, "field 'sentCouponNow'", TextView.class);
    sentCouponNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.give_coupon_for_qrcode, "field 'giveCouponForQrcode' and method 'onViewClicked'");
    target.giveCouponForQrcode = Utils.castView(view, R.id.give_coupon_for_qrcode, "field 'giveCouponForQrcode'", TextView.class);
    giveCouponForQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputPhoneLl = Utils.findRequiredViewAsType(source, R.id.input_phone_ll, "field 'inputPhoneLl'", LinearLayout.class);
    target.shareWechatImg = Utils.findRequiredViewAsType(source, R.id.share_wechat_img, "field 'shareWechatImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_to_wechat, "field 'shareToWechat' and method 'onViewClicked'");
    target.shareToWechat = Utils.castView(view, R.id.share_to_wechat, "field 'shareToWechat'", RelativeLayout.class);
    shareToWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareWhatsappImg = Utils.findRequiredViewAsType(source, R.id.share_whatsapp_img, "field 'shareWhatsappImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_to_whatsapp, "field 'shareToWhatsapp' and method 'onViewClicked'");
    target.shareToWhatsapp = Utils.castView(view, R.id.share_to_whatsapp, "field 'shareToWhatsapp'", RelativeLayout.class);
    shareToWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_link_rl, "field 'copyLinkRl' and method 'onViewClicked'");
    target.copyLinkRl = Utils.castView(view, R.id.copy_link_rl, "field 'copyLinkRl'", RelativeLayout.class);
    copyLinkRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShowQrcode = Utils.findRequiredViewAsType(source, R.id.rl_show_qrcode, "field 'rlShowQrcode'", RelativeLayout.class);
    target.popImg = Utils.findRequiredViewAsType(source, R.id.pop_img, "field 'popImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pop_phone, "field 'popPhone' and method 'onViewClicked'");
    target.popPhone = Utils.castView(view, R.id.pop_phone, "field 'popPhone'", LinearLayout.class);
    popPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_switch, "field 'tvPhoneSwitch' and method 'onViewClicked'");
    target.tvPhoneSwitch = Utils.castView(view, R.id.tv_phone_switch, "field 'tvPhoneSwitch'", TextView.class);
    tvPhoneSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_switch, "field 'tvShareSwitch' and method 'onViewClicked'");
    target.tvShareSwitch = Utils.castView(view, R.id.tv_share_switch, "field 'tvShareSwitch'", TextView.class);
    tvShareSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_control_edittext, "field 'llControlEdittext' and method 'onViewClicked'");
    target.llControlEdittext = Utils.castView(view, R.id.ll_control_edittext, "field 'llControlEdittext'", LinearLayout.class);
    llControlEdittextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageRl = Utils.findRequiredViewAsType(source, R.id.message_rl, "field 'messageRl'", RelativeLayout.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", EditText.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local so the field can be nulled at once. That marks the binding as
    // cleared before any view field is reset.
    GiveCouponToFriendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field that the constructor filled, so the dialog no longer refers to the
    // bound view tree.
    target.closeImg = null;
    target.tvPhoneType = null;
    target.friendPhone = null;
    target.sentCouponNow = null;
    target.qrcode = null;
    target.giveCouponForQrcode = null;
    target.inputPhoneLl = null;
    target.shareWechatImg = null;
    target.shareToWechat = null;
    target.shareWhatsappImg = null;
    target.shareToWhatsapp = null;
    target.copyLinkRl = null;
    target.rlShowQrcode = null;
    target.popImg = null;
    target.popPhone = null;
    target.tvPhoneSwitch = null;
    target.tvShareSwitch = null;
    target.llControlEdittext = null;
    target.messageRl = null;
    target.messageTv = null;
    target.textNum = null;

    // Listeners are removed through the binder's own references, because the dialog's fields are
    // already null by this point. Each listener captures target, so a listener left attached would
    // keep the dialog reachable from its views.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    sentCouponNowView.setOnClickListener(null);
    sentCouponNowView = null;
    giveCouponForQrcodeView.setOnClickListener(null);
    giveCouponForQrcodeView = null;
    shareToWechatView.setOnClickListener(null);
    shareToWechatView = null;
    shareToWhatsappView.setOnClickListener(null);
    shareToWhatsappView = null;
    copyLinkRlView.setOnClickListener(null);
    copyLinkRlView = null;
    popPhoneView.setOnClickListener(null);
    popPhoneView = null;
    tvPhoneSwitchView.setOnClickListener(null);
    tvPhoneSwitchView = null;
    tvShareSwitchView.setOnClickListener(null);
    tvShareSwitchView = null;
    llControlEdittextView.setOnClickListener(null);
    llControlEdittextView = null;
  }
}
