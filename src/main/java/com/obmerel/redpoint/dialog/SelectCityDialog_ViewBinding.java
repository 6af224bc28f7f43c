/*
 * Attaches a click handler to the confirm view in SelectCityDialog's layout and removes it on
 * unbind. No fields of the dialog are assigned, only the listener.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class SelectCityDialog_ViewBinding implements Unbinder {
  private SelectCityDialog target;

  private View tvConfirmView;

  public SelectCityDialog_ViewBinding(SelectCityDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityDialog_ViewBinding(final SelectCityDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    // The debouncing listener ignores further clicks until the next frame, so a double tap calls
    // the dialog's no-argument onViewClicked once.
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

    // The listener is removed before the view reference is dropped, so the view no longer holds
    // the dialog through the callback.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
