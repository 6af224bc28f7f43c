/*
 * Wires the shopping mall fragment's views to its fields and routes its clickable views to the
 * fragment. The constructor looks up each required view by id from the inflated source and stores
 * it on the target. Five of those views get a debouncing listener that forwards the click to
 * target.onViewClicked, and each of them is also kept here so unbind can detach its listener.
 * unbind then clears every field and listener, and it can be called only once.
 */
package com.obmerel.redpoint.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingMallFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null to mark the binding as
   * cleared.
   */
  private ShoppingMallFragment target;

  /**
   * This and the next four fields hold the clickable views so unbind can remove their listeners
   * after the fragment's own fields are cleared.
   */
  private View searchRlView;

  private View shoppingCarRlView;

  private View shoppingOrderRlView;

  private View closeImView;

  private View llChooseCityView;

  /**
   * Each lookup fails with the quoted description if the id is missing from source or the view has
   * the wrong type, so the layout must contain every listed id.
   */
  public ShoppingMallFragment_ViewBinding(final ShoppingMallFragment target, View source) {
    this.target = target;

    target.mallRecycle = Utils.findRequiredViewAsType(source, R.id.mall_recycle, "field 'mallRecycle'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", TextView.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.search_rl, "field 'searchRl' and method 'onViewClicked'");
    target.searchRl = Utils.castView(view, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    searchRlView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another, then
    // calls doClick, and this one passes the tapped view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.shopping_car_rl, "field 'shoppingCarRl' and method 'onViewClicked'");
    target.shoppingCarRl = Utils.castView(view1, R.id.shopping_car_rl, "field 'shoppingCarRl'", RelativeLayout.class);
    shoppingCarRlView = view1;
    // All five clickable views share onViewClicked, which has to tell them apart from the view it
    // receives.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.shopping_order_rl, "field 'shoppingOrderRl' and method 'onViewClicked'");
    target.shoppingOrderRl = Utils.castView(view2, R.id.shopping_order_rl, "field 'shoppingOrderRl'", RelativeLayout.class);
    shoppingOrderRlView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartRefreshLayoutHome = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_home, "field 'smartRefreshLayoutHome'", SmartRefreshLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    View view3 = Utils.findRequiredView(source, R.id.close_im, "field 'closeIm' and method 'onViewClicked'");
    target.closeIm = Utils.castView(view3, R.id.close_im, "field 'closeIm'", ImageView.class);
    closeImView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.ll_choose_city, "field 'llChooseCity' and method 'onViewClicked'");
    target.llChooseCity = Utils.castView(view4, R.id.ll_choose_city, "field 'llChooseCity'", LinearLayout.class);
    llChooseCityView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingMallFragment target = this.target;
    // A second call throws instead of silently doing nothing, because target has already been set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.mallRecycle = null;
    target.editSearch = null;
    target.carNum = null;
    target.searchRl = null;
    target.shoppingCarRl = null;
    target.shoppingOrderRl = null;
    target.toolbar = null;
    target.smartRefreshLayoutHome = null;
    target.topView = null;
    target.closeIm = null;
    target.llChooseCity = null;
    target.tvCity = null;

    // The listeners hold a reference to the fragment, so removing them keeps the views from
    // keeping it alive.
    searchRlView.setOnClickListener(null);
    searchRlView = null;
    shoppingCarRlView.setOnClickListener(null);
    shoppingCarRlView = null;
    shoppingOrderRlView.setOnClickListener(null);
    shoppingOrderRlView = null;
    closeImView.setOnClickListener(null);
    closeImView = null;
    llChooseCityView.setOnClickListener(null);
    llChooseCityView = null;
  }
}
