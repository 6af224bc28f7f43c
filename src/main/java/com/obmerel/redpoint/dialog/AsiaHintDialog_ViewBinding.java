// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.dialog;

import android.view.View;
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
 * Binds AsiaHintDialog's close image and sends its clicks to onViewClicked; unbind reverses both.
 */
public class AsiaHintDialog_ViewBinding implements Unbinder {
  private AsiaHintDialog target;

  private View view7f090278;

  @UiThread
  public AsiaHintDialog_ViewBinding(AsiaHintDialog target) {
    // Searches the dialog's window decor view, so getWindow must already return a window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsiaHintDialog_ViewBinding(final AsiaHintDialog target, View source) {
    this.target = target;

    View view;
    // Throws when iv_close is absent; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f090278 = view;
    // Debounced, so quick repeated taps are not all forwarded; the clicked view is passed along.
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
    AsiaHintDialog target = this.target;
    // Calling unbind twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;

    view7f090278.setOnClickListener(null);
    view7f090278 = null;
  }
}
