// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * Binds eleven view fields and wires the back icon and the search text to onViewClicked; the rest,
 * including the edit text and the refresh layout, get no listener here.
 */
public class AtyCouponCardRedemption_ViewBinding implements Unbinder {
  private AtyCouponCardRedemption target;

  private View view7f08026d;

  private View view7f0805a8;

  @UiThread
  public AtyCouponCardRedemption_ViewBinding(AtyCouponCardRedemption target) {
    // Searches the activity's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyCouponCardRedemption_ViewBinding(final AtyCouponCardRedemption target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the widget type differs, so
    // fields bound before the failing one stay set.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.recyclerCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_coupon, "field 'recyclerCoupon'", RecyclerView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textView_message, "field 'textViewMessage'", TextView.class);
    // rlEmpty is checked as a ScrollView, so the layout must declare that type for this id.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", ScrollView.class);
    // The refresh layout type comes from the SmartRefreshLayout library and is checked the same
    // way.
    target.smartRefreshLijuan = Utils.findRequiredViewAsType(source, R.id.smart_refresh_lijuan, "field 'smartRefreshLijuan'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.textView_search, "field 'textViewSearch' and method 'onViewClicked'");
    target.textViewSearch = Utils.castView(view, R.id.textView_search, "field 'textViewSearch'", TextView.class);
    view7f0805a8 = view;
    // Search clicks go to the same onViewClicked as the back icon, which must tell them apart by
    // view; debouncing drops a repeat tap before its posted reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponRules = Utils.findRequiredViewAsType(source, R.id.coupon_rules, "field 'couponRules'", TextView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyCouponCardRedemption target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.llAddress = null;
    target.ivBack = null;
    target.editText = null;
    target.recyclerCoupon = null;
    target.textViewMessage = null;
    target.rlEmpty = null;
    target.smartRefreshLijuan = null;
    target.textViewSearch = null;
    target.couponRules = null;
    target.imageView5 = null;

    // Only the two views with listeners are held; clearing them removes their references to the
    // activity.
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f0805a8.setOnClickListener(null);
    view7f0805a8 = null;
  }
}
