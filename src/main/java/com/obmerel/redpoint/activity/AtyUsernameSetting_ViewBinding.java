// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.EditText;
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
 * Binds the name-editing activity's EditText and title text to fields. It also sends clicks on the
 * back icon and the confirm button to onViewClicked(View), which has to tell them apart by id.
 */
public class AtyUsernameSetting_ViewBinding implements Unbinder {
  private AtyUsernameSetting target;

  private View view7f09026d;

  private View view7f0900ba;

  @UiThread
  public AtyUsernameSetting_ViewBinding(AtyUsernameSetting target) {
    // Searches the window's decor view, so the layout must already be set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyUsernameSetting_ViewBinding(final AtyUsernameSetting target, View source) {
    this.target = target;

    View view;
    // editUserName and tvBack are bound as fields only. tv_back gets no listener here.
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // iv_back and btn_login have listeners but no fields. Their views are kept only so unbind can
    // detach the listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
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
    // Clears this.target first, so a repeated unbind throws instead of touching the views twice.
    AtyUsernameSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUserName = null;
    target.tvBack = null;

    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
