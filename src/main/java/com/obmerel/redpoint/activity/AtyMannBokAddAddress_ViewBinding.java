// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * Wires an AtyMannBokAddAddress activity's form: text inputs for name, phone and detail address,
 * plus five clickable views whose taps all go to the activity's onViewClicked. The constructor
 * resolves every id under a root view, assigns the cast widgets into the target's fields and keeps
 * the five click sources here. unbind, allowed once, nulls those fields and then takes the five
 * listeners off.
 */
public class AtyMannBokAddAddress_ViewBinding implements Unbinder {
  /**
   * The bound activity. Its null value after unbind marks the bindings as cleared.
   */
  private AtyMannBokAddAddress target;

  /**
   * One stored view for each click listener set below. unbind calls setOnClickListener on each, so
   * each must have been assigned by the constructor.
   */
  private View view7f09026d;

  private View view7f090614;

  private View view7f090710;

  private View view7f09027d;

  private View view7f0902b0;

  /**
   * The root is the window's decor view, so the layout must be set before this runs.
   */
  @UiThread
  public AtyMannBokAddAddress_ViewBinding(AtyMannBokAddAddress target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups are required: a missing id or a widget of another type throws
   * IllegalStateException carrying the quoted description.
   */
  @UiThread
  public AtyMannBokAddAddress_ViewBinding(final AtyMannBokAddAddress target, View source) {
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    // The input fields get no listener, only a reference stored in the target.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // This text view is clickable, so it is fetched as a View, cast for the field and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_choose_address, "field 'tvChooseAddress' and method 'onViewClicked'");
    target.tvChooseAddress = Utils.castView(view, R.id.tv_choose_address, "field 'tvChooseAddress'", TextView.class);
    view7f090614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    // Each debounced listener passes on the clicked view. The single onViewClicked therefore has
    // to branch on the id to separate back, choose address, submit, delete and the default toggle.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_address, "field 'ivDeleteAddress' and method 'onViewClicked'");
    target.ivDeleteAddress = Utils.castView(view, R.id.iv_delete_address, "field 'ivDeleteAddress'", ImageView.class);
    view7f09027d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_default, "field 'ivSelectDefault' and method 'onViewClicked'");
    target.ivSelectDefault = Utils.castView(view, R.id.iv_select_default, "field 'ivSelectDefault'", ImageView.class);
    view7f0902b0 = view;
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
    AtyMannBokAddAddress target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, in the same order.
    target.ivBack = null;
    target.tvTitle = null;
    target.rlEmpty = null;
    target.etName = null;
    target.etPhone = null;
    target.tvChooseAddress = null;
    target.etDetailAddress = null;
    target.tvSubmit = null;
    target.ivDeleteAddress = null;
    target.ivSelectDefault = null;

    // Detaches all five listeners so the views no longer hold the anonymous classes that capture
    // the activity.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090614.setOnClickListener(null);
    view7f090614 = null;
    view7f090710.setOnClickListener(null);
    view7f090710 = null;
    view7f09027d.setOnClickListener(null);
    view7f09027d = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
  }
}
