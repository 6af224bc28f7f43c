// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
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
 * Attaches the collection screen's views to an AtyNFTCollection and forwards taps on the back icon
 * and on the no-NFT image to its onViewClicked method, which has to tell them apart by the clicked
 * view's id. Lookups happen once in the constructor. unbind clears the fields and the two
 * listeners.
 */
public class AtyNFTCollection_ViewBinding implements Unbinder {
  private AtyNFTCollection target;

  /**
   * Stored so unbind can detach the listener set on this view.
   */
  private View view7f09026d;

  private View view7f0902a1;

  @UiThread
  public AtyNFTCollection_ViewBinding(AtyNFTCollection target) {
    // The decor view is the lookup root here, which works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyNFTCollection_ViewBinding(final AtyNFTCollection target, View source) {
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
    target.recycleNftCollection = Utils.findRequiredViewAsType(source, R.id.recycle_nft_collection, "field 'recycleNftCollection'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    // ivNoNft is both a field and a click target, so it is cast and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_no_nft, "field 'ivNoNft' and method 'onViewClicked'");
    target.ivNoNft = Utils.castView(view, R.id.iv_no_nft, "field 'ivNoNft'", ImageView.class);
    view7f0902a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyNFTCollection target = this.target;
    // Guards against unbinding twice; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recycleNftCollection = null;
    target.rlEmpty = null;
    target.ivNoNft = null;
    target.smartRefreshLayout = null;

    // Removing the listeners matters because each anonymous listener keeps a reference to target.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
  }
}
