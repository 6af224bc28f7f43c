// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects LogoffDialog's confirm button and close icon to its single click handler and clears
 * them in unbind. view7f080621 and view7f080278 hold the two clickable views between bind and
 * unbind.
 */
public class LogoffDialog_ViewBinding implements Unbinder {
  private LogoffDialog target;

  private View view7f080621;

  private View view7f080278;

  @UiThread
  public LogoffDialog_ViewBinding(LogoffDialog target) {
    // Passes the dialog's decor view as the root; calling this before the content view is set
    // makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffDialog_ViewBinding(final LogoffDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    // The layout entry for tv_confirm must be a Button, since castView checks the type and fails
    // otherwise.
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", Button.class);
    view7f080621 = view;
    // The debounced listener drops rapid repeat taps, so a quick double tap on confirm reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_close goes to the same onViewClicked(View) as confirm; the handler must branch on the
    // view's id.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f080278 = view;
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
    LogoffDialog target = this.target;
    // target is nulled right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.ivClose = null;

    // Both listeners are removed before their view fields are dropped, so neither view keeps the
    // dialog reachable.
    view7f080621.setOnClickListener(null);
    view7f080621 = null;
    view7f080278.setOnClickListener(null);
    view7f080278 = null;
  }
}
