// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a merchant goods screen onto an AtyPRedMixedGood: merchant name, address, distance, icon
 * and phone image, a recycler and a refresh layout, an empty state, a line view and a filter row.
 * Only the back icon gets a click listener, which calls onViewClicked; every other view is bound
 * as a field alone. unbind nulls the sixteen fields and then detaches that one listener.
 */
public class AtyPRedMixedGood_ViewBinding implements Unbinder {
  private AtyPRedMixedGood target;

  /**
   * The only stored view, kept so unbind can remove the back icon's listener.
   */
  private View view7f09026d;

  @UiThread
  public AtyPRedMixedGood_ViewBinding(AtyPRedMixedGood target) {
    // Relies on the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyPRedMixedGood_ViewBinding(final AtyPRedMixedGood target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed back icon makes binding throw here, before any other field is
    // set.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.merchantIcon = Utils.findRequiredViewAsType(source, R.id.merchant_icon, "field 'merchantIcon'", ImageView.class);
    target.merchantTitleRl = Utils.findRequiredViewAsType(source, R.id.merchant_title_rl, "field 'merchantTitleRl'", RelativeLayout.class);
    target.recyclerDiscover = Utils.findRequiredViewAsType(source, R.id.recycler_discover, "field 'recyclerDiscover'", RecyclerView.class);
    target.smartRefreshDiscover = Utils.findRequiredViewAsType(source, R.id.smart_refresh_discover, "field 'smartRefreshDiscover'", SmartRefreshLayout.class);
    // merchantPhone is an ImageView and gets no listener in this binding.
    target.merchantPhone = Utils.findRequiredViewAsType(source, R.id.merchant_phone, "field 'merchantPhone'", ImageView.class);
    target.textViewEmptymsg = Utils.findRequiredViewAsType(source, R.id.textView_emptymsg, "field 'textViewEmptymsg'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    // Bound as an untyped View, so the cast step is skipped and any widget at this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    // The filter text, icon and row are three separate fields; none has a listener in this
    // binding.
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyPRedMixedGood target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvMerchantName = null;
    target.tvAddress = null;
    target.distanceTv = null;
    target.address = null;
    target.merchantIcon = null;
    target.merchantTitleRl = null;
    target.recyclerDiscover = null;
    target.smartRefreshDiscover = null;
    target.merchantPhone = null;
    target.textViewEmptymsg = null;
    target.rlEmpty = null;
    target.line = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.llFilter = null;

    // Removing the listener breaks the link from the back icon to the target that the anonymous
    // listener holds.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
  }
}
