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
 * Binds the views of AtyTobeReceived. Only ivBack gets a click listener, which calls
 * onViewClicked; the other thirteen lookups, including refuseAll, receiveAll and editManagement,
 * just assign fields, so this binding sets no click handling on them.
 */
public class AtyTobeReceived_ViewBinding implements Unbinder {
  private AtyTobeReceived target;

  /**
   * The only stored view reference, because only one view here has a listener for unbind to
   * remove.
   */
  private View view7f08026d;

  /**
   * Passes the decor view as the root, so every id below must exist in the window's current
   * content.
   */
  @UiThread
  public AtyTobeReceived_ViewBinding(AtyTobeReceived target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyTobeReceived_ViewBinding(final AtyTobeReceived target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming ivBack and onViewClicked if iv_back is missing or is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08026d = view;
    // Debounced: after a click, further clicks on any bound view are dropped until the posted
    // re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textView_message, "field 'textViewMessage'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // llAddress is cast to RelativeLayout whatever its name suggests, so the layout view with this
    // id must be a RelativeLayout.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", RelativeLayout.class);
    // allChooseRb is bound as a plain ImageView, so any checked state has to be kept by the
    // activity rather than by a checkable widget.
    target.allChooseRb = Utils.findRequiredViewAsType(source, R.id.all_choose_rb, "field 'allChooseRb'", ImageView.class);
    target.allChooseTv = Utils.findRequiredViewAsType(source, R.id.all_choose_tv, "field 'allChooseTv'", TextView.class);
    target.tobeReceiveRecycle = Utils.findRequiredViewAsType(source, R.id.tobe_receive_recycle, "field 'tobeReceiveRecycle'", RecyclerView.class);
    target.refuseAll = Utils.findRequiredViewAsType(source, R.id.refuse_all, "field 'refuseAll'", TextView.class);
    target.receiveAll = Utils.findRequiredViewAsType(source, R.id.receive_all, "field 'receiveAll'", TextView.class);
    // Requires a SmartRefreshLayout from com.scwang or a subclass of it at this id, otherwise
    // binding stops with IllegalStateException.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.editManagement = Utils.findRequiredViewAsType(source, R.id.edit_management, "field 'editManagement'", TextView.class);
    target.editBereceiveCoupon = Utils.findRequiredViewAsType(source, R.id.edit_bereceive_coupon, "field 'editBereceiveCoupon'", RelativeLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyTobeReceived target = this.target;
    // Nulling target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled so the activity stops referencing the views
    // after unbinding.
    target.ivBack = null;
    target.imageView5 = null;
    target.textViewMessage = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.allChooseRb = null;
    target.allChooseTv = null;
    target.tobeReceiveRecycle = null;
    target.refuseAll = null;
    target.receiveAll = null;
    target.smartRefresh = null;
    target.editManagement = null;
    target.editBereceiveCoupon = null;
    target.rlEmpty = null;

    // Removing the listener drops the captured activity reference that the view held.
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
  }
}
