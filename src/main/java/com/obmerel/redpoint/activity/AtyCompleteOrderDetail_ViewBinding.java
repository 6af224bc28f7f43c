// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four view fields and two click sources; the refund button is held only here, with no
 * matching field on the activity.
 */
public class AtyCompleteOrderDetail_ViewBinding implements Unbinder {
  private AtyCompleteOrderDetail target;

  private View view7f09026d;

  private View view7f09007e;

  @UiThread
  public AtyCompleteOrderDetail_ViewBinding(AtyCompleteOrderDetail target) {
    // Searches the window's decor view, so the content layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyCompleteOrderDetail_ViewBinding(final AtyCompleteOrderDetail target, View source) {
    this.target = target;

    View view;
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    // The description names only the method, so a missing apply_for_refund view makes
    // findRequiredView throw with that text, and no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.apply_for_refund, "method 'onViewClicked'");
    view7f09007e = view;
    // Refund and back both go to onViewClicked, which tells them apart by the view passed in;
    // debouncing ignores a repeat tap before its reset.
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
    AtyCompleteOrderDetail target = this.target;
    // The nulled target makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLl = null;
    target.ivBack = null;
    target.tvAddress = null;
    target.cardview = null;

    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    // The refund view is cleared only here, since no activity field holds it.
    view7f09007e.setOnClickListener(null);
    view7f09007e = null;
  }
}
