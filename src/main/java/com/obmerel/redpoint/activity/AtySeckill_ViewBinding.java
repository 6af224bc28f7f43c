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
 * Binds six fields of AtySeckill (back icon, address text, list, refresh layout, empty-state
 * views) and sends clicks on iv_back and both status tabs to onViewClicked.
 */
public class AtySeckill_ViewBinding implements Unbinder {
  private AtySeckill target;

  /**
   * These three fields keep the clickable views (iv_back, tv_in_rush_buying, tv_to_be_snapped_up)
   * so unbind can remove their listeners.
   */
  private View view7f09026d;

  private View view7f090670;

  private View view7f090720;

  /**
   * Looks views up under the window's decor view, so the activity must have set its content view
   * already.
   */
  @UiThread
  public AtySeckill_ViewBinding(AtySeckill target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id, or a view of the wrong type, makes the lookup throw an IllegalStateException
   * naming the field.
   */
  @UiThread
  public AtySeckill_ViewBinding(final AtySeckill target, View source) {
    this.target = target;

    View view;
    // iv_back is both stored in ivBack and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views get fields only and no click listeners.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.recyclerDiscover = Utils.findRequiredViewAsType(source, R.id.recycler_discover, "field 'recyclerDiscover'", RecyclerView.class);
    target.smartRefreshDiscover = Utils.findRequiredViewAsType(source, R.id.smart_refresh_discover, "field 'smartRefreshDiscover'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.textViewEmptymsg = Utils.findRequiredViewAsType(source, R.id.textView_emptymsg, "field 'textViewEmptymsg'", TextView.class);
    // tv_in_rush_buying and tv_to_be_snapped_up are click targets with no activity field; their
    // listeners call the same onViewClicked, which must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_in_rush_buying, "method 'onViewClicked'");
    view7f090670 = view;
    // The debouncing listener ignores clicks arriving before its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_be_snapped_up, "method 'onViewClicked'");
    view7f090720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call. Otherwise it nulls the six fields and removes the three listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AtySeckill target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAddress = null;
    target.recyclerDiscover = null;
    target.smartRefreshDiscover = null;
    target.rlEmpty = null;
    target.textViewEmptymsg = null;

    // Each listener captured the activity, so clearing them keeps the views from holding it.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090670.setOnClickListener(null);
    view7f090670 = null;
    view7f090720.setOnClickListener(null);
    view7f090720 = null;
  }
}
