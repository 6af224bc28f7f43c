/*
 * Links AtyFriendChangeDetail's annotated fields to views in its layout, and sends clicks on the
 * back icon and the title to onViewClicked. ButterKnife.bind in the activity creates this object,
 * so it must run after the layout is set, because every lookup requires its view to exist. unbind
 * then clears those fields and detaches the listeners.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtyFriendChangeDetail_ViewBinding implements Unbinder {
  private AtyFriendChangeDetail target;

  private View imageViewBackView;

  private View textViewTitleView;

  /**
   * Searches from the window's decor view, which holds the views only after setContentView.
   */
  public AtyFriendChangeDetail_ViewBinding(AtyFriendChangeDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public AtyFriendChangeDetail_ViewBinding(final AtyFriendChangeDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and this text names the field and method in
    // that error. The view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.imageView_back, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    // The ButterKnife debouncing listener drops rapid repeat clicks, so a double tap does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_title, "field 'textViewTitle' and method 'onViewClicked'");
    target.textViewTitle = Utils.castView(view, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    textViewTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivTradingRecordType = Utils.findRequiredViewAsType(source, R.id.iv_trading_record_type, "field 'ivTradingRecordType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTradestate = Utils.findRequiredViewAsType(source, R.id.tv_tradestate, "field 'tvTradestate'", TextView.class);
    target.tvTradestateorderTime = Utils.findRequiredViewAsType(source, R.id.tv_tradestateorderTime, "field 'tvTradestateorderTime'", TextView.class);
    target.tvTradestateorderid = Utils.findRequiredViewAsType(source, R.id.tv_tradestateorderid, "field 'tvTradestateorderid'", TextView.class);
    target.tvTradefriendname = Utils.findRequiredViewAsType(source, R.id.tv_tradefriendname, "field 'tvTradefriendname'", TextView.class);
    target.tvTradefriendnames = Utils.findRequiredViewAsType(source, R.id.tv_tradefriendnames, "field 'tvTradefriendnames'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AtyFriendChangeDetail target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.textViewTitle = null;
    target.ivType = null;
    target.ivTradingRecordType = null;
    target.tvMoney = null;
    target.tvTradestate = null;
    target.tvTradestateorderTime = null;
    target.tvTradestateorderid = null;
    target.tvTradefriendname = null;
    target.tvTradefriendnames = null;
    target.orderNumTv = null;

    // Removing the listeners drops the views' references to the activity that the anonymous
    // listeners hold.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    textViewTitleView.setOnClickListener(null);
    textViewTitleView = null;
  }
}
