/*
 * Attaches a click listener to ChangePredDialog's confirm view that forwards to onViewClicked,
 * with repeated fast taps debounced. unbind detaches it.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class ChangePredDialog_ViewBinding implements Unbinder {
  private ChangePredDialog target;

  private View tvConfirm;

  public ChangePredDialog_ViewBinding(final ChangePredDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set for
    // the lookup to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePredDialog_ViewBinding(final ChangePredDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks tv_confirm, and names the method in its message.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
  }
}
