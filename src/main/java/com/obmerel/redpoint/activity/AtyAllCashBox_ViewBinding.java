// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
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
 * Looks up the activity's views by id, stores them in its fields and wires the two back views to
 * onViewClicked; unbind undoes all of it exactly once.
 */
public class AtyAllCashBox_ViewBinding implements Unbinder {
  private AtyAllCashBox target;

  private View view7f08026d;

  private View view7f080604;

  @UiThread
  public AtyAllCashBox_ViewBinding(AtyAllCashBox target) {
    // This form searches the window's decor view, so the layout must already be set; any id
    // missing from it makes findRequiredView throw IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyAllCashBox_ViewBinding(final AtyAllCashBox target, View source) {
    this.target = target;

    View view;
    target.recyclerCashboxlist = Utils.findRequiredViewAsType(source, R.id.recycler_cashboxlist, "field 'recyclerCashboxlist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08026d = view;
    // Both back views share onViewClicked, which receives the clicked view to tell them apart; the
    // debouncing listener ignores a second click that arrives before its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f080604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textView_message, "field 'textViewMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyAllCashBox target = this.target;
    // Clearing target before the other steps makes a second unbind throw rather than touch the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCashboxlist = null;
    target.ivBack = null;
    target.tvBack = null;
    target.textViewMessage = null;

    // Dropping the listeners removes the views' references to the activity through the anonymous
    // classes.
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f080604.setOnClickListener(null);
    view7f080604 = null;
  }
}
