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
 * Binds AtyMaanbokLiveCenter's back image, two recycler views, empty-state layout, refresh layout
 * and title into the activity's fields. Only the back image gets a click listener.
 */
public class AtyMaanbokLiveCenter_ViewBinding implements Unbinder {
  private AtyMaanbokLiveCenter target;

  /**
   * The only stored view, because the back image is the only one given a listener that unbind must
   * later remove.
   */
  private View view7f09026d;

  @UiThread
  public AtyMaanbokLiveCenter_ViewBinding(AtyMaanbokLiveCenter target) {
    // Looks up every id from the decor view, so the content view must already be set; any id that
    // is not found throws IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyMaanbokLiveCenter_ViewBinding(final AtyMaanbokLiveCenter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    // The debounced listener forwards the tapped view to target.onViewClicked and keeps the final
    // target reachable from the view until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups set fields only; a different widget type at any of these ids makes the cast
    // inside findRequiredViewAsType throw.
    target.recyclerLiving = Utils.findRequiredViewAsType(source, R.id.recycler_living, "field 'recyclerLiving'", RecyclerView.class);
    target.recyclerPreviewList = Utils.findRequiredViewAsType(source, R.id.recycler_preview_list, "field 'recyclerPreviewList'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyMaanbokLiveCenter target = this.target;
    // this.target is nulled right after this check, so each binding unbinds once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerLiving = null;
    target.recyclerPreviewList = null;
    target.rlEmpty = null;
    target.smartRefresh = null;
    target.titleTv = null;

    // Detaching the one listener removes the captured activity reference from the back view.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
  }
}
