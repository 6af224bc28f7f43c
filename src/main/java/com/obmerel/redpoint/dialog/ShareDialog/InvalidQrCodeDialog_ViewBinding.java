/*
 * Connects InvalidQrCodeDialog's annotated fields and its click handler to views inside the dialog
 * window, and undoes that on unbind. Binding looks up each id in the source view and fails if a
 * required view is absent or has the wrong type. The button click is wrapped in a debouncing
 * listener that forwards to onViewClicked.
 */
package com.obmerel.redpoint.dialog.ShareDialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class InvalidQrCodeDialog_ViewBinding implements Unbinder {
  private InvalidQrCodeDialog target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields have been cleared.
   */
  private View tvQuerenView;

  @UiThread
  public InvalidQrCodeDialog_ViewBinding(InvalidQrCodeDialog target) {
    // Uses the dialog window's decor view as the root for lookups, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvalidQrCodeDialog_ViewBinding(final InvalidQrCodeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_queren, "field 'tvQueren' and method 'onViewClicked'");
    target.tvQueren = Utils.castView(view, R.id.tv_queren, "field 'tvQueren'", TextView.class);
    tvQuerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.needToPay = Utils.findRequiredViewAsType(source, R.id.need_to_pay, "field 'needToPay'", TextView.class);
    target.cofirmToPay = Utils.findRequiredViewAsType(source, R.id.cofirm_to_pay, "field 'cofirmToPay'", TextView.class);
    target.dialogInvalid = Utils.findRequiredViewAsType(source, R.id.dialog_invalid, "field 'dialogInvalid'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidQrCodeDialog target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQueren = null;
    target.needToPay = null;
    target.cofirmToPay = null;
    target.dialogInvalid = null;

    tvQuerenView.setOnClickListener(null);
    tvQuerenView = null;
  }
}
