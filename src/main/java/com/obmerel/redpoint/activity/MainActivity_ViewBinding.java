/*
 * Connects MainActivity's fields to views under a root view. Each field is looked up by id,
 * checked for type and stored on the activity. Five tab rows also get a debouncing click listener
 * that calls the activity's onViewClicked with the clicked view. The one-argument constructor uses
 * the window's decor view as the root. unbind reverses this once: it nulls every field and removes
 * the five listeners, and it throws if called again.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.DragFloatActionButton;

/**
 * Implements Unbinder so the caller can release all these view references with one call.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private MainActivity target;

  /**
   * The five clickable rows are kept so unbind can detach their listeners later.
   */
  private View llHome1ClickView;
  private View llHome2ClickView;
  private View llMidClickView;
  private View llMallClickView;
  private View llRewardClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the whole window, so each id is searched for anywhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.imageViewHome1 = Utils.findRequiredViewAsType(source, R.id.imageView_home1, "field 'imageViewHome1'", ImageView.class);
    target.textViewHome1 = Utils.findRequiredViewAsType(source, R.id.textView_home1, "field 'textViewHome1'", TextView.class);
    // For clickable rows the view is fetched once, then cast for the field and used for the
    // listener, so both refer to the same view.
    View view = Utils.findRequiredView(source, R.id.ll_home1, "field 'llHome1' and method 'onViewClicked'");
    target.llHome1 = Utils.castView(view, R.id.ll_home1, "field 'llHome1'", LinearLayout.class);
    llHome1ClickView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one another. Every row
    // forwards to the same onViewClicked with the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageViewHome2 = Utils.findRequiredViewAsType(source, R.id.imageView_home2, "field 'imageViewHome2'", ImageView.class);
    target.textViewHome2 = Utils.findRequiredViewAsType(source, R.id.textView_home2, "field 'textViewHome2'", TextView.class);
    View view1 = Utils.findRequiredView(source, R.id.ll_home2, "field 'llHome2' and method 'onViewClicked'");
    target.llHome2 = Utils.castView(view1, R.id.ll_home2, "field 'llHome2'", LinearLayout.class);
    llHome2ClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lgTab = Utils.findRequiredViewAsType(source, R.id.lg_tab, "field 'lgTab'", LinearLayout.class);
    View view2 = Utils.findRequiredView(source, R.id.ll_mid, "field 'llMid' and method 'onViewClicked'");
    target.llMid = Utils.castView(view2, R.id.ll_mid, "field 'llMid'", LinearLayout.class);
    llMidClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.imageViewHome = Utils.findRequiredViewAsType(source, R.id.imageView_home, "field 'imageViewHome'", ImageView.class);
    target.imageViewMall = Utils.findRequiredViewAsType(source, R.id.imageView_mall, "field 'imageViewMall'", ImageView.class);
    target.textViewMall = Utils.findRequiredViewAsType(source, R.id.textView_mall, "field 'textViewMall'", TextView.class);
    View view3 = Utils.findRequiredView(source, R.id.ll_mall, "field 'llMall' and method 'onViewClicked'");
    target.llMall = Utils.castView(view3, R.id.ll_mall, "field 'llMall'", LinearLayout.class);
    llMallClickView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageViewReward = Utils.findRequiredViewAsType(source, R.id.imageView_reward, "field 'imageViewReward'", ImageView.class);
    target.textViewReward = Utils.findRequiredViewAsType(source, R.id.textView_reward, "field 'textViewReward'", TextView.class);
    View view4 = Utils.findRequiredView(source, R.id.ll_reward, "field 'llReward' and method 'onViewClicked'");
    target.llReward = Utils.castView(view4, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    llRewardClickView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.floatBtn = Utils.findRequiredViewAsType(source, R.id.float_btn, "field 'floatBtn'", DragFloatActionButton.class);
    // These round views are stored as plain View with no cast, since no narrower type is
    // requested.
    target.viewRound1 = Utils.findRequiredView(source, R.id.view_round1, "field 'viewRound1'");
    target.viewRound2 = Utils.findRequiredView(source, R.id.view_round2, "field 'viewRound2'");
    target.viewRound3 = Utils.findRequiredView(source, R.id.view_round3, "field 'viewRound3'");
    target.viewRound4 = Utils.findRequiredView(source, R.id.view_round4, "field 'viewRound4'");
    target.viewRound5 = Utils.findRequiredView(source, R.id.view_round5, "field 'viewRound5'");
    target.imageViewQrcode = Utils.findRequiredViewAsType(source, R.id.imageView_qrcode, "field 'imageViewQrcode'", ImageView.class);
    target.textViewQrcode = Utils.findRequiredViewAsType(source, R.id.textView_qrcode, "field 'textViewQrcode'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws instead of passing silently, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.imageViewHome1 = null;
    target.textViewHome1 = null;
    target.llHome1 = null;
    target.imageViewHome2 = null;
    target.textViewHome2 = null;
    target.llHome2 = null;
    target.lgTab = null;
    target.llMid = null;
    target.flContent = null;
    target.imageViewHome = null;
    target.imageViewMall = null;
    target.textViewMall = null;
    target.llMall = null;
    target.imageViewReward = null;
    target.textViewReward = null;
    target.llReward = null;
    target.ivAdd = null;
    target.floatBtn = null;
    target.viewRound1 = null;
    target.viewRound2 = null;
    target.viewRound3 = null;
    target.viewRound4 = null;
    target.viewRound5 = null;
    target.imageViewQrcode = null;
    target.textViewQrcode = null;

    // Removing the listeners stops a late click from reaching an activity whose fields are already
    // null.
    llHome1ClickView.setOnClickListener(null);
    llHome1ClickView = null;
    llHome2ClickView.setOnClickListener(null);
    llHome2ClickView = null;
    llMidClickView.setOnClickListener(null);
    llMidClickView = null;
    llMallClickView.setOnClickListener(null);
    llMallClickView = null;
    llRewardClickView.setOnClickListener(null);
    llRewardClickView = null;
  }
}
