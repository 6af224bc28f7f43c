package com.obmerel.redpoint.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

/**
 * Connects LoginFragment's view fields and click handling to a layout through Butter Knife. The
 * constructor looks up each view by id, assigns the typed ones to fields of the target, and routes
 * every clickable view to target.onViewClicked through a DebouncingOnClickListener. Each clickable
 * view is also kept in a field here so unbind can remove its listener. unbind must be called at
 * most once: it clears the target's fields and all listeners, and a second call throws.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The view fields keep the clickable views only so unbind can detach their listeners; some of
   * them are never stored on the target.
   */
  private View kanmimaView;
  private View phoneTypeView;
  private View verificationCodeLoginView;
  private View weixinLoginView;
  private View qqLoginView;
  private View facebookLoginView;
  private View forgetPasswordView;
  private View loginBtnView;
  private View userProtocolView;
  private View privacyPolicyView;

  /**
   * Each required lookup throws an IllegalStateException naming the field or method when the id is
   * absent from source, so the layout must contain every id used here.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.tvUserProtocolAnd = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol_and, "field 'tvUserProtocolAnd'", TextView.class);
    View view;
    // One view serves as both a field and a click source: it is looked up once, cast to ImageView
    // for the field, and kept here for the listener.
    view = Utils.findRequiredView(source, R.id.iv_kanmima, "field 'ivKanmima' and method 'onViewClicked'");
    target.ivKanmima = Utils.castView(view, R.id.iv_kanmima, "field 'ivKanmima'", ImageView.class);
    kanmimaView = view;
    // The debouncing listener drops a repeat click until the current one has been handled on the
    // main thread; every click view shares the one onViewClicked, which must tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_type, "field 'tvPhoneType' and method 'onViewClicked'");
    target.tvPhoneType = Utils.castView(view, R.id.tv_phone_type, "field 'tvPhoneType'", TextView.class);
    phoneTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are plain View fields with no listener, so no cast and nothing to detach later.
    target.viewUn1 = Utils.findRequiredView(source, R.id.view_un1, "field 'viewUn1'");
    target.viewUn2 = Utils.findRequiredView(source, R.id.view_un2, "field 'viewUn2'");
    view = Utils.findRequiredView(source, R.id.tv_verification_code_login, "field 'tvVerificationCodeLogin' and method 'onViewClicked'");
    target.tvVerificationCodeLogin = Utils.castView(view, R.id.tv_verification_code_login, "field 'tvVerificationCodeLogin'", TextView.class);
    verificationCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_login, "field 'ivWeixinLogin' and method 'onViewClicked'");
    target.ivWeixinLogin = Utils.castView(view, R.id.iv_weixin_login, "field 'ivWeixinLogin'", ImageView.class);
    weixinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin' and method 'onViewClicked'");
    target.ivQqLogin = Utils.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'", ImageView.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook_login, "field 'ivFacebookLogin' and method 'onViewClicked'");
    target.ivFacebookLogin = Utils.castView(view, R.id.iv_facebook_login, "field 'ivFacebookLogin'", ImageView.class);
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are used only for clicks and get no target field, so only this class
    // holds them.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local so the field can be cleared first, making a second call
    // fail the null check.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields lets the views be released once the fragment drops its layout.
    target.editUserName = null;
    target.editPassword = null;
    target.tvUserProtocolAnd = null;
    target.ivKanmima = null;
    target.tvPhoneType = null;
    target.viewUn1 = null;
    target.viewUn2 = null;
    target.tvVerificationCodeLogin = null;
    target.ivWeixinLogin = null;
    target.ivQqLogin = null;
    target.ivFacebookLogin = null;

    // Removing each listener drops the views' references back to the target fragment.
    kanmimaView.setOnClickListener(null);
    kanmimaView = null;
    phoneTypeView.setOnClickListener(null);
    phoneTypeView = null;
    verificationCodeLoginView.setOnClickListener(null);
    verificationCodeLoginView = null;
    weixinLoginView.setOnClickListener(null);
    weixinLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
