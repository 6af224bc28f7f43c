// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.dialog;

import android.view.View;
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
 * Connects FreezePRedDialog's two fields and its confirm click to a view tree, and undoes that in
 * unbind. It keeps the target and the listened-to view so that unbind can clear both later.
 */
public class FreezePRedDialog_ViewBinding implements Unbinder {
  private FreezePRedDialog target;

  private View view7f080620;

  @UiThread
  public FreezePRedDialog_ViewBinding(FreezePRedDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content view must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreezePRedDialog_ViewBinding(final FreezePRedDialog target, View source) {
    this.target = target;

    View view;
    // tv_confirm is both stored in tvConfirm and given a debounced listener that passes the tapped
    // view to onViewClicked; a missing id throws instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f080620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only field: it gets no listener, so unbind has only a field to null for it.
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreezePRedDialog target = this.target;
    // Only the first unbind succeeds; target is nulled right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvDialogContent = null;

    // Removing the listener drops the anonymous class's hold on the dialog, which the field
    // nulling above does not cover.
    view7f080620.setOnClickListener(null);
    view7f080620 = null;
  }
}
