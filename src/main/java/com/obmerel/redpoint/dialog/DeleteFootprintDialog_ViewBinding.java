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
 * Binds DeleteFootprintDialog's close image and confirm button to its fields and sends both clicks
 * to one onViewClicked handler; unbind clears them again.
 */
public class DeleteFootprintDialog_ViewBinding implements Unbinder {
  private DeleteFootprintDialog target;

  private View view7f090278;

  /**
   * Kept only to detach the confirm button's listener in unbind, as view7f090278 is for the close
   * image.
   */
  private View view7f09061e;

  @UiThread
  public DeleteFootprintDialog_ViewBinding(DeleteFootprintDialog target) {
    // Binds against the window's decor view; the dialog's window must exist at this point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteFootprintDialog_ViewBinding(final DeleteFootprintDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    // tv_confirm must be a Button; any other view type makes castView throw.
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", Button.class);
    view7f09061e = view;
    // Shares the close image's handler, so onViewClicked must branch on the view it receives.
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
    DeleteFootprintDialog target = this.target;
    // Guards against a double unbind: target is nulled just below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvConfirm = null;

    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f09061e.setOnClickListener(null);
    view7f09061e = null;
  }
}
