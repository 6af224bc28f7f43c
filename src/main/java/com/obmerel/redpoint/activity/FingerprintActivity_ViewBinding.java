/*
 * Binds FingerprintActivity's views and click handlers. tvBack and isFingerprintLogin are assigned
 * to activity fields. The login toggle, back image, pay row and protocol text each get a debounced
 * listener that forwards to onViewClicked(View), which branches on the view's id. Only the login
 * toggle is both a field and a click target, while the back image, pay row and protocol text are
 * found just to attach listeners. unbind clears the two fields and all four listeners, and it
 * throws IllegalStateException if it is called again.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class FingerprintActivity_ViewBinding implements Unbinder {
  private FingerprintActivity target;

  /**
   * These four view references exist only so unbind can remove the listeners it installed.
   */
  private View isFingerprintLoginClickView;

  private View ivBackClickView;

  private View rlFingerprintPayClickView;

  private View tvFingerprintProtocolClickView;

  @UiThread
  public FingerprintActivity_ViewBinding(FingerprintActivity target) {
    // The decor view is used as the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerprintActivity_ViewBinding(final FingerprintActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    View view;
    // One lookup serves two purposes, since the view is cast into the field and also gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.is_fingerprint_login, "field 'isFingerprintLogin' and method 'onViewClicked'");
    target.isFingerprintLogin = Utils.castView(view, R.id.is_fingerprint_login, "field 'isFingerprintLogin'", ImageView.class);
    isFingerprintLoginClickView = view;
    // Debouncing means a second tap arriving before the first one's reset is ignored, so a quick
    // double tap cannot open the dialog or the pay screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is found only to attach a listener, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fingerprint_pay, "method 'onViewClicked'");
    rlFingerprintPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fingerprint_protocol, "method 'onViewClicked'");
    tvFingerprintProtocolClickView = view;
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
    FingerprintActivity target = this.target;
    // target is the bound-state flag, and it is cleared first so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.isFingerprintLogin = null;

    // Removing each listener drops the anonymous class that captures the activity.
    isFingerprintLoginClickView.setOnClickListener(null);
    isFingerprintLoginClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rlFingerprintPayClickView.setOnClickListener(null);
    rlFingerprintPayClickView = null;
    tvFingerprintProtocolClickView.setOnClickListener(null);
    tvFingerprintProtocolClickView = null;
  }
}
