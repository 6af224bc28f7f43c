/*
 * Attaches click listeners to TextAgressDialog's tv_cancel and iv_close views. Both forward to the
 * same onViewClicked, which tells them apart by view id, and unbind detaches both.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class TextAgressDialog_ViewBinding implements Unbinder {
  private TextAgressDialog target;

  private View view7f090853;

  private View view7f090385;

  public TextAgressDialog_ViewBinding(TextAgressDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TextAgressDialog_ViewBinding(final TextAgressDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the method in its message, if the layout lacks this id. The
    // layout and the @OnClick ids must therefore stay in step.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f090853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f090385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090853.setOnClickListener(null);
    view7f090853 = null;
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
  }
}
