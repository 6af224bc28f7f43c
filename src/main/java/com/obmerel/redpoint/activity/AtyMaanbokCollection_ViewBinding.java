// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores five views of AtyMaanbokCollection from a root view without any click listener, so the
 * back button, tabs and pager are wired by the activity itself.
 */
public class AtyMaanbokCollection_ViewBinding implements Unbinder {
  private AtyMaanbokCollection target;

  @UiThread
  public AtyMaanbokCollection_ViewBinding(AtyMaanbokCollection target) {
    // Uses the window's decor view, so setContentView must precede binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyMaanbokCollection_ViewBinding(AtyMaanbokCollection target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException when the id is missing or holds a different
    // class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.orderViewpager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'orderViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyMaanbokCollection target = this.target;
    // Rejects a repeated unbind because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners attached here, nulling the fields is the whole cleanup.
    target.ivBack = null;
    target.tvAddress = null;
    target.titleLl = null;
    target.tabLayout = null;
    target.orderViewpager = null;
  }
}
