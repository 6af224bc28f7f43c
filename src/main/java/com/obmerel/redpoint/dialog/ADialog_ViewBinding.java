// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds ADialog's views, stores them in its fields and routes two views' clicks to onViewClicked;
 * unbind undoes each step.
 */
public class ADialog_ViewBinding implements Unbinder {
  private ADialog target;

  /**
   * Held only so unbind can detach the listener from the close view; view7f080099 does the same
   * for the background layout.
   */
  private View view7f080278;

  private View view7f080099;

  @UiThread
  public ADialog_ViewBinding(ADialog target) {
    // Uses the dialog window's decor view as the search root, so the window and its content must
    // exist before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADialog_ViewBinding(final ADialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view found is not
    // a Banner.
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f080278 = view;
    // Debounced listener, so a rapid double tap reaches onViewClicked once; the handler gets the
    // clicked view to tell close from background.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_ll, "field 'bgLl' and method 'onViewClicked'");
    target.bgLl = Utils.castView(view, R.id.bg_ll, "field 'bgLl'", LinearLayout.class);
    view7f080099 = view;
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
    ADialog target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImg = null;
    target.indicator = null;
    target.ivClose = null;
    target.bgLl = null;

    // Drops this binding's hold on the views and stops them calling back into the dialog.
    view7f080278.setOnClickListener(null);
    view7f080278 = null;
    view7f080099.setOnClickListener(null);
    view7f080099 = null;
  }
}
