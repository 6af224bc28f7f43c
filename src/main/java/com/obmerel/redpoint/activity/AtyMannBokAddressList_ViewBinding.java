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
 * Binds an AtyMannBokAddressList activity's back icon, address RecyclerView, empty-state layout
 * and add-address button. Taps on the icon and the button go to its onViewClicked. The two
 * clickable views are held in fields so unbind can remove their listeners. unbind nulls the target
 * first and throws if it is called again.
 */
public class AtyMannBokAddressList_ViewBinding implements Unbinder {
  private AtyMannBokAddressList target;

  private View view7f09026d;

  private View view7f0905f3;

  /**
   * Searches the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public AtyMannBokAddressList_ViewBinding(AtyMannBokAddressList target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong widget type throws IllegalStateException
   * naming the field.
   */
  @UiThread
  public AtyMannBokAddressList_ViewBinding(final AtyMannBokAddressList target, View source) {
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
    target.rcAddressList = Utils.findRequiredViewAsType(source, R.id.rc_address_list, "field 'rcAddressList'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    // Because it is clickable, the add-address button is kept as a View for unbind as well as
    // being cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    view7f0905f3 = view;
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
    AtyMannBokAddressList target = this.target;
    // target being null means unbind already ran, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rcAddressList = null;
    target.rlEmpty = null;
    target.tvAddAddress = null;

    // Removing each listener releases the view's hold on the listener that captures the activity.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f0905f3.setOnClickListener(null);
    view7f0905f3 = null;
  }
}
