/*
 * Connects the dialog's tv_confirm view to UsePredDialog.onViewClicked through a debouncing click
 * listener. It keeps that view so unbind can remove the listener and drop both references. unbind
 * throws if called a second time.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class UsePredDialog_ViewBinding implements Unbinder {
  private UsePredDialog target;

  private View view7f090867;

  /**
   * Looks up views in the window's decor view, so the content layout must already be set, as it is
   * in onCreate, or the required-view lookup fails.
   */
  public UsePredDialog_ViewBinding(UsePredDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UsePredDialog_ViewBinding(final UsePredDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f090867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090867.setOnClickListener(null);
    view7f090867 = null;
  }
}
