// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * Binds AtyMaanbokCategory's back button, two recyclers and empty view from a root view, and sends
 * clicks on iv_back and on search_rl to onViewClicked; search_rl is never stored in a field, only
 * given a listener.
 */
public class AtyMaanbokCategory_ViewBinding implements Unbinder {
  private AtyMaanbokCategory target;

  /**
   * Tracks the iv_back view for listener removal.
   */
  private View view7f09026d;

  /**
   * Tracks the search_rl view; this is the only reference to it, so unbind can still clear its
   * listener.
   */
  private View view7f09070b;

  @UiThread
  public AtyMaanbokCategory_ViewBinding(AtyMaanbokCategory target) {
    // Looks up views in the decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyMaanbokCategory_ViewBinding(final AtyMaanbokCategory target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both recyclers must be RecyclerView instances or binding throws.
    target.recyclerLeft = Utils.findRequiredViewAsType(source, R.id.recycler_left, "field 'recyclerLeft'", RecyclerView.class);
    target.recyclerRight = Utils.findRequiredViewAsType(source, R.id.recycler_right, "field 'recyclerRight'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    // Only the method is named in the description because no field receives this view; a missing
    // search_rl still throws.
    view = Utils.findRequiredView(source, R.id.search_rl, "method 'onViewClicked'");
    view7f09070b = view;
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
    AtyMaanbokCategory target = this.target;
    // A second unbind throws since the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerLeft = null;
    target.recyclerRight = null;
    target.rlEmpty = null;

    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    // Clears the search_rl listener, the only cleanup this view gets because it has no activity
    // field.
    view7f09070b.setOnClickListener(null);
    view7f09070b = null;
  }
}
