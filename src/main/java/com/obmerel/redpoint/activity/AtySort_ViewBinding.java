// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the tvBack and ivBack controls of AtySort to onViewClicked and looks up recyclerSort as a
 * RecyclerView without a listener; unbind nulls the three fields and detaches both listeners.
 */
public class AtySort_ViewBinding implements Unbinder {
  private AtySort target;

  /**
   * Kept so unbind can still detach this view's listener after tvBack on the target has been
   * nulled.
   */
  private View view7f080604;

  private View view7f08026d;

  /**
   * The decor view is the lookup root, so the content view must already be set.
   */
  @UiThread
  public AtySort_ViewBinding(AtySort target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtySort_ViewBinding(final AtySort target, View source) {
    this.target = target;

    View view;
    // The lookups do not depend on each other, so the back text coming before the back icon has no
    // effect on the result.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f080604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Not clickable through this binding; the cast fails with IllegalStateException unless the
    // view is a RecyclerView.
    target.recyclerSort = Utils.findRequiredViewAsType(source, R.id.recycler_sort, "field 'recyclerSort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtySort target = this.target;
    // Guards against a repeat unbind, which would otherwise dereference the views after they were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivBack = null;
    target.recyclerSort = null;

    // Detaching the listener frees the activity captured by the anonymous listener.
    view7f080604.setOnClickListener(null);
    view7f080604 = null;
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
  }
}
