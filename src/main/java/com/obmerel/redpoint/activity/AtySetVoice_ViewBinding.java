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
 * Wires the back icon, the back text and the ll_biometricprompt row of AtySetVoice to
 * onViewClicked. It binds switchForBiometricprompt as an ImageView field with no listener, and
 * unbind clears the fields and the three listeners.
 */
public class AtySetVoice_ViewBinding implements Unbinder {
  private AtySetVoice target;

  /**
   * Held so unbind can reach the clicked views after the target reference has been dropped.
   */
  private View view7f09026d;

  private View view7f090603;

  private View view7f0902fa;

  /**
   * Delegates with the decor view as the root, so setContentView must have run before this
   * constructor is called.
   */
  @UiThread
  public AtySetVoice_ViewBinding(AtySetVoice target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtySetVoice_ViewBinding(final AtySetVoice target, View source) {
    this.target = target;

    View view;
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
    // The click is attached to the row as a whole, not to the switch image; that image is only
    // looked up below.
    view = Utils.findRequiredView(source, R.id.ll_biometricprompt, "field 'llBiometricprompt' and method 'onViewClicked'");
    target.llBiometricprompt = Utils.castView(view, R.id.ll_biometricprompt, "field 'llBiometricprompt'", LinearLayout.class);
    view7f0902fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same method, so the clicked view passed in is all
        // that tells the sources apart.
        target.onViewClicked(p0);
      }
    });
    // The lookup throws IllegalStateException if the view with this id is not an ImageView or a
    // subclass of it.
    target.switchForBiometricprompt = Utils.findRequiredViewAsType(source, R.id.switch_for_biometricprompt, "field 'switchForBiometricprompt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtySetVoice target = this.target;
    // A repeat unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.llBiometricprompt = null;
    target.switchForBiometricprompt = null;

    // Detaching the listeners stops the views from holding the captured activity after unbinding.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090603.setOnClickListener(null);
    view7f090603 = null;
    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;
  }
}
