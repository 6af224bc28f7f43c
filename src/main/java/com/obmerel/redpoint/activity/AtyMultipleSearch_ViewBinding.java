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
 * Binds the search screen's views onto fields of an AtyMultipleSearch and sends taps on the back
 * icon and the address text to its single onViewClicked method. The constructor finds each view by
 * id under a root view and stores it on the target. unbind reverses both steps and may run only
 * once per binding.
 */
public class AtyMultipleSearch_ViewBinding implements Unbinder {
  private AtyMultipleSearch target;

  /**
   * Held only so unbind can remove its click listener; that listener captures the target, so the
   * view would otherwise keep the activity reachable.
   */
  private View view7f08026d;

  private View view7f0805f6;

  @UiThread
  public AtyMultipleSearch_ViewBinding(AtyMultipleSearch target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyMultipleSearch_ViewBinding(final AtyMultipleSearch target, View source) {
    this.target = target;

    View view;
    // The description text ends up in the exception Butter Knife throws if this id is missing, so
    // a bad layout fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08026d = view;
    // The debouncing listener drops a second click that comes before the main thread re-enables
    // clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f0805f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.smartRefreshDiscover = Utils.findRequiredViewAsType(source, R.id.smart_refresh_discover, "field 'smartRefreshDiscover'", SmartRefreshLayout.class);
    target.recyclerDiscover = Utils.findRequiredViewAsType(source, R.id.recycler_discover, "field 'recyclerDiscover'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.textViewEmptymsg = Utils.findRequiredViewAsType(source, R.id.textView_emptymsg, "field 'textViewEmptymsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyMultipleSearch target = this.target;
    // Clearing target on the first call makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAddress = null;
    target.line = null;
    target.smartRefreshDiscover = null;
    target.recyclerDiscover = null;
    target.rlEmpty = null;
    target.textViewEmptymsg = null;

    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f0805f6.setOnClickListener(null);
    view7f0805f6 = null;
  }
}
