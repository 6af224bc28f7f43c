// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Binds a phone code screen onto an AtyPhoneCode: two back controls, the phone text, the code
 * input, a get-code control and a login button. All four tappable views use debouncing listeners
 * that call onViewClicked, so that method must branch on the view's id. The constructor keeps
 * those four views so unbind can detach them after nulling the six fields.
 */
public class AtyPhoneCode_ViewBinding implements Unbinder {
  private AtyPhoneCode target;

  /**
   * Four stored views, one per click listener, each kept only for unbind.
   */
  private View view7f08026d;

  private View view7f080605;

  private View view7f0800bc;

  private View view7f0800ba;

  @UiThread
  public AtyPhoneCode_ViewBinding(AtyPhoneCode target) {
    // The lookups search the decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyPhoneCode_ViewBinding(final AtyPhoneCode target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f080605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone text and code input are fields only, with no listeners.
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textView_phone, "field 'textViewPhone'", TextView.class);
    target.editPhoneCode = Utils.findRequiredViewAsType(source, R.id.edit_phone_code, "field 'editPhoneCode'", EditText.class);
    // Although named as a button, btn_obtain_verification_code is cast to TextView, so the layout
    // may use a TextView or any subclass such as Button.
    view = Utils.findRequiredView(source, R.id.btn_obtain_verification_code, "field 'btnObtainVerificationCode' and method 'onViewClicked'");
    target.btnObtainVerificationCode = Utils.castView(view, R.id.btn_obtain_verification_code, "field 'btnObtainVerificationCode'", TextView.class);
    view7f0800bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f0800ba = view;
    // With the debouncing listener, a fast double tap on login calls onViewClicked once rather
    // than twice.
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
    AtyPhoneCode target = this.target;
    // Throws if already unbound, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.textViewPhone = null;
    target.editPhoneCode = null;
    target.btnObtainVerificationCode = null;
    target.btnLogin = null;

    // Each listener is removed because it captured the target when it was created.
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f080605.setOnClickListener(null);
    view7f080605 = null;
    view7f0800bc.setOnClickListener(null);
    view7f0800bc = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
  }
}
