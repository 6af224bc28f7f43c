// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds DuihuanDialog's web view and wires the cancel view's click to the no-argument
 * onViewClicked; unbind reverses this.
 */
public class DuihuanDialog_ViewBinding implements Unbinder {
  private DuihuanDialog target;

  /**
   * The cancel view has no field on the dialog; this reference exists only so unbind can detach
   * its listener.
   */
  private View view7f09060f;

  @UiThread
  public DuihuanDialog_ViewBinding(DuihuanDialog target) {
    // Looks views up under the window's decor view, which must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuihuanDialog_ViewBinding(final DuihuanDialog target, View source) {
    this.target = target;

    View view;
    target.webViewDetail = Utils.findRequiredViewAsType(source, R.id.wb_duihuan, "field 'webViewDetail'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f09060f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, since only one view calls it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DuihuanDialog target = this.target;
    // Throws on a second unbind, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewDetail = null;

    view7f09060f.setOnClickListener(null);
    view7f09060f = null;
  }
}
