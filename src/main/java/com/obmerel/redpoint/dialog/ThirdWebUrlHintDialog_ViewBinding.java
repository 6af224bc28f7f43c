/*
 * Binds ThirdWebUrlHintDialog's contentMessage, tvQuxiao and tvQueren fields and routes taps on
 * tv_quxiao and tv_queren to onViewClicked. unbind nulls the fields and removes the listeners.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class ThirdWebUrlHintDialog_ViewBinding implements Unbinder {
  private ThirdWebUrlHintDialog target;

  private View view7f09095c;

  private View view7f090957;

  public ThirdWebUrlHintDialog_ViewBinding(ThirdWebUrlHintDialog target) {
    // Uses the window's decor view as the search root, which is also what ButterKnife.bind uses
    // for a dialog.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdWebUrlHintDialog_ViewBinding(final ThirdWebUrlHintDialog target, View source) {
    this.target = target;

    View view;
    // contentMessage only gets its field filled; no listener is attached.
    target.contentMessage = Utils.findRequiredViewAsType(source, R.id.content_message, "field 'contentMessage'", TextView.class);
    // findRequiredView throws with this description if tv_quxiao is absent, and castView throws if
    // it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", TextView.class);
    view7f09095c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_queren, "field 'tvQueren' and method 'onViewClicked'");
    target.tvQueren = Utils.castView(view, R.id.tv_queren, "field 'tvQueren'", TextView.class);
    view7f090957 = view;
    // Both listeners call the same method, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be nulled after this.target is cleared. A repeated unbind
    // throws at the check.
    ThirdWebUrlHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentMessage = null;
    target.tvQuxiao = null;
    target.tvQueren = null;

    view7f09095c.setOnClickListener(null);
    view7f09095c = null;
    view7f090957.setOnClickListener(null);
    view7f090957 = null;
  }
}
