/*
 * Fills AtyShengwuSetting's one view field and attaches click listeners to three views, all of
 * which call the activity's onViewClicked. unbind clears the field and the listeners again.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtyShengwuSetting_ViewBinding implements Unbinder {
  private AtyShengwuSetting target;

  /**
   * These three views are held only so unbind can remove their listeners. No activity field points
   * to them.
   */
  private View ivBackClickable;

  private View faceRecognitionClickable;

  private View fingerprintClickable;

  public AtyShengwuSetting_ViewBinding(AtyShengwuSetting target) {
    // Uses the activity's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AtyShengwuSetting_ViewBinding(final AtyShengwuSetting target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // This is a method-only binding: the view is required, and it gets a debouncing listener but
    // is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_recognition, "method 'onViewClicked'");
    faceRecognitionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fingerprint, "method 'onViewClicked'");
    fingerprintClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AtyShengwuSetting target = this.target;
    // target becomes null on the first unbind, so calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;

    // Detaching the listeners removes the views' references to the anonymous classes that capture
    // the activity.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    faceRecognitionClickable.setOnClickListener(null);
    faceRecognitionClickable = null;
    fingerprintClickable.setOnClickListener(null);
    fingerprintClickable = null;
  }
}
