/*
 * Wires the views of `AtyChangeloginPass` by resource id. It assigns each view to the activity
 * field of the same name. The back icon, back text, forget-password row and confirm button get
 * click listeners, and each of them forwards to `onViewClicked`. `unbind` reverses all of this
 * exactly once.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtyChangeloginPass_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which uses this as its guard against running twice.
   */
  private AtyChangeloginPass target;

  /**
   * Kept only so `unbind` can detach this view's click listener; the other three view fields serve
   * the same purpose.
   */
  private View view7f090378;

  private View view7f090844;

  private View view7f090470;

  private View view7f09010d;

  public AtyChangeloginPass_ViewBinding(AtyChangeloginPass target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AtyChangeloginPass_ViewBinding(final AtyChangeloginPass target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090378 = view;
    // The debouncing listener drops rapid repeat clicks before they reach `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f090844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forgetPass, "field 'llForgetPass' and method 'onViewClicked'");
    target.llForgetPass = Utils.castView(view, R.id.ll_forgetPass, "field 'llForgetPass'", LinearLayout.class);
    view7f090470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lconfirm, "field 'btnLconfirm' and method 'onViewClicked'");
    target.btnLconfirm = Utils.castView(view, R.id.btn_lconfirm, "field 'btnLconfirm'", Button.class);
    view7f09010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so a typed lookup is all they need.
    target.editPassword1 = Utils.findRequiredViewAsType(source, R.id.edit_password1, "field 'editPassword1'", EditText.class);
    target.editPassword2 = Utils.findRequiredViewAsType(source, R.id.edit_password2, "field 'editPassword2'", EditText.class);
    target.editPassword3 = Utils.findRequiredViewAsType(source, R.id.edit_password3, "field 'editPassword3'", EditText.class);
    target.rlOdPass = Utils.findRequiredViewAsType(source, R.id.rl_od_pass, "field 'rlOdPass'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AtyChangeloginPass target = this.target;
    // A second call to `unbind` fails here instead of dereferencing the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.llForgetPass = null;
    target.btnLconfirm = null;
    target.editPassword1 = null;
    target.editPassword2 = null;
    target.editPassword3 = null;
    target.rlOdPass = null;

    // Listeners are cleared so the views no longer reference the activity through the anonymous
    // classes.
    view7f090378.setOnClickListener(null);
    view7f090378 = null;
    view7f090844.setOnClickListener(null);
    view7f090844 = null;
    view7f090470.setOnClickListener(null);
    view7f090470 = null;
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
  }
}
