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
 * Binds AtyMaanbokFootprintList's layout views into the activity's fields and routes clicks on the
 * back image and the delete layout to its one onViewClicked handler; unbind undoes both.
 */
public class AtyMaanbokFootprintList_ViewBinding implements Unbinder {
  private AtyMaanbokFootprintList target;

  /**
   * Holds the R.id.iv_back view so unbind can still detach its listener after the activity's
   * ivBack field has been nulled.
   */
  private View view7f09026d;

  private View view7f0904bd;

  /**
   * Searches from the window's decor view, so the activity's content must already be set; any id
   * that is not found makes findRequiredView throw IllegalStateException.
   */
  @UiThread
  public AtyMaanbokFootprintList_ViewBinding(AtyMaanbokFootprintList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyMaanbokFootprintList_ViewBinding(final AtyMaanbokFootprintList target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or, in
    // castView, when the view has a different type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind removes it. Both clickable views pass themselves to the same onViewClicked,
    // which must tell them apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerGoodList = Utils.findRequiredViewAsType(source, R.id.recycler_good_list, "field 'recyclerGoodList'", RecyclerView.class);
    target.footprintSmartlayout = Utils.findRequiredViewAsType(source, R.id.footprint_smartlayout, "field 'footprintSmartlayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onViewClicked'");
    target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    view7f0904bd = view;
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
    AtyMaanbokFootprintList target = this.target;
    // this.target is nulled just below, so any second unbind call lands here and throws; each
    // binding can be unbound once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.recyclerGoodList = null;
    target.footprintSmartlayout = null;
    target.rlEmpty = null;
    target.rlDelete = null;

    // Clearing the listeners removes the views' path back to the activity through the captured
    // target.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f0904bd.setOnClickListener(null);
    view7f0904bd = null;
  }
}
