// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * Wires the list screen's back icon, recycler, empty state, search box and refresh layout into
 * fields of an AtyNFTList. Taps on the back icon and the search button go to its onViewClicked
 * method. The search button gets no field, only a listener, so it is kept here just for unbind.
 */
public class AtyNFTList_ViewBinding implements Unbinder {
  private AtyNFTList target;

  private View view7f09026d;

  private View view7f0906ed;

  @UiThread
  public AtyNFTList_ViewBinding(AtyNFTList target) {
    // Uses the decor view as root; calling this before the content view is set makes required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyNFTList_ViewBinding(final AtyNFTList target, View source) {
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
    target.recycleNftList = Utils.findRequiredViewAsType(source, R.id.recycle_nft_list, "field 'recycleNftList'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    // ivNoNft is bound as a field only; no click listener is attached to it here.
    target.ivNoNft = Utils.findRequiredViewAsType(source, R.id.iv_no_nft, "field 'ivNoNft'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Bound by method alone: the description names no field, and the view is stored only in
    // view7f0906ed so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f0906ed = view;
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
    AtyNFTList target = this.target;
    // Throws if bindings were already cleared, since the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recycleNftList = null;
    target.rlEmpty = null;
    target.ivNoNft = null;
    target.editSearch = null;
    target.smartRefreshLayout = null;

    // Both stored views lose their listeners so they stop referring to the activity.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f0906ed.setOnClickListener(null);
    view7f0906ed = null;
  }
}
