// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six view fields and three clickable views, the back icon, the back text and the
 * clear-notice text, each routed to onViewClicked.
 */
public class AtyDiscoverNotice_ViewBinding implements Unbinder {
  private AtyDiscoverNotice target;

  private View view7f09026d;

  private View view7f090603;

  private View view7f0900eb;

  @UiThread
  public AtyDiscoverNotice_ViewBinding(AtyDiscoverNotice target) {
    // The window's decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyDiscoverNotice_ViewBinding(final AtyDiscoverNotice target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f090603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear action shares onViewClicked with both back views; the handler receives the clicked
    // view to decide what to do.
    view = Utils.findRequiredView(source, R.id.clear_notice_tv, "field 'clearNoticeTv' and method 'onViewClicked'");
    target.clearNoticeTv = Utils.castView(view, R.id.clear_notice_tv, "field 'clearNoticeTv'", TextView.class);
    view7f0900eb = view;
    // Debouncing drops a second tap before its posted reset runs, so a quick double tap on clear
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // noticeRcy must be a SlideRecyclerView in the layout; a plain RecyclerView at this id fails
    // the type check with IllegalStateException.
    target.noticeRcy = Utils.findRequiredViewAsType(source, R.id.notice_rcy, "field 'noticeRcy'", SlideRecyclerView.class);
    target.smartRefreshNotice = Utils.findRequiredViewAsType(source, R.id.smart_refresh_notice, "field 'smartRefreshNotice'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyDiscoverNotice target = this.target;
    // target is nulled first, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.clearNoticeTv = null;
    target.noticeRcy = null;
    target.smartRefreshNotice = null;
    target.rlEmpty = null;

    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090603.setOnClickListener(null);
    view7f090603 = null;
    // Each of the three kept views drops its listener, removing its reference to the activity.
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
  }
}
