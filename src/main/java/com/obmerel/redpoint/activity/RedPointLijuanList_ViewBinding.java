// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a RedPointLijuanList's back icon, check icon, empty-state layout and coupon list to its
 * fields, and sends both icons' clicks to its onViewClicked; unbind undoes this and may run only
 * once.
 */
public class RedPointLijuanList_ViewBinding implements Unbinder {
  private RedPointLijuanList target;

  /**
   * Keeps the iv_back view so unbind can remove its click listener.
   */
  private View view7f08026d;

  private View view7f08009a;

  @UiThread
  public RedPointLijuanList_ViewBinding(RedPointLijuanList target) {
    // With no root given, every lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPointLijuanList_ViewBinding(final RedPointLijuanList target, View source) {
    this.target = target;

    View view;
    // iv_back is both a field and a click source, so it is looked up once, cast, kept and given a
    // listener; a missing id makes binding fail with an exception.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both icons call the same onViewClicked, which must tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_img_check, "field 'bigImgCheck' and method 'onViewClicked'");
    target.bigImgCheck = Utils.castView(view, R.id.big_img_check, "field 'bigImgCheck'", ImageView.class);
    view7f08009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are fields only, so they get no listener and no kept reference.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.recyclerRedCoupons = Utils.findRequiredViewAsType(source, R.id.recycler_red_coupons, "field 'recyclerRedCoupons'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPointLijuanList target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.bigImgCheck = null;
    target.rlEmpty = null;
    target.recyclerRedCoupons = null;

    // Listeners are removed so the kept views stop holding listeners that reference the activity.
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f08009a.setOnClickListener(null);
    view7f08009a = null;
  }
}
