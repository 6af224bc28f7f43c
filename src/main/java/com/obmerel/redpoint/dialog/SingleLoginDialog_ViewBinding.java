/*
 * Connects SingleLoginDialog's tv_cancel view to its onViewClicked method, and disconnects it
 * again in unbind.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class SingleLoginDialog_ViewBinding implements Unbinder {
  private SingleLoginDialog target;

  private View view7f090853;

  public SingleLoginDialog_ViewBinding(SingleLoginDialog target) {
    // Searches from the dialog window's decor view, so setContentView must already have run, as it
    // does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SingleLoginDialog_ViewBinding(final SingleLoginDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f090853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw here instead of touching the cleared view
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090853.setOnClickListener(null);
    view7f090853 = null;
  }
}
