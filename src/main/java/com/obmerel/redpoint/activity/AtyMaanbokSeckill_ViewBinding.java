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
import com.google.android.material.appbar.AppBarLayout;
import com.obmerel.redpoint.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AtyMaanbokSeckill's background and share images, timeline and item lists, tab layout,
 * refresh layout, app bar and empty-state views. Clicks on the back and share images go to
 * onViewClicked.
 */
public class AtyMaanbokSeckill_ViewBinding implements Unbinder {
  private AtyMaanbokSeckill target;

  /**
   * Keeps the back view so unbind can detach its listener once ivBack has been nulled.
   */
  private View view7f09026d;

  /**
   * Keeps the share view for the same reason.
   */
  private View view7f0902b7;

  @UiThread
  public AtyMaanbokSeckill_ViewBinding(AtyMaanbokSeckill target) {
    // Looks up from the decor view, so every id below must be present in the window once the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyMaanbokSeckill_ViewBinding(final AtyMaanbokSeckill target, View source) {
    this.target = target;

    View view;
    // ivBg is bound before the clickable views, but each lookup stands alone, so the order has no
    // effect.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    // The back and share listeners both forward the tapped view to one onViewClicked, which must
    // branch on that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f0902b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are fields only, with no listeners; a type mismatch at any id makes
    // findRequiredViewAsType throw IllegalStateException.
    target.recyclerTimeline = Utils.findRequiredViewAsType(source, R.id.recycler_timeline, "field 'recyclerTimeline'", RecyclerView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.recyclerSeckill = Utils.findRequiredViewAsType(source, R.id.recycler_seckill, "field 'recyclerSeckill'", RecyclerView.class);
    target.smartRefreshSeckill = Utils.findRequiredViewAsType(source, R.id.smart_refresh_seckill, "field 'smartRefreshSeckill'", SmartRefreshLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.textViewEmptymsg = Utils.findRequiredViewAsType(source, R.id.textView_emptymsg, "field 'textViewEmptymsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyMaanbokSeckill target = this.target;
    // Guards against a repeated unbind, since this.target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivBack = null;
    target.ivShare = null;
    target.recyclerTimeline = null;
    target.rlTab = null;
    target.recyclerSeckill = null;
    target.smartRefreshSeckill = null;
    target.appBar = null;
    target.rlEmpty = null;
    target.textViewEmptymsg = null;

    // Detaching both listeners removes the captured activity reference from those views.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
  }
}
