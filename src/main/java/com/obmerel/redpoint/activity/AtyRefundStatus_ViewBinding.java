// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills AtyRefundStatus's view fields from views found by id and wires the back button's click;
 * unbind undoes both and may run only once.
 */
public class AtyRefundStatus_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is caught.
   */
  private AtyRefundStatus target;

  /**
   * Kept only so unbind can take the click listener off the back button.
   */
  private View view7f09026d;

  @UiThread
  public AtyRefundStatus_ViewBinding(AtyRefundStatus target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyRefundStatus_ViewBinding(final AtyRefundStatus target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if source lacks the id or the view has another
    // type.
    target.needTopay = Utils.findRequiredViewAsType(source, R.id.need_topay, "field 'needTopay'", TextView.class);
    target.refundOrderTotal = Utils.findRequiredViewAsType(source, R.id.refund_order_total, "field 'refundOrderTotal'", TextView.class);
    target.uerPredTv = Utils.findRequiredViewAsType(source, R.id.uer_pred_tv, "field 'uerPredTv'", TextView.class);
    target.orderMessage = Utils.findRequiredViewAsType(source, R.id.order_message, "field 'orderMessage'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", LinearLayout.class);
    // Looked up as a plain View first because the same view also gets the click listener and is
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    // After one click the debouncing listener ignores further clicks until the main looper runs
    // again.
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
    AtyRefundStatus target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needTopay = null;
    target.refundOrderTotal = null;
    target.uerPredTv = null;
    target.orderMessage = null;
    target.cardview = null;
    target.orderInfo = null;
    target.ivBack = null;

    // The listener holds the activity, so removing it lets the view drop that reference.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
  }
}
