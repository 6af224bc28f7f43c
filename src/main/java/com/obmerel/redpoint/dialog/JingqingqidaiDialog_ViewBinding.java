/*
 * Connects a JingqingqidaiDialog to its views. The constructor finds the fingerprint image and
 * text views under a root view and stores them in the dialog. It also wires the cancel view, which
 * has no dialog field, to the dialog's no-argument onViewClicked through a debouncing listener.
 * unbind() clears those fields and the listener, and throws if it is called twice.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class JingqingqidaiDialog_ViewBinding implements Unbinder {
  private JingqingqidaiDialog target;

  /**
   * Kept only so that unbind() can detach the cancel listener, since the dialog holds no field for
   * this view.
   */
  private View tvCancelView;

  public JingqingqidaiDialog_ViewBinding(JingqingqidaiDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public JingqingqidaiDialog_ViewBinding(final JingqingqidaiDialog target, View source) {
    this.target = target;

    View view;
    target.ivFingerprint = Utils.findRequiredViewAsType(source, R.id.iv_fingerprint, "field 'ivFingerprint'", ImageView.class);
    target.tvFingerprintContent = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_content, "field 'tvFingerprintContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the dialog's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JingqingqidaiDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFingerprint = null;
    target.tvFingerprintContent = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
