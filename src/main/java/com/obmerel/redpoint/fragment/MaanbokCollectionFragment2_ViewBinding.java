/*
 * Routes clicks on three views of a MaanbokCollectionFragment2 layout to its onViewClicked method
 * through debouncing listeners. No views are assigned to the target; each clicked view is kept
 * here only so unbind can remove its listener.
 */
package com.obmerel.redpoint.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class MaanbokCollectionFragment2_ViewBinding implements Unbinder {
  private MaanbokCollectionFragment2 target;

  private View searchRlView;
  private View rlMoreView;
  private View llChooseCityView;

  /**
   * Each id must exist in source or the lookup throws, naming the missing method binding.
   */
  public MaanbokCollectionFragment2_ViewBinding(final MaanbokCollectionFragment2 target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_rl, "method 'onViewClicked'");
    searchRlView = view;
    // All three listeners call the same onViewClicked, which receives the clicked view to tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'onViewClicked'");
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_city, "method 'onViewClicked'");
    llChooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    searchRlView.setOnClickListener(null);
    searchRlView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    llChooseCityView.setOnClickListener(null);
    llChooseCityView = null;
  }
}
