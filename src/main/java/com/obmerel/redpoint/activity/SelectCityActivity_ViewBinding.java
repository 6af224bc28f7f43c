/*
 * Connects SelectCityActivity's two text fields and sets debouncing click listeners on four views,
 * all of which call the activity's onViewClicked. The four clickable views fill no field on the
 * activity, so this class keeps them itself for unbind. unbind clears the two fields, removes the
 * four listeners and throws if it is called a second time.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  private View ivBackClick;
  private View llCurrentCityClick;
  private View tvAomenClick;
  private View tvZhuhaiClick;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // With no root given, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
    View view;
    // The description names only the method because this view fills no field; it appears in the
    // exception raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    // The debouncing listener drops repeated clicks until the main thread re-enables it, so a
    // double tap on a city posts its event once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_city, "method 'onViewClicked'");
    llCurrentCityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aomen, "method 'onViewClicked'");
    tvAomenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuhai, "method 'onViewClicked'");
    tvZhuhaiClick = view;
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
    SelectCityActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvCurrentCity = null;

    // Detaching the listeners releases their references to the target activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    llCurrentCityClick.setOnClickListener(null);
    llCurrentCityClick = null;
    tvAomenClick.setOnClickListener(null);
    tvAomenClick = null;
    tvZhuhaiClick.setOnClickListener(null);
    tvZhuhaiClick = null;
  }
}
