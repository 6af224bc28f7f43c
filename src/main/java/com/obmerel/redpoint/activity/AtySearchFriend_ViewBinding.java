// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;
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
 * Binds four views of AtySearchFriend (tvBack, editText2, tvPhoneType, btnLconfirm) and sends
 * clicks on tv_back, tv_phone_type, btn_lconfirm and iv_back to onViewClicked.
 */
public class AtySearchFriend_ViewBinding implements Unbinder {
  private AtySearchFriend target;

  /**
   * These four fields keep the clickable views in the order they are bound, only so unbind can
   * detach their listeners.
   */
  private View view7f080604;

  private View view7f0806bd;

  private View view7f0800b9;

  private View view7f08026d;

  /**
   * The lookup root is the window's decor view, so the activity's content view must be set before
   * this runs.
   */
  @UiThread
  public AtySearchFriend_ViewBinding(AtySearchFriend target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups throw an IllegalStateException naming the field if an id is absent or has the
   * wrong type.
   */
  @UiThread
  public AtySearchFriend_ViewBinding(final AtySearchFriend target, View source) {
    this.target = target;

    View view;
    // Found once, then used both for the tvBack field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f080604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // editText2 gets a field but no listener.
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_type, "field 'tvPhoneType' and method 'onViewClicked'");
    target.tvPhoneType = Utils.castView(view, R.id.tv_phone_type, "field 'tvPhoneType'", TextView.class);
    view7f0806bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lconfirm, "field 'btnLconfirm' and method 'onViewClicked'");
    target.btnLconfirm = Utils.castView(view, R.id.btn_lconfirm, "field 'btnLconfirm'", Button.class);
    view7f0800b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back is wired only for clicks and has no activity field, so view7f08026d is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f08026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because the first call nulled the target. Otherwise it clears the four
   * fields and the four listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AtySearchFriend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.editText2 = null;
    target.tvPhoneType = null;
    target.btnLconfirm = null;

    // Clearing each listener breaks the link from the view back to the captured activity.
    view7f080604.setOnClickListener(null);
    view7f080604 = null;
    view7f0806bd.setOnClickListener(null);
    view7f0806bd = null;
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
  }
}
