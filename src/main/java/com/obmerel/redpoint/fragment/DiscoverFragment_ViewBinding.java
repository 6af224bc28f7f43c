/*
 * Connects DiscoverFragment's views from the given root to its fields and sends clicks on four
 * views to its single onViewClicked method through debouncing listeners. The constructor looks up
 * each view by id and keeps the clickable ones so that unbind can detach their listeners. unbind
 * then nulls the fragment's fields and its own references, and it can run only once.
 */
package com.obmerel.redpoint.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  private View amSubmitView;
  private View amLocationView;
  private View discoverMoreView;
  private View discoverSearchView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in the error.
    view = Utils.findRequiredView(source, R.id.am_submit, "field 'amSubmit' and method 'onViewClicked'");
    target.amSubmit = Utils.castView(view, R.id.am_submit, "field 'amSubmit'", TextView.class);
    amSubmitView = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.am_location, "field 'amLocation' and method 'onViewClicked'");
    target.amLocation = Utils.castView(view, R.id.am_location, "field 'amLocation'", ImageView.class);
    amLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get fields but no click listener.
    target.recyclerviewType = Utils.findRequiredViewAsType(source, R.id.recyclerview_type, "field 'recyclerviewType'", RecyclerView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
    // This view and the search view get click listeners but no field.
    view = Utils.findRequiredView(source, R.id.iv_discover_more, "method 'onViewClicked'");
    discoverMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_discover_search, "method 'onViewClicked'");
    discoverSearchView = view;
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
    DiscoverFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amSubmit = null;
    target.amLocation = null;
    target.recyclerviewType = null;
    target.open = null;

    // Detaching the listeners releases the anonymous classes' reference to the cleared target.
    amSubmitView.setOnClickListener(null);
    amSubmitView = null;
    amLocationView.setOnClickListener(null);
    amLocationView = null;
    discoverMoreView.setOnClickListener(null);
    discoverMoreView = null;
    discoverSearchView.setOnClickListener(null);
    discoverSearchView = null;
  }
}
