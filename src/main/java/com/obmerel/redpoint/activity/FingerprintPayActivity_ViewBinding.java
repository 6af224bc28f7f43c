/*
 * Binds the fingerprint-pay screen's back label, reminder text, protocol link and agree-and-start
 * button into FingerprintPayActivity. It routes taps on the protocol link, the button and the back
 * image to onViewClicked(View). The protocol link and the button are both fields and click
 * targets, while the back image only gets a listener. The clickable views are kept in fields so
 * unbind can detach their listeners after nulling the four activity fields. unbind throws
 * IllegalStateException if it is called a second time.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class FingerprintPayActivity_ViewBinding implements Unbinder {
  private FingerprintPayActivity target;

  private View tvFingerprintProtocolClickView;

  private View btnAgreeProtocolAndStartClickView;

  private View ivBackClickView;

  @UiThread
  public FingerprintPayActivity_ViewBinding(FingerprintPayActivity target) {
    // The lookups run against the window's decor view, so they need the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerprintPayActivity_ViewBinding(final FingerprintPayActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw, and the message
    // names the field.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvFingerprintReminderContent = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_reminder_content, "field 'tvFingerprintReminderContent'", TextView.class);
    View view;
    // One lookup feeds both the cast into tvFingerprintProtocol and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_fingerprint_protocol, "field 'tvFingerprintProtocol' and method 'onViewClicked'");
    target.tvFingerprintProtocol = Utils.castView(view, R.id.tv_fingerprint_protocol, "field 'tvFingerprintProtocol'", TextView.class);
    tvFingerprintProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button is cast to Button, so the layout must declare a Button or a subclass of it under
    // this id.
    view = Utils.findRequiredView(source, R.id.btn_agree_protocol_and_start, "field 'btnAgreeProtocolAndStart' and method 'onViewClicked'");
    target.btnAgreeProtocolAndStart = Utils.castView(view, R.id.btn_agree_protocol_and_start, "field 'btnAgreeProtocolAndStart'", Button.class);
    btnAgreeProtocolAndStartClickView = view;
    // The debounced listener ignores a repeat tap that arrives before the previous tap's reset has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is found only for its listener, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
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
    FingerprintPayActivity target = this.target;
    // target acts as the bound-state flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvFingerprintReminderContent = null;
    target.tvFingerprintProtocol = null;
    target.btnAgreeProtocolAndStart = null;

    // Clearing the listeners lets go of the anonymous classes that reference the activity.
    tvFingerprintProtocolClickView.setOnClickListener(null);
    tvFingerprintProtocolClickView = null;
    btnAgreeProtocolAndStartClickView.setOnClickListener(null);
    btnAgreeProtocolAndStartClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
