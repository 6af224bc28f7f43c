// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds DiscoverDetailFragment's list, refresh layout and empty-state view from the fragment's own
 * view, with no click handlers. unbind only nulls the three fields.
 */
public class DiscoverDetailFragment_ViewBinding implements Unbinder {
  private DiscoverDetailFragment target;

  @UiThread
  public DiscoverDetailFragment_ViewBinding(DiscoverDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so binding fails at
    // once rather than on first use.
    target.recyclerDiscover = Utils.findRequiredViewAsType(source, R.id.recycler_discover, "field 'recyclerDiscover'", RecyclerView.class);
    target.smartRefreshDiscover = Utils.findRequiredViewAsType(source, R.id.smart_refresh_discover, "field 'smartRefreshDiscover'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverDetailFragment target = this.target;
    // target is cleared immediately after this check, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDiscover = null;
    target.smartRefreshDiscover = null;
    target.rlEmpty = null;
  }
}
