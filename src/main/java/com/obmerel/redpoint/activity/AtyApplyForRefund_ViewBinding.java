/*
 * ButterKnife-style binder for AtyApplyForRefund. It looks up the views of the activity's layout,
 * stores them in the activity's fields, and sends clicks on the back icon, the refuse-reason row
 * and the apply-for-refund button to the activity's onViewClicked. unbind reverses this and may be
 * called only once, since a second call finds the target already cleared and throws.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtyApplyForRefund_ViewBinding implements Unbinder {
  private AtyApplyForRefund target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields have been nulled.
   * The next two fields do the same for their views.
   */
  private View viewIvBack;

  private View viewRefuseReason;

  private View viewApplyForRefund;

  public AtyApplyForRefund_ViewBinding(AtyApplyForRefund target) {
    // With only the activity given, the window's decor view is the root used to search for every
    // bound view.
    this(target, target.getWindow().getDecorView());
  }

  public AtyApplyForRefund_ViewBinding(final AtyApplyForRefund target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the id is absent
    // from the layout, so a layout change surfaces here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener suppresses repeat clicks that arrive close together before
    // forwarding the view to onViewClicked, so one fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single call. A view of the wrong type
    // fails here as well.
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refuse_reason, "field 'refuseReason' and method 'onViewClicked'");
    target.refuseReason = Utils.castView(view, R.id.refuse_reason, "field 'refuseReason'", RelativeLayout.class);
    viewRefuseReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderMessage = Utils.findRequiredViewAsType(source, R.id.order_message, "field 'orderMessage'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", TextView.class);
    target.needTopay = Utils.findRequiredViewAsType(source, R.id.need_topay, "field 'needTopay'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", LinearLayout.class);
    target.invisivleTv = Utils.findRequiredViewAsType(source, R.id.invisivle_tv, "field 'invisivleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_for_refund, "field 'applyForRefund' and method 'onViewClicked'");
    target.applyForRefund = Utils.castView(view, R.id.apply_for_refund, "field 'applyForRefund'", TextView.class);
    viewApplyForRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paytypeTv = Utils.findRequiredViewAsType(source, R.id.paytype_tv, "field 'paytypeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AtyApplyForRefund target = this.target;
    // Clearing target first makes any later unbind call hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.cardview = null;
    target.rightIcon = null;
    target.refuseReason = null;
    target.orderMessage = null;
    target.orderTotal = null;
    target.needTopay = null;
    target.orderInfo = null;
    target.invisivleTv = null;
    target.applyForRefund = null;
    target.paytypeTv = null;

    // Listeners are removed from the saved views so that the views hold no reference to the
    // unbound activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRefuseReason.setOnClickListener(null);
    viewRefuseReason = null;
    viewApplyForRefund.setOnClickListener(null);
    viewApplyForRefund = null;
  }
}
