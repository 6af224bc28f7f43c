// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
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
 * Binds the cashier screen's six view fields; only the back icon and the confirm-pay text get
 * click listeners, and both are routed to onViewClicked.
 */
public class AtyCashier_ViewBinding implements Unbinder {
  private AtyCashier target;

  private View view7f09026d;

  private View view7f09061f;

  @UiThread
  public AtyCashier_ViewBinding(AtyCashier target) {
    // Searching the decor view requires setContentView to have run first; otherwise the first
    // required id fails with IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyCashier_ViewBinding(final AtyCashier target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvBack is bound as a field only, so taps on it reach no handler set by this class.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTotleMoney = Utils.findRequiredViewAsType(source, R.id.tv_totle_money, "field 'tvTotleMoney'", TextView.class);
    target.tvPayHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_hint, "field 'tvPayHint'", TextView.class);
    // findRequiredViewAsType also throws IllegalStateException when the view with this id is not a
    // RecyclerView.
    target.payRecycle = Utils.findRequiredViewAsType(source, R.id.pay_recycle, "field 'payRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'tvConfirmPay' and method 'onViewClicked'");
    target.tvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
    view7f09061f = view;
    // Debouncing stops a double tap on confirm-pay from calling onViewClicked twice before its
    // reset is posted.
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
    AtyCashier target = this.target;
    // A repeated unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.tvTotleMoney = null;
    target.tvPayHint = null;
    target.payRecycle = null;
    target.tvConfirmPay = null;

    // Only the two views that were given listeners are kept, so only they are cleared here.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f09061f.setOnClickListener(null);
    view7f09061f = null;
  }
}
