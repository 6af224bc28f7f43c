// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.DragFloatActionButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires a discover fragment to its inflated layout: each view the fragment uses is looked up by
 * resource id, cast to the declared widget type and stored in the fragment's own fields. Four of
 * these views also get click listeners that all forward to the fragment's single onViewClicked, so
 * that method must tell clicks apart by the view it receives. References to those four clickable
 * views are held here so that unbind can later detach their listeners. unbind may run only once
 * per binding object; after it the fragment's bound fields are null.
 */
public class MaanbokDiscoverFragment_ViewBinding implements Unbinder {
  private MaanbokDiscoverFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other three view fields
   * below serve the same purpose.
   */
  private View view7f090291;

  private View view7f0901a9;

  private View view7f0902af;

  private View view7f0902a6;

  @UiThread
  public MaanbokDiscoverFragment_ViewBinding(final MaanbokDiscoverFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception carrying the quoted description if the layout has
    // no view with this id or it is not of the given class, so a layout change must keep these ids
    // and types.
    target.orderViewpager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'orderViewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    // The view is fetched once and then cast, because it is used both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view7f090291 = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap on the head image calls
    // onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'float_btn' and method 'onViewClicked'");
    target.float_btn = Utils.castView(view, R.id.float_btn, "field 'float_btn'", DragFloatActionButton.class);
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search and publish views are bound only for clicks; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish, "method 'onViewClicked'");
    view7f0902a6 = view;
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
    MaanbokDiscoverFragment target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderViewpager = null;
    target.tabLayout = null;
    target.ivHead = null;
    target.tvAddress = null;
    target.float_btn = null;

    // Removing the listeners matters because each anonymous listener captures the fragment, and a
    // view that outlives the fragment would otherwise keep it reachable.
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
  }
}
