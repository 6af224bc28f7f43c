/*
 * Connects an AtyMaanbokSafeSetting screen to its layout. The constructor fills the activity's
 * three view fields and attaches click listeners to five views that have no field. All five clicks
 * go to onViewClicked, which tells them apart by id. unbind clears those fields and detaches the
 * listeners, and may be called only once.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtyMaanbokSafeSetting_ViewBinding implements Unbinder {
  private AtyMaanbokSafeSetting target;

  /**
   * These saved views are the only references to the click targets, and unbind uses them to detach
   * the listeners.
   */
  private View ivBackView;

  private View llPersonInfoView;

  private View llModifyPswView;

  private View btnLoginOutView;

  private View llUpdateView;

  public AtyMaanbokSafeSetting_ViewBinding(AtyMaanbokSafeSetting target) {
    // Uses the window's decor view as the search root, so all ids must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public AtyMaanbokSafeSetting_ViewBinding(final AtyMaanbokSafeSetting target, View source) {
    this.target = target;

    View view;
    // A missing tv_back, version_hint or version_tv throws here, so onCreate can use these fields
    // without null checks.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.versionHint = Utils.findRequiredViewAsType(source, R.id.version_hint, "field 'versionHint'", ImageView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    // Click-only views are found but not cast, since the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // A quick double tap is collapsed into one call, so logout or the update check starts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_info, "method 'onViewClicked'");
    llPersonInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_psw, "method 'onViewClicked'");
    llModifyPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onViewClicked'");
    btnLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AtyMaanbokSafeSetting target = this.target;
    // target doubles as the bound flag, so a second call throws before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.versionHint = null;
    target.versionTv = null;

    // Removing each listener drops the link from the view back to the activity through the
    // anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPersonInfoView.setOnClickListener(null);
    llPersonInfoView = null;
    llModifyPswView.setOnClickListener(null);
    llModifyPswView = null;
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
  }
}
