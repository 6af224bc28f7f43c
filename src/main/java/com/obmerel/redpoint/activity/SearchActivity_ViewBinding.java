/*
 * Connects SearchActivity's fields to views found under a root view and sends clicks on six of
 * those views to the activity's onViewClicked. The constructor looks up each view by id, casts it
 * to the field's type and stores it on the target. For each clickable view it also keeps its own
 * reference and sets a debouncing listener. unbind reverses all of this: it clears the target's
 * fields, removes every listener it set and forgets the views, and it may run only once per
 * binding.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Each clickable view is kept here so that unbind can remove the listener set on it.
   */
  private View imgSearchDeleteClick;
  private View tvCancelClick;
  private View imgDeleteHistoryClick;
  private View ivBackClick;
  private View tvSearchTitleClick;
  private View ivSwitchClick;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root given, the lookup runs against the activity window's decor view, so every id
    // bound below must be somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    View view;
    // The description names both the field and the method, and it appears in the exception raised
    // when the id is absent from the root.
    view = Utils.findRequiredView(source, R.id.img_search_delete, "field 'imgSearchDelete' and method 'onViewClicked'");
    target.imgSearchDelete = Utils.castView(view, R.id.img_search_delete, "field 'imgSearchDelete'", ImageView.class);
    imgSearchDeleteClick = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap calls onViewClicked only once. All six listeners send their view to
    // the same method, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only fill a field and take no clicks are found and cast in one call, and no
    // reference to them is kept here.
    target.flowLayoutSearchNear = Utils.findRequiredViewAsType(source, R.id.flow_layout_search_near, "field 'flowLayoutSearchNear'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.img_delete_history, "field 'imgDeleteHistory' and method 'onViewClicked'");
    target.imgDeleteHistory = Utils.castView(view, R.id.img_delete_history, "field 'imgDeleteHistory'", ImageView.class);
    imgDeleteHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.flow_layout_search_history, "field 'flowLayoutSearchHistory'", TagFlowLayout.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.llSercah = Utils.findRequiredViewAsType(source, R.id.ll_sercah, "field 'llSercah'", LinearLayout.class);
    target.rlWebSearch = Utils.findRequiredViewAsType(source, R.id.rl_web_search, "field 'rlWebSearch'", RelativeLayout.class);
    target.llPredSearch = Utils.findRequiredViewAsType(source, R.id.ll_pred_search, "field 'llPredSearch'", LinearLayout.class);
    target.webViewDetail = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webViewDetail'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_title, "field 'tvSearchTitle' and method 'onViewClicked'");
    target.tvSearchTitle = Utils.castView(view, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    tvSearchTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchClick = view;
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
    SearchActivity target = this.target;
    // A null target means unbind has already run, so a second call fails instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the binding no longer holds the activity.
    this.target = null;

    target.editSearch = null;
    target.imgSearchDelete = null;
    target.tvCancel = null;
    target.flowLayoutSearchNear = null;
    target.imgDeleteHistory = null;
    target.flowLayoutSearchHistory = null;
    target.recyclerViewComment = null;
    target.llSercah = null;
    target.rlWebSearch = null;
    target.llPredSearch = null;
    target.webViewDetail = null;
    target.ivBack = null;
    target.tvSearchTitle = null;
    target.ivSwitch = null;

    // Removing the listeners drops the anonymous classes that hold the final target parameter, so
    // the views no longer keep the activity reachable.
    imgSearchDeleteClick.setOnClickListener(null);
    imgSearchDeleteClick = null;
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    imgDeleteHistoryClick.setOnClickListener(null);
    imgDeleteHistoryClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvSearchTitleClick.setOnClickListener(null);
    tvSearchTitleClick = null;
    ivSwitchClick.setOnClickListener(null);
    ivSwitchClick = null;
  }
}
