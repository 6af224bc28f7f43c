/*
 * Links MallSearchActivity's annotated fields and click handler to views in a layout for
 * ButterKnife.bind. The constructor finds each required view by id, stores it in the activity's
 * field and sends clicks on the three clickable views to onViewClicked through debounced
 * listeners. unbind reverses this once, nulling the fields and removing the listeners.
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

public class MallSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the bindings as released.
   */
  private MallSearchActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners later.
   */
  private View imgSearchDeleteView;

  private View tvCancelView;

  private View imgDeleteHistoryView;

  public MallSearchActivity_ViewBinding(MallSearchActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public MallSearchActivity_ViewBinding(final MallSearchActivity target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    View view;
    // Throws if the id is absent, with the message naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.img_search_delete, "field 'imgSearchDelete' and method 'onViewClicked'");
    target.imgSearchDelete = Utils.castView(view, R.id.img_search_delete, "field 'imgSearchDelete'", ImageView.class);
    imgSearchDeleteView = view;
    // The debounced listener drops rapid repeated clicks before they reach onViewClicked.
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
    view = Utils.findRequiredView(source, R.id.img_delete_history, "field 'imgDeleteHistory' and method 'onViewClicked'");
    target.imgDeleteHistory = Utils.castView(view, R.id.img_delete_history, "field 'imgDeleteHistory'", ImageView.class);
    imgDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound only to fields and get no listener.
    target.flowLayoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.flow_layout_search_history, "field 'flowLayoutSearchHistory'", TagFlowLayout.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.llSercah = Utils.findRequiredViewAsType(source, R.id.ll_sercah, "field 'llSercah'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallSearchActivity target = this.target;
    // A second unbind call throws instead of clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.imgSearchDelete = null;
    target.tvCancel = null;
    target.imgDeleteHistory = null;
    target.flowLayoutSearchHistory = null;
    target.recyclerViewComment = null;
    target.llSercah = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the click handlers.
    imgSearchDeleteView.setOnClickListener(null);
    imgSearchDeleteView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    imgDeleteHistoryView.setOnClickListener(null);
    imgDeleteHistoryView = null;
  }
}
