// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AtyMaanbokOrderState's back image and two text views, and sends clicks on all three to the
 * activity's onViewClicked.
 */
public class AtyMaanbokOrderState_ViewBinding implements Unbinder {
  private AtyMaanbokOrderState target;

  /**
   * This and the next two fields keep each clickable view for unbind, which nulls the activity's
   * fields before clearing listeners.
   */
  private View view7f09026d;

  private View view7f090661;

  private View view7f090604;

  @UiThread
  public AtyMaanbokOrderState_ViewBinding(AtyMaanbokOrderState target) {
    // The decor view is the lookup root, so the layout must already be set; a missing id throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyMaanbokOrderState_ViewBinding(final AtyMaanbokOrderState target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    // Each of the three listeners passes the tapped view to the same onViewClicked, so the handler
    // must branch on that view to tell back, order detail and back-home apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is tv_go_order_detail, but the field it sets is goorderDetail; the description
    // string uses the field name.
    view = Utils.findRequiredView(source, R.id.tv_go_order_detail, "field 'goorderDetail' and method 'onViewClicked'");
    target.goorderDetail = Utils.castView(view, R.id.tv_go_order_detail, "field 'goorderDetail'", TextView.class);
    view7f090661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above: find the required view, cast it to TextView, keep it for unbind and
    // attach the shared debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onViewClicked'");
    target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    view7f090604 = view;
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
    AtyMaanbokOrderState target = this.target;
    // Reading target into a local and nulling this.target makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.goorderDetail = null;
    target.tvBackHome = null;

    // All three listeners captured the activity; removing them frees it from the views.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090661.setOnClickListener(null);
    view7f090661 = null;
    view7f090604.setOnClickListener(null);
    view7f090604 = null;
  }
}
