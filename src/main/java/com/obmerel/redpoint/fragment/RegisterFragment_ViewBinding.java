/*
 * Does the ButterKnife binding for RegisterFragment. It looks up each annotated view by id in the
 * inflated layout and assigns it to the fragment's field. It also routes clicks on five views to
 * onViewClicked through debouncing listeners. unbind reverses all of this and may run only once,
 * because the target reference doubles as the bound flag.
 */
package com.obmerel.redpoint.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.util.RoundCheckBox;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the bindings are already
   * cleared.
   */
  private RegisterFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners even after the fragment's
   * fields are nulled.
   */
  private View btnObtainVerificationCodeView;
  private View btnRegisterView;
  private View tvPhoneTypeView;
  private View tvUserProtocolView;
  private View tvPrivacyPolicyView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // Finds the id in source and casts it, failing with the quoted field description if the view
    // is missing or of another type.
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editPhoneCode = Utils.findRequiredViewAsType(source, R.id.edit_phone_code, "field 'editPhoneCode'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the failure message names both.
    view = Utils.findRequiredView(source, R.id.btn_obtain_verification_code, "field 'btnObtainVerificationCode' and method 'onViewClicked'");
    target.btnObtainVerificationCode = Utils.castView(view, R.id.btn_obtain_verification_code, "field 'btnObtainVerificationCode'", TextView.class);
    btnObtainVerificationCodeView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", RoundCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_type, "field 'tvPhoneType' and method 'onViewClicked'");
    target.tvPhoneType = Utils.castView(view, R.id.tv_phone_type, "field 'tvPhoneType'", TextView.class);
    tvPhoneTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoneType = Utils.findRequiredViewAsType(source, R.id.iv_phone_type, "field 'ivPhoneType'", ImageView.class);
    target.tvUserProtocolAnd = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol_and, "field 'tvUserProtocolAnd'", TextView.class);
    target.viewUnder1 = Utils.findRequiredView(source, R.id.view_under1, "field 'viewUnder1'");
    target.viewUnder2 = Utils.findRequiredView(source, R.id.view_under2, "field 'viewUnder2'");
    target.viewUnder3 = Utils.findRequiredView(source, R.id.view_under3, "field 'viewUnder3'");
    target.viewUnder4 = Utils.findRequiredView(source, R.id.view_under4, "field 'viewUnder4'");
    // The user protocol and privacy views are bound for clicks only; the fragment has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws instead of running on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets TimeCount's null checks skip view updates after the view is
    // gone.
    target.editEmail = null;
    target.editPassword = null;
    target.editPhone = null;
    target.editPhoneCode = null;
    target.btnObtainVerificationCode = null;
    target.checkBox = null;
    target.btnRegister = null;
    target.tvPhoneType = null;
    target.ivPhoneType = null;
    target.tvUserProtocolAnd = null;
    target.viewUnder1 = null;
    target.viewUnder2 = null;
    target.viewUnder3 = null;
    target.viewUnder4 = null;

    // Detaching the listeners stops the views from still holding the fragment through their click
    // handlers.
    btnObtainVerificationCodeView.setOnClickListener(null);
    btnObtainVerificationCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvPhoneTypeView.setOnClickListener(null);
    tvPhoneTypeView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
