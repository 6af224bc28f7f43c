// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ExchangeCouponDialog's two text fields, a divider view and two clickable text views, and
 * sends both clicks to a single onViewClicked; unbind clears every field and listener.
 */
public class ExchangeCouponDialog_ViewBinding implements Unbinder {
  private ExchangeCouponDialog target;

  /**
   * Kept for unbind to detach the cancel view's listener; view7f0806cd does the same for tvQueren.
   */
  private View view7f080610;

  private View view7f0806cd;

  @UiThread
  public ExchangeCouponDialog_ViewBinding(ExchangeCouponDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCouponDialog_ViewBinding(final ExchangeCouponDialog target, View source) {
    this.target = target;

    View view;
    // needToPay and cofirmToPay are bound for display only and get no click listener.
    target.needToPay = Utils.findRequiredViewAsType(source, R.id.need_to_pay, "field 'needToPay'", TextView.class);
    target.cofirmToPay = Utils.findRequiredViewAsType(source, R.id.cofirm_to_pay, "field 'cofirmToPay'", TextView.class);
    // midLine is fetched without a cast, so any view type in the layout satisfies it.
    target.midLine = Utils.findRequiredView(source, R.id.mid_line, "field 'midLine'");
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f080610 = view;
    // Debounced, so taps in quick succession do not each reach the handler; it receives the
    // clicked view so it can tell tvCancel from tvQueren.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_queren, "field 'tvQueren' and method 'onViewClicked'");
    target.tvQueren = Utils.castView(view, R.id.tv_queren, "field 'tvQueren'", TextView.class);
    view7f0806cd = view;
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
    ExchangeCouponDialog target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needToPay = null;
    target.cofirmToPay = null;
    target.midLine = null;
    target.tvCancel = null;
    target.tvQueren = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the dialog.
    view7f080610.setOnClickListener(null);
    view7f080610 = null;
    view7f0806cd.setOnClickListener(null);
    view7f0806cd = null;
  }
}
