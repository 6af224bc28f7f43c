/*
 * Generated ButterKnife binding that finds iv_back and rl_notice in AtyMaanbokMemberPublishList
 * and sends their clicks to onViewClicked through debouncing listeners; unbind removes the
 * listeners and clears every reference.
 */
package com.obmerel.redpoint.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtyMaanbokMemberPublishList_ViewBinding implements Unbinder {
  private AtyMaanbokMemberPublishList target;

  private View ivBackView;

  private View rlNoticeView;

  public AtyMaanbokMemberPublishList_ViewBinding(AtyMaanbokMemberPublishList target) {
    // Without an explicit root view, the activity window's decor view is searched, which covers
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AtyMaanbokMemberPublishList_ViewBinding(final AtyMaanbokMemberPublishList target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, naming the bound method in its
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
  }
}
