/*
 * Wires UserPermissDialog's views. It casts tv_cancel, yonghuxieyi and yinsizhengce into the
 * dialog's three TextView fields. Those three views plus tv_giveup each get a debouncing listener
 * that passes the clicked view to onViewClicked, which tells them apart by id. Each view is also
 * kept in its own field so unbind can detach its listener. unbind clears the dialog fields, the
 * listeners and the references, and throws if the bindings were already cleared.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class UserPermissDialog_ViewBinding implements Unbinder {
  private UserPermissDialog target;

  private View view7f090853;

  private View view7f090a8e;

  private View view7f090a8d;

  private View view7f0908ba;

  public UserPermissDialog_ViewBinding(UserPermissDialog target) {
    // Searches the window's decor view, so the dialog's layout must be set first, or
    // findRequiredView fails on the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  public UserPermissDialog_ViewBinding(final UserPermissDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yonghuxieyi, "field 'yonghu' and method 'onViewClicked'");
    target.yonghu = Utils.castView(view, R.id.yonghuxieyi, "field 'yonghu'", TextView.class);
    view7f090a8e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsizhengce, "field 'yinsi' and method 'onViewClicked'");
    target.yinsi = Utils.castView(view, R.id.yinsizhengce, "field 'yinsi'", TextView.class);
    view7f090a8d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_giveup has no field in the dialog, so it is only looked up and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_giveup, "method 'onViewClicked'");
    view7f0908ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the dialog's view fields can still be
    // cleared below.
    UserPermissDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.yonghu = null;
    target.yinsi = null;

    view7f090853.setOnClickListener(null);
    view7f090853 = null;
    view7f090a8e.setOnClickListener(null);
    view7f090a8e = null;
    view7f090a8d.setOnClickListener(null);
    view7f090a8d = null;
    view7f0908ba.setOnClickListener(null);
    view7f0908ba = null;
  }
}
