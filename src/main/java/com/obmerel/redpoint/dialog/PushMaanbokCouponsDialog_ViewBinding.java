// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PushMaanbokCouponsDialog's close icon, coupon list, root layout and confirm text, with the
 * close icon and confirm both sent to one onViewClicked(View). view7f0800f0 and view7f080621 keep
 * the clickable views so unbind can remove their listeners.
 */
public class PushMaanbokCouponsDialog_ViewBinding implements Unbinder {
  private PushMaanbokCouponsDialog target;

  private View view7f0800f0;

  private View view7f080621;

  @UiThread
  public PushMaanbokCouponsDialog_ViewBinding(PushMaanbokCouponsDialog target) {
    // The decor view is the lookup root, so the dialog must have its content view set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushMaanbokCouponsDialog_ViewBinding(final PushMaanbokCouponsDialog target, View source) {
    this.target = target;

    View view;
    // A missing close_im throws here; the same view is stored as closeIm and then given a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.close_im, "field 'closeIm' and method 'onViewClicked'");
    target.closeIm = Utils.castView(view, R.id.close_im, "field 'closeIm'", ImageView.class);
    view7f0800f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rcPushCoupons and dialogRl get fields only; no listener is attached to either.
    target.rcPushCoupons = Utils.findRequiredViewAsType(source, R.id.rc_push_coupons, "field 'rcPushCoupons'", RecyclerView.class);
    target.dialogRl = Utils.findRequiredViewAsType(source, R.id.dialog_rl, "field 'dialogRl'", RelativeLayout.class);
    // Confirm is the second view routed to onViewClicked, so the handler tells the two apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f080621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMaanbokCouponsDialog target = this.target;
    // The second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are nulled, including the two that never had listeners.
    target.closeIm = null;
    target.rcPushCoupons = null;
    target.dialogRl = null;
    target.tvConfirm = null;

    // Detaching the two listeners removes the last references the bound views hold to the dialog.
    view7f0800f0.setOnClickListener(null);
    view7f0800f0 = null;
    view7f080621.setOnClickListener(null);
    view7f080621 = null;
  }
}
