// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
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
 * Binds the back controls of AtyShareJiangliMore and routes their clicks to onViewClicked. It also
 * looks up xrecyclerviewSharelist, rlEmpty and textViewMessage without attaching listeners, and
 * keeps only the two clicked views for unbind.
 */
public class AtyShareJiangliMore_ViewBinding implements Unbinder {
  private AtyShareJiangliMore target;

  /**
   * Only clicked views are stored here, because unbind needs them to remove listeners after the
   * target fields are gone.
   */
  private View view7f09026d;

  private View view7f090603;

  /**
   * Searches the whole window's decor view, which needs the layout to be inflated already.
   */
  @UiThread
  public AtyShareJiangliMore_ViewBinding(AtyShareJiangliMore target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyShareJiangliMore_ViewBinding(final AtyShareJiangliMore target, View source) {
    this.target = target;

    View view;
    // If iv_back is missing or is not an ImageView, the exception message names ivBack and
    // onViewClicked from this string.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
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
    // The view must be an XRecyclerView from com.jcodecraeer or a subclass of it, otherwise the
    // cast check throws IllegalStateException.
    target.xrecyclerviewSharelist = Utils.findRequiredViewAsType(source, R.id.xrecyclerviewSharelist, "field 'xrecyclerviewSharelist'", XRecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textView_message, "field 'textViewMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyShareJiangliMore target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.xrecyclerviewSharelist = null;
    target.rlEmpty = null;
    target.textViewMessage = null;

    // Clearing the listener releases the anonymous class that keeps a reference to the target
    // activity.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090603.setOnClickListener(null);
    view7f090603 = null;
  }
}
