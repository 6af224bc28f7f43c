// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obmerel.redpoint.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds 22 views of the target activity into its fields and forwards clicks on seven of them to
 * target.onViewClicked; unbind clears the fields and detaches those seven listeners.
 */
public class DiscoverActivityNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses the null state to reject a
   * second call.
   */
  private DiscoverActivityNew target;

  /**
   * Each of the seven View fields holds one clickable view so unbind can detach its listener; they
   * are written only in the constructor.
   */
  private View view7f08026d;

  private View view7f080303;

  private View view7f080230;

  private View view7f08031a;

  private View view7f08033a;

  private View view7f080553;

  private View view7f080280;

  @UiThread
  public DiscoverActivityNew_ViewBinding(DiscoverActivityNew target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverActivityNew_ViewBinding(final DiscoverActivityNew target, View source) {
    // Fields are assigned in the order below; if a lookup throws partway, the fields already
    // assigned stay set on target and no binding object is returned, so nothing can unbind them.
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // Fails binding if the view under this id is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08026d = view;
    // The debouncing listener ignores a click that comes in the same main-thread pass as an
    // earlier debounced click, so rapid taps on any of the seven views trigger onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call and is used for views
    // that get no click listener.
    target.coordLayout = Utils.findRequiredViewAsType(source, R.id.coord_layout, "field 'coordLayout'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // recyclerView and discoverSortRy share a type, so swapping their ids in the layout would
    // still pass the type checks.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshDiscover = Utils.findRequiredViewAsType(source, R.id.smart_refresh_discover, "field 'smartRefreshDiscover'", SmartRefreshLayout.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.ivClassify = Utils.findRequiredViewAsType(source, R.id.iv_classify, "field 'ivClassify'", ImageView.class);
    // Only the container gets a listener; tvClassify and ivClassify inside it are bound for
    // display, so taps on them reach onViewClicked only if those children do not handle the click
    // themselves.
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClicked'");
    target.llClassify = Utils.castView(view, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    view7f080303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
    target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    view7f080230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.discoverSortRy = Utils.findRequiredViewAsType(source, R.id.discover_sort_ry, "field 'discoverSortRy'", RecyclerView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    view7f08031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClassify2 = Utils.findRequiredViewAsType(source, R.id.tv_classify2, "field 'tvClassify2'", TextView.class);
    target.ivClassify2 = Utils.findRequiredViewAsType(source, R.id.iv_classify2, "field 'ivClassify2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_nearby, "field 'llNearby' and method 'onViewClicked'");
    target.llNearby = Utils.castView(view, R.id.ll_nearby, "field 'llNearby'", LinearLayout.class);
    view7f08033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no type check is made for this id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.sort_iv, "field 'sortIv' and method 'onViewClicked'");
    target.sortIv = Utils.castView(view, R.id.sort_iv, "field 'sortIv'", ImageView.class);
    view7f080553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    // Last clickable view; its listener, like the others, forwards to the single onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_discover_search, "field 'ivDiscoverSearch' and method 'onViewClicked'");
    target.ivDiscoverSearch = Utils.castView(view, R.id.iv_discover_search, "field 'ivDiscoverSearch'", ImageView.class);
    view7f080280 = view;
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
    DiscoverActivityNew target = this.target;
    // A second unbind fails here, because the first one already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the view tree through them after unbind.
    target.ivBack = null;
    target.coordLayout = null;
    target.appBar = null;
    target.recyclerView = null;
    target.smartRefreshDiscover = null;
    target.tvClassify = null;
    target.ivClassify = null;
    target.llClassify = null;
    target.imgSwitch = null;
    target.discoverSortRy = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.llFilter = null;
    target.tvClassify2 = null;
    target.ivClassify2 = null;
    target.llNearby = null;
    target.line = null;
    target.sortIv = null;
    target.toolbarLayout = null;
    target.filterLayout = null;
    target.rlEmpty = null;
    target.ivDiscoverSearch = null;

    // Each listener is removed from the exact view it was set on, so the activity is no longer
    // called from these views after unbind.
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f080303.setOnClickListener(null);
    view7f080303 = null;
    view7f080230.setOnClickListener(null);
    view7f080230 = null;
    view7f08031a.setOnClickListener(null);
    view7f08031a = null;
    view7f08033a.setOnClickListener(null);
    view7f08033a = null;
    view7f080553.setOnClickListener(null);
    view7f080553 = null;
    view7f080280.setOnClickListener(null);
    view7f080280 = null;
  }
}
