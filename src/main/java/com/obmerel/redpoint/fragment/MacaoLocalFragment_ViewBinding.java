/*
 * Binds views from MacaoLocalFragment's layout to its fields and routes clicks, in ButterKnife
 * style. The constructor finds each view by id in source, stores it on target, and gives five
 * clickable views a debouncing listener that calls target.onViewClicked with the clicked view.
 * unbind reverses this: it nulls the target's fields and removes the listeners held in the *View
 * fields. It may run only once after the constructor.
 */
package com.obmerel.redpoint.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MacaoLocalFragment_ViewBinding implements Unbinder {
  private MacaoLocalFragment target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener.
   */
  private View tvCityView;

  private View messageRlView;

  private View ivUpTopView;

  private View searchRlView;

  private View ivScanView;

  @UiThread
  public MacaoLocalFragment_ViewBinding(final MacaoLocalFragment target, View source) {
    this.target = target;

    target.smartRefreshLayoutHome = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_home, "field 'smartRefreshLayoutHome'", SmartRefreshLayout.class);
    // Utils.findRequiredView throws if the id is not found, with this description in the message,
    // so every bound id must exist in the layout.
    View view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // DebouncingOnClickListener drops clicks that arrive before its earlier click is reset, so a
    // quick double tap reaches onViewClicked once. All five views share this one handler, which
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.messageHint = Utils.findRequiredViewAsType(source, R.id.message_hint, "field 'messageHint'", ImageView.class);
    // The local view variable is reused for each clickable view once its reference has been saved
    // in a field.
    view = Utils.findRequiredView(source, R.id.message_rl, "field 'messageRl' and method 'onViewClicked'");
    target.messageRl = Utils.castView(view, R.id.message_rl, "field 'messageRl'", RelativeLayout.class);
    messageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_up_top, "field 'ivUpTop' and method 'onViewClicked'");
    target.ivUpTop = Utils.castView(view, R.id.iv_up_top, "field 'ivUpTop'", ImageView.class);
    ivUpTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // search_rl and iv_scan are bound only for their clicks; the target has no field for either of
    // them.
    view = Utils.findRequiredView(source, R.id.search_rl, "method 'onViewClicked'");
    searchRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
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
    MacaoLocalFragment target = this.target;
    // Setting target to null before anything else makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayoutHome = null;
    target.tvCity = null;
    target.toolbar = null;
    target.messageHint = null;
    target.messageRl = null;
    target.editSearch = null;
    target.ivUpTop = null;

    // Removing the listeners stops these views from keeping this binding and its target reachable.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    messageRlView.setOnClickListener(null);
    messageRlView = null;
    ivUpTopView.setOnClickListener(null);
    ivUpTopView = null;
    searchRlView.setOnClickListener(null);
    searchRlView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
