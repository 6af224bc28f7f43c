/*
 * Connects AtyDiscoverSearch's annotated fields to views in its layout and routes four clickable
 * views to onViewClicked. The constructor looks up each view by id in source and casts it to the
 * field's type. The four click targets get debouncing listeners and are kept in fields so unbind
 * can detach them. unbind nulls every field and listener, and it may run only once per binding.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the target until unbind; a null target marks the binding as already cleared.
 */
public class AtyDiscoverSearch_ViewBinding implements Unbinder {
  private AtyDiscoverSearch target;

  /**
   * These click views are kept only so unbind can remove their listeners.
   */
  private View imgSearchDeleteView;

  private View tvCancelView;

  private View imgDeleteHistoryView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root to search, so binding after setContentView finds the
   * layout's views.
   */
  public AtyDiscoverSearch_ViewBinding(AtyDiscoverSearch target) {
    this(target, target.getWindow().getDecorView());
  }

  public AtyDiscoverSearch_ViewBinding(final AtyDiscoverSearch target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, with the quoted field description in the message.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_search_delete, "field 'imgSearchDelete' and method 'onViewClicked'");
    target.imgSearchDelete = Utils.castView(view, R.id.img_search_delete, "field 'imgSearchDelete'", ImageView.class);
    imgSearchDeleteView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayoutSearchNear = Utils.findRequiredViewAsType(source, R.id.flow_layout_search_near, "field 'flowLayoutSearchNear'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.img_delete_history, "field 'imgDeleteHistory' and method 'onViewClicked'");
    target.imgDeleteHistory = Utils.castView(view, R.id.img_delete_history, "field 'imgDeleteHistory'", ImageView.class);
    imgDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.flow_layout_search_history, "field 'flowLayoutSearchHistory'", TagFlowLayout.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.llSercah = Utils.findRequiredViewAsType(source, R.id.ll_sercah, "field 'llSercah'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AtyDiscoverSearch target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.imgSearchDelete = null;
    target.tvCancel = null;
    target.flowLayoutSearchNear = null;
    target.imgDeleteHistory = null;
    target.flowLayoutSearchHistory = null;
    target.recyclerViewComment = null;
    target.llSercah = null;
    target.ivBack = null;

    // Listeners are removed so the views stop referencing the activity through this binding.
    imgSearchDeleteView.setOnClickListener(null);
    imgSearchDeleteView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    imgDeleteHistoryView.setOnClickListener(null);
    imgDeleteHistoryView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
