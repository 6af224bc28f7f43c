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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views of AtyMaanbokActivityGoodList from a root view; only iv_back gets a click
 * listener, which forwards to onViewClicked, while the title, recycler and empty-state views are
 * only stored for the activity to fill.
 */
public class AtyMaanbokActivityGoodList_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks released bindings.
   */
  private AtyMaanbokActivityGoodList target;

  /**
   * Holds the iv_back view so unbind can remove its listener.
   */
  private View view7f09026d;

  @UiThread
  public AtyMaanbokActivityGoodList_ViewBinding(AtyMaanbokActivityGoodList target) {
    // The window's decor view is the lookup root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyMaanbokActivityGoodList_ViewBinding(final AtyMaanbokActivityGoodList target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description when iv_back is missing, and castView
    // throws when it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups also check the widget class, so each id must hold the declared type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerGoodList = Utils.findRequiredViewAsType(source, R.id.recycler_good_list, "field 'recyclerGoodList'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyMaanbokActivityGoodList target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.recyclerGoodList = null;
    target.rlEmpty = null;

    // Detaching the listener stops the back view from keeping the activity reachable through the
    // click callback.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
  }
}
