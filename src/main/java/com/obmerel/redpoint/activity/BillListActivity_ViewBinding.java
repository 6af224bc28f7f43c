// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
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
 * Binds BillListActivity's title text and bill list to fields. Clicks on tv_back and iv_back go to
 * its single onViewClicked(View), which has to tell them apart by id.
 */
public class BillListActivity_ViewBinding implements Unbinder {
  private BillListActivity target;

  private View view7f080604;

  private View view7f08026d;

  @UiThread
  public BillListActivity_ViewBinding(BillListActivity target) {
    // Searches the decor view, so setContentView must already have run, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillListActivity_ViewBinding(final BillListActivity target, View source) {
    this.target = target;

    View view;
    // tvBack is both a field and a click source. Its view is kept so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f080604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The XRecyclerView is bound as a field only, with no listener.
    target.recyclerBillList = Utils.findRequiredViewAsType(source, R.id.recycler_bill_list, "field 'recyclerBillList'", XRecyclerView.class);
    // iv_back gets a listener but no field. Its view is stored only for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f08026d = view;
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
    BillListActivity target = this.target;
    // Clears this.target first, so a repeated unbind throws. It then nulls both fields and removes
    // both listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.recyclerBillList = null;

    view7f080604.setOnClickListener(null);
    view7f080604 = null;
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
  }
}
