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
 * Binds AtyMaanbokMemberCenter's two recycler views, back image, empty-state layout, title and
 * refresh layout. Only the back image is wired to onViewClicked.
 */
public class AtyMaanbokMemberCenter_ViewBinding implements Unbinder {
  private AtyMaanbokMemberCenter target;

  /**
   * Holds the back view so unbind can clear its listener after the ivBack field has already been
   * set to null.
   */
  private View view7f09026d;

  @UiThread
  public AtyMaanbokMemberCenter_ViewBinding(AtyMaanbokMemberCenter target) {
    // Uses the decor view as root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyMaanbokMemberCenter_ViewBinding(final AtyMaanbokMemberCenter target, View source) {
    this.target = target;

    View view;
    // The lookups are independent of one another, so their order here does not matter; each one
    // throws IllegalStateException if its id is absent or its type differs.
    target.recyclerLiving = Utils.findRequiredViewAsType(source, R.id.recycler_living, "field 'recyclerLiving'", RecyclerView.class);
    target.recyclerPreviewList = Utils.findRequiredViewAsType(source, R.id.recycler_preview_list, "field 'recyclerPreviewList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    // The listener captures the final target and passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyMaanbokMemberCenter target = this.target;
    // A second call finds this.target null and throws, because it is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLiving = null;
    target.recyclerPreviewList = null;
    target.ivBack = null;
    target.rlEmpty = null;
    target.titleTv = null;
    target.smartRefresh = null;

    // Removing the listener ends the back view's reference to the activity through the captured
    // target.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
  }
}
