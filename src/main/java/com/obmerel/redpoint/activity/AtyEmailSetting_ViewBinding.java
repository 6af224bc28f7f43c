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
 * Looks up the email-setting views from a root view, stores them in the activity's fields and
 * sends clicks on iv_back, tv_back and btn_login to one onViewClicked(View), which has to branch
 * on the view it receives; unbind undoes every assignment made here.
 */
public class AtyEmailSetting_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings are already
   * released.
   */
  private AtyEmailSetting target;

  /**
   * Kept only so unbind can take the click listener off the iv_back view; the next two fields do
   * the same for tv_back and btn_login.
   */
  private View view7f09026d;

  private View view7f090603;

  private View view7f0900ba;

  @UiThread
  public AtyEmailSetting_ViewBinding(AtyEmailSetting target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyEmailSetting_ViewBinding(final AtyEmailSetting target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout, and castView throws when the view has another type, so a layout mismatch shows
    // up here at bind time instead of later as a null field.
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
    // editUserName has no click handler, so it needs no tracking field and no listener cleanup.
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f0900ba = view;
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
    AtyEmailSetting target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.editUserName = null;
    target.btnLogin = null;

    // Removing each listener stops the view from keeping a reference to the activity through
    // target after the fields are cleared.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090603.setOnClickListener(null);
    view7f090603 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
