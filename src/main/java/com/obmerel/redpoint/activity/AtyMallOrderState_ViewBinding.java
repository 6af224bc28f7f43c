// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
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
import com.obmerel.redpoint.widget.CountNumberView;
import com.obmerel.redpoint.widget.MyTextViewForFonts;
import com.youth.banner.Banner;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the views of an AtyMallOrderState screen to that activity's fields and sends taps on
 * four of them to its onViewClicked method. The constructor looks up each id under a root view,
 * casts it to the declared widget type and assigns it straight into the target's fields. It also
 * keeps the four clickable views here. unbind may run only once: it clears every field the
 * constructor filled and then detaches those four listeners.
 */
public class AtyMallOrderState_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and later uses that null to tell that the
   * bindings were already cleared.
   */
  private AtyMallOrderState target;

  /**
   * Clickable views are kept only so that unbind can remove the listeners set on them. Each one
   * matches a target field filled by the constructor.
   */
  private View view7f090208;

  private View view7f090203;

  private View view7f09040e;

  private View view7f09026d;

  /**
   * Binds against the window's decor view, so the activity must already have set its content view.
   * Otherwise the required lookups below fail.
   */
  @UiThread
  public AtyMallOrderState_ViewBinding(AtyMallOrderState target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Every lookup is required, so if the layout lacks one of these ids
   * or holds a different widget type, Butter Knife throws IllegalStateException with the quoted
   * field description in its message.
   */
  @UiThread
  public AtyMallOrderState_ViewBinding(final AtyMallOrderState target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is fetched once as a plain View. It is then
    // cast for the field and kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.imageView_refresr, "field 'imageViewRefresr' and method 'onViewClicked'");
    target.imageViewRefresr = Utils.castView(view, R.id.imageView_refresr, "field 'imageViewRefresr'", ImageView.class);
    view7f090208 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before it re-enables
    // itself, so a quick double tap reaches onViewClicked once. The clicked view is passed on so
    // the activity can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDot1 = Utils.findRequiredViewAsType(source, R.id.iv_dot1, "field 'ivDot1'", ImageView.class);
    target.ivDot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot2, "field 'ivDot2'", ImageView.class);
    target.ivDot3 = Utils.findRequiredViewAsType(source, R.id.iv_dot3, "field 'ivDot3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageView_invite, "field 'imageViewInvite' and method 'onViewClicked'");
    // This is cast to TextView, not ImageView, so the layout entry under this id must be a
    // TextView or a subclass of it.
    target.imageViewInvite = Utils.castView(view, R.id.imageView_invite, "field 'imageViewInvite'", TextView.class);
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail, "field 'orderDetail' and method 'onViewClicked'");
    target.orderDetail = Utils.castView(view, R.id.order_detail, "field 'orderDetail'", TextView.class);
    view7f09040e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler are looked up and cast in a single call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPaysuccess = Utils.findRequiredViewAsType(source, R.id.ll_paysuccess, "field 'llPaysuccess'", LinearLayout.class);
    target.llPaysuccessal2 = Utils.findRequiredViewAsType(source, R.id.ll_paysuccessal2, "field 'llPaysuccessal2'", LinearLayout.class);
    target.llPaysuccessall = Utils.findRequiredViewAsType(source, R.id.ll_paysuccessall, "field 'llPaysuccessall'", RelativeLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_memberPrice, "field 'tvMemberPrice'", TextView.class);
    target.payStateImg = Utils.findRequiredViewAsType(source, R.id.pay_state_img, "field 'payStateImg'", ImageView.class);
    // This field and paySuccessTv use the app's own widget classes, so the layout must declare
    // CountNumberView and MyTextViewForFonts under these ids.
    target.tvMemberPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_memberPrice2, "field 'tvMemberPrice2'", CountNumberView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.paySuccessTv = Utils.findRequiredViewAsType(source, R.id.pay_success_tv, "field 'paySuccessTv'", MyTextViewForFonts.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.getPredLl = Utils.findRequiredViewAsType(source, R.id.get_pred_ll, "field 'getPredLl'", LinearLayout.class);
    target.manImg = Utils.findRequiredViewAsType(source, R.id.man_img, "field 'manImg'", ImageView.class);
    target.girlImg = Utils.findRequiredViewAsType(source, R.id.girl_img, "field 'girlImg'", ImageView.class);
    target.paySuccessAnimation = Utils.findRequiredViewAsType(source, R.id.pay_success_animation, "field 'paySuccessAnimation'", ImageView.class);
  }

  /**
   * Releases the bindings. Because of CallSuper, a subclass that overrides this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    AtyMallOrderState target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so even if a later step throws, this binder already counts
    // as cleared.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so nothing reaches them
    // through it after unbinding.
    target.imageViewRefresr = null;
    target.ivDot1 = null;
    target.ivDot2 = null;
    target.ivDot3 = null;
    target.imageViewInvite = null;
    target.orderDetail = null;
    target.title = null;
    target.ivBack = null;
    target.llPaysuccess = null;
    target.llPaysuccessal2 = null;
    target.llPaysuccessall = null;
    target.tvMessage = null;
    target.tvMemberPrice = null;
    target.payStateImg = null;
    target.tvMemberPrice2 = null;
    target.unitTv = null;
    target.paySuccessTv = null;
    target.hintTv = null;
    target.banner = null;
    target.getPredLl = null;
    target.manImg = null;
    target.girlImg = null;
    target.paySuccessAnimation = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the target. The stored views are then released too.
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f09040e.setOnClickListener(null);
    view7f09040e = null;
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
  }
}
