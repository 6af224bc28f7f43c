// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six views of AtyMaanbokAuthentication from a root view; clicks on iv_back and
 * tv_newly_added go to onViewClicked, while the recycler, refresh layout, empty view and title are
 * only stored for the activity to use.
 */
public class AtyMaanbokAuthentication_ViewBinding implements Unbinder {
  private AtyMaanbokAuthentication target;

  /**
   * Kept so unbind can remove the iv_back listener.
   */
  private View view7f09026d;

  /**
   * Kept so unbind can remove the tv_newly_added listener.
   */
  private View view7f0906a0;

  @UiThread
  public AtyMaanbokAuthentication_ViewBinding(AtyMaanbokAuthentication target) {
    // The decor view is searched, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyMaanbokAuthentication_ViewBinding(final AtyMaanbokAuthentication target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if iv_back is absent, making layout errors
    // appear at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares onViewClicked with the back view, which must branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_newly_added, "field 'tvNewlyAdded' and method 'onViewClicked'");
    target.tvNewlyAdded = Utils.castView(view, R.id.tv_newly_added, "field 'tvNewlyAdded'", TextView.class);
    view7f0906a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler id must hold a RecyclerView or the typed lookup throws.
    target.recyclerGoodList = Utils.findRequiredViewAsType(source, R.id.recycler_good_list, "field 'recyclerGoodList'", RecyclerView.class);
    // The refresh id must hold a SmartRefreshLayout, so a plain container under this id fails
    // during binding.
    target.footprintSmartlayout = Utils.findRequiredViewAsType(source, R.id.footprint_smartlayout, "field 'footprintSmartlayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyMaanbokAuthentication target = this.target;
    // Rejects a repeated unbind once target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNewlyAdded = null;
    target.recyclerGoodList = null;
    target.footprintSmartlayout = null;
    target.rlEmpty = null;
    target.titleTv = null;

    // Clearing both listeners before dropping the views keeps the views from holding the activity
    // through target.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f0906a0.setOnClickListener(null);
    view7f0906a0 = null;
  }
}
