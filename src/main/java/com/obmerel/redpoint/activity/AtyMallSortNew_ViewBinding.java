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
 * Binds the three views of an AtyMallSortNew activity and forwards taps on the back icon to its
 * onViewClicked. Only that icon gets a listener, so it is the only view kept in a field for unbind
 * to detach. unbind may run once and throws on a second call.
 */
public class AtyMallSortNew_ViewBinding implements Unbinder {
  private AtyMallSortNew target;

  private View view7f09026d;

  /**
   * setContentView must have run first, because this searches the window's decor view.
   */
  @UiThread
  public AtyMallSortNew_ViewBinding(AtyMallSortNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All three lookups are required, and a missing or mistyped id throws IllegalStateException.
   */
  @UiThread
  public AtyMallSortNew_ViewBinding(final AtyMallSortNew target, View source) {
    this.target = target;

    View view;
    target.recyclerSort = Utils.findRequiredViewAsType(source, R.id.recycler_sort, "field 'recyclerSort'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvBack gets no listener here, so taps on it are not forwarded.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyMallSortNew target = this.target;
    // target doubles as the flag showing the bindings are still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSort = null;
    target.ivBack = null;
    target.tvBack = null;

    // Removes the only listener the constructor set.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
  }
}
