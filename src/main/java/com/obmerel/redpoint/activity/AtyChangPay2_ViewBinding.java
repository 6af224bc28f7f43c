// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven view fields. Only the back icon and the back text are clickable, both calling
 * onViewClicked, while the change-type row is bound as a plain LinearLayout with no listener.
 */
public class AtyChangPay2_ViewBinding implements Unbinder {
  private AtyChangPay2 target;

  private View view7f09026d;

  private View view7f090603;

  @UiThread
  public AtyChangPay2_ViewBinding(AtyChangPay2 target) {
    // Uses the activity's decor view as the search root, so binding must happen after the layout
    // is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyChangPay2_ViewBinding(final AtyChangPay2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    // The debouncing listener passes the clicked view on, letting onViewClicked tell the icon from
    // the text; a repeat click before its posted reset is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f090603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of these lookups throws IllegalStateException if the id is missing or the view has a
    // different type, which stops binding partway with earlier fields already set.
    target.textViewchangetype = Utils.findRequiredViewAsType(source, R.id.textViewchangetype, "field 'textViewchangetype'", TextView.class);
    target.llchangetype = Utils.findRequiredViewAsType(source, R.id.llchangetype, "field 'llchangetype'", LinearLayout.class);
    target.textViewchangenew = Utils.findRequiredViewAsType(source, R.id.textViewchangenew, "field 'textViewchangenew'", TextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textView_message, "field 'textViewMessage'", TextView.class);
    target.textViewForget = Utils.findRequiredViewAsType(source, R.id.textView_forget, "field 'textViewForget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyChangPay2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later unbind call into an IllegalStateException.
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.textViewchangetype = null;
    target.llchangetype = null;
    target.textViewchangenew = null;
    target.textViewMessage = null;
    target.textViewForget = null;

    // Removing the listeners drops the references from these views back to the activity.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090603.setOnClickListener(null);
    view7f090603 = null;
  }
}
