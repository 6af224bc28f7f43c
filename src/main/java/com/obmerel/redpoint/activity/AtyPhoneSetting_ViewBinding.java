// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Binds a phone setting screen onto an AtyPhoneSetting and routes nine tappable views to its
 * single onViewClicked method. Four of them, the two privacy policy views and the two user
 * protocol views, have no field on the target and exist here only as stored views with listeners;
 * the other five are both fields and click targets. The constructor also binds the phone and code
 * inputs, an agreement hint and two linear layouts. unbind nulls the ten fields, then removes all
 * nine listeners.
 */
public class AtyPhoneSetting_ViewBinding implements Unbinder {
  private AtyPhoneSetting target;

  /**
   * Nine stored views follow, one per click listener; each keeps the reference unbind needs to
   * detach that listener.
   */
  private View view7f08026d;

  private View view7f080605;

  private View view7f0800bc;

  private View view7f0800ba;

  private View view7f0806be;

  private View view7f0806cb;

  private View view7f0806cc;

  private View view7f080745;

  private View view7f080746;

  @UiThread
  public AtyPhoneSetting_ViewBinding(AtyPhoneSetting target) {
    // Binding from the decor view requires the activity's content view to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyPhoneSetting_ViewBinding(final AtyPhoneSetting target, View source) {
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
    target.editPhoneCode = Utils.findRequiredViewAsType(source, R.id.edit_phone_code, "field 'editPhoneCode'", EditText.class);
    // Cast to TextView even though the name says button; a Button at this id also passes because
    // Button extends TextView.
    view = Utils.findRequiredView(source, R.id.btn_obtain_verification_code, "field 'btnObtainVerificationCode' and method 'onViewClicked'");
    target.btnObtainVerificationCode = Utils.castView(view, R.id.btn_obtain_verification_code, "field 'btnObtainVerificationCode'", TextView.class);
    view7f0800bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // agreeHint is a field only, with no listener.
    target.agreeHint = Utils.findRequiredViewAsType(source, R.id.agree_hint, "field 'agreeHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // tvPhoneType is both a field and a click target, sharing onViewClicked with the back and
    // login controls.
    view = Utils.findRequiredView(source, R.id.tv_phone_type, "field 'tvPhoneType' and method 'onViewClicked'");
    target.tvPhoneType = Utils.castView(view, R.id.tv_phone_type, "field 'tvPhoneType'", TextView.class);
    view7f0806be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linBing and linBing2 are layouts bound as fields without listeners.
    target.linBing = Utils.findRequiredViewAsType(source, R.id.lin_bing, "field 'linBing'", LinearLayout.class);
    target.linBing2 = Utils.findRequiredViewAsType(source, R.id.lin_bing2, "field 'linBing2'", LinearLayout.class);
    // From here the four remaining views are bound by method only: no field is written, and each
    // is kept just in its view field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    view7f0806cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy2, "method 'onViewClicked'");
    view7f0806cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the two privacy policy views, both protocol views must exist in the layout or binding
    // throws at the first missing one.
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    view7f080745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol2, "method 'onViewClicked'");
    view7f080746 = view;
    // The debouncing listener drops a second tap that arrives before the main thread re-enables
    // clicks, so a quick double tap leads to one handler call.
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
    AtyPhoneSetting target = this.target;
    // A second call throws here since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.editPhoneCode = null;
    target.btnObtainVerificationCode = null;
    target.agreeHint = null;
    target.btnLogin = null;
    target.editPhone = null;
    target.tvPhoneType = null;
    target.linBing = null;
    target.linBing2 = null;

    // All nine listeners are removed, including the four on views that never had a field, because
    // each listener holds the target.
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f080605.setOnClickListener(null);
    view7f080605 = null;
    view7f0800bc.setOnClickListener(null);
    view7f0800bc = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f0806be.setOnClickListener(null);
    view7f0806be = null;
    view7f0806cb.setOnClickListener(null);
    view7f0806cb = null;
    view7f0806cc.setOnClickListener(null);
    view7f0806cc = null;
    view7f080745.setOnClickListener(null);
    view7f080745 = null;
    view7f080746.setOnClickListener(null);
    view7f080746 = null;
  }
}
