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
 * Binds the views of AtyUserMineCollect. It looks up smartRefreshDiscover, recyclerDiscover and
 * rlEmpty as plain fields and wires imgSwitch, ivBack, textViewGosee and tvAddress so that each
 * click calls onViewClicked. unbind nulls all seven fields and then detaches the four listeners.
 */
public class AtyUserMineCollect_ViewBinding implements Unbinder {
  private AtyUserMineCollect target;

  /**
   * One of the four views with a listener; these references stay valid after the target's fields
   * are nulled, which lets unbind reach them.
   */
  private View view7f090230;

  private View view7f09026d;

  private View view7f090597;

  private View view7f0905f5;

  /**
   * The single-argument form searches the whole window, so the content view must already be set.
   */
  @UiThread
  public AtyUserMineCollect_ViewBinding(AtyUserMineCollect target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups run top to bottom, and the first missing or mistyped view throws
   * IllegalStateException and stops the rest.
   */
  @UiThread
  public AtyUserMineCollect_ViewBinding(final AtyUserMineCollect target, View source) {
    this.target = target;

    View view;
    // Must be a SmartRefreshLayout from com.scwang or a subclass of it, otherwise the cast check
    // throws.
    target.smartRefreshDiscover = Utils.findRequiredViewAsType(source, R.id.smart_refresh_discover, "field 'smartRefreshDiscover'", SmartRefreshLayout.class);
    target.recyclerDiscover = Utils.findRequiredViewAsType(source, R.id.recycler_discover, "field 'recyclerDiscover'", RecyclerView.class);
    // The description names both the field and the method so that a failure message says which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
    target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    view7f090230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call this one handler, so the clicked view passed in is what
        // distinguishes them.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_gosee, "field 'textViewGosee' and method 'onViewClicked'");
    target.textViewGosee = Utils.castView(view, R.id.textView_gosee, "field 'textViewGosee'", TextView.class);
    view7f090597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_address is clickable on this screen, so unlike a plain lookup it is stored for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f0905f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so unbind only nulls the field.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyUserMineCollect target = this.target;
    // Nulling target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshDiscover = null;
    target.recyclerDiscover = null;
    target.imgSwitch = null;
    target.ivBack = null;
    target.textViewGosee = null;
    target.tvAddress = null;
    target.rlEmpty = null;

    // Removing each listener releases the anonymous class and the activity it captured.
    view7f090230.setOnClickListener(null);
    view7f090230 = null;
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090597.setOnClickListener(null);
    view7f090597 = null;
    view7f0905f5.setOnClickListener(null);
    view7f0905f5 = null;
  }
}
