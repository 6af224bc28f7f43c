/*
 * Fills SaveSucDialog's three view fields by id from a source view and clears them again on
 * unbind. A missing view throws at bind time rather than leaving a null field.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class SaveSucDialog_ViewBinding implements Unbinder {
  private SaveSucDialog target;

  /**
   * Uses the dialog window's decor view as the source, so the dialog's content view must already
   * be set when this runs.
   */
  public SaveSucDialog_ViewBinding(SaveSucDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveSucDialog_ViewBinding(SaveSucDialog target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.successImg = Utils.findRequiredViewAsType(source, R.id.success_img, "field 'successImg'", ImageView.class);
    target.closeIm = Utils.findRequiredViewAsType(source, R.id.close_im, "field 'closeIm'", ImageView.class);
  }

  @Override
  public void unbind() {
    SaveSucDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.successImg = null;
    target.closeIm = null;
  }
}
