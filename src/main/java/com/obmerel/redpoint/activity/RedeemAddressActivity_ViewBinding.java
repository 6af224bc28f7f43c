// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Binds a RedeemAddressActivity's address list, refresh layout, search box and search-clear icon
 * to its fields, and sends two clicks to its onViewClicked.
 */
public class RedeemAddressActivity_ViewBinding implements Unbinder {
  private RedeemAddressActivity target;

  /**
   * Holds img_search_delete so its listener can be removed in unbind.
   */
  private View view7f09022b;

  private View view7f09026d;

  @UiThread
  public RedeemAddressActivity_ViewBinding(RedeemAddressActivity target) {
    // Falls back to the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemAddressActivity_ViewBinding(final RedeemAddressActivity target, View source) {
    this.target = target;

    View view;
    // Field-only views are found and cast in one call; a missing or wrongly typed view makes
    // binding fail with an exception.
    target.recycleAddress = Utils.findRequiredViewAsType(source, R.id.recycler_address, "field 'recycleAddress'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // img_search_delete is both a field and a click source, so it is fetched once, cast, kept and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.img_search_delete, "field 'imgSearchDelete' and method 'onViewClicked'");
    target.imgSearchDelete = Utils.castView(view, R.id.img_search_delete, "field 'imgSearchDelete'", ImageView.class);
    view7f09022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back is bound only to the click method: it gets a listener and a kept reference but no
    // field on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09026d = view;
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
    RedeemAddressActivity target = this.target;
    // A null target means bindings were already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleAddress = null;
    target.smartRefresh = null;
    target.editSearch = null;
    target.imgSearchDelete = null;

    // Each kept view loses its listener before its reference is dropped.
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
  }
}
