// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.SwipeExpandableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills fourteen view fields of AtyFootprint from a root view and sends clicks on iv_back and
 * go_settlement_tv, and only those, to onViewClicked; the other bound views, including the
 * all_choose_settlement image, get no listener from this class.
 */
public class AtyFootprint_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses null to detect a repeated call.
   */
  private AtyFootprint target;

  /**
   * Holds the iv_back view so unbind can remove its listener.
   */
  private View view7f09026d;

  /**
   * Holds the go_settlement_tv view for the same listener cleanup.
   */
  private View view7f0901bf;

  @UiThread
  public AtyFootprint_ViewBinding(AtyFootprint target) {
    // The decor view is the lookup root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyFootprint_ViewBinding(final AtyFootprint target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted description when the id is
    // missing, so every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the class, so a layout that puts a plain list or refresh
    // widget under these ids fails during binding.
    target.expandLv = Utils.findRequiredViewAsType(source, R.id.expand_lv, "field 'expandLv'", SwipeExpandableListView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.editManagement = Utils.findRequiredViewAsType(source, R.id.edit_management, "field 'editManagement'", TextView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textView_message, "field 'textViewMessage'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // line is bound as a plain View, so any widget type under that id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.allChooseSettlement = Utils.findRequiredViewAsType(source, R.id.all_choose_settlement, "field 'allChooseSettlement'", ImageView.class);
    // The description names both the field and the handler method, so a missing go_settlement_tv
    // reports both in the exception.
    view = Utils.findRequiredView(source, R.id.go_settlement_tv, "field 'goSettlementTv' and method 'onViewClicked'");
    target.goSettlementTv = Utils.castView(view, R.id.go_settlement_tv, "field 'goSettlementTv'", TextView.class);
    view7f0901bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editSettlement = Utils.findRequiredViewAsType(source, R.id.edit_settlement, "field 'editSettlement'", RelativeLayout.class);
    target.allChooseSettlementTv = Utils.findRequiredViewAsType(source, R.id.all_choose_settlement_tv, "field 'allChooseSettlementTv'", TextView.class);
    target.settlementLl = Utils.findRequiredViewAsType(source, R.id.settlement_ll, "field 'settlementLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyFootprint target = this.target;
    // Refuses a second unbind, since the target reference is gone after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fields are cleared, so any code in the activity that reads them after unbind
    // gets null.
    target.ivBack = null;
    target.expandLv = null;
    target.rlEmpty = null;
    target.editManagement = null;
    target.imageView5 = null;
    target.textViewMessage = null;
    target.tvAddress = null;
    target.smartRefresh = null;
    target.line = null;
    target.allChooseSettlement = null;
    target.goSettlementTv = null;
    target.editSettlement = null;
    target.allChooseSettlementTv = null;
    target.settlementLl = null;

    // Listeners are detached so the views no longer reference the activity through the click
    // callbacks.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
  }
}
