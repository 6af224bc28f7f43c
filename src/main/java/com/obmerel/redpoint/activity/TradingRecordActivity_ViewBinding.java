// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a TradingRecordActivity's header, record list, summary texts and empty-state views to its
 * fields, and wires four clickable views to its single onViewClicked; unbind undoes both and may
 * run only once.
 */
public class TradingRecordActivity_ViewBinding implements Unbinder {
  private TradingRecordActivity target;

  /**
   * Four views are kept only so unbind can clear their listeners: tv_back, iv_back, tv_shaixuan
   * and iv_shaixuan, in that order.
   */
  private View view7f080604;

  private View view7f08026d;

  private View view7f0806fb;

  private View view7f0802b7;

  @UiThread
  public TradingRecordActivity_ViewBinding(TradingRecordActivity target) {
    // With no root given, lookups search the activity window's decor view, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradingRecordActivity_ViewBinding(final TradingRecordActivity target, View source) {
    this.target = target;

    View view;
    // tv_back is both a field and a click source, so it is looked up once, cast to TextView, kept
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f080604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same method, which must tell the sources apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Field-only views are found and cast in one step; a missing id or a view of another type
    // makes binding fail with an exception rather than leave a null field.
    target.xrecyclerviewTradelist = Utils.findRequiredViewAsType(source, R.id.xrecyclerview_tradelist, "field 'xrecyclerviewTradelist'", XRecyclerView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvEarnDay = Utils.findRequiredViewAsType(source, R.id.tv_earn_day, "field 'tvEarnDay'", TextView.class);
    target.tvEarnNumber = Utils.findRequiredViewAsType(source, R.id.tv_earn_number, "field 'tvEarnNumber'", TextView.class);
    target.tvUsageDay = Utils.findRequiredViewAsType(source, R.id.tv_usage_day, "field 'tvUsageDay'", TextView.class);
    target.tvUsageNumber = Utils.findRequiredViewAsType(source, R.id.tv_usage_number, "field 'tvUsageNumber'", TextView.class);
    target.tvQueryRecordDay = Utils.findRequiredViewAsType(source, R.id.tv_query_record_day, "field 'tvQueryRecordDay'", TextView.class);
    target.lineFull1 = Utils.findRequiredViewAsType(source, R.id.line_full1, "field 'lineFull1'", LinearLayout.class);
    target.lineFull2 = Utils.findRequiredViewAsType(source, R.id.line_full2, "field 'lineFull2'", LinearLayout.class);
    target.tvFull3 = Utils.findRequiredViewAsType(source, R.id.tv_full3, "field 'tvFull3'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    // The last three views are bound only to the click method, so the target has no field for them
    // and only the kept reference lets unbind remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f08026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shaixuan, "method 'onViewClicked'");
    view7f0806fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shaixuan, "method 'onViewClicked'");
    view7f0802b7 = view;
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
    TradingRecordActivity target = this.target;
    // target marks whether bindings are live; a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound, so the activity drops its references to
    // these views.
    target.tvBack = null;
    target.xrecyclerviewTradelist = null;
    target.rlTop = null;
    target.tvEarnDay = null;
    target.tvEarnNumber = null;
    target.tvUsageDay = null;
    target.tvUsageNumber = null;
    target.tvQueryRecordDay = null;
    target.lineFull1 = null;
    target.lineFull2 = null;
    target.tvFull3 = null;
    target.rlEmpty = null;

    // Listeners are detached before the references are dropped; without this the views would keep
    // listeners that reference the activity.
    view7f080604.setOnClickListener(null);
    view7f080604 = null;
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f0806fb.setOnClickListener(null);
    view7f0806fb = null;
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
  }
}
