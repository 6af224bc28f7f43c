// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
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
 * Binds the QR screen of an AtyOfflineQr: a save control and a back icon that both call
 * onViewClicked, plus two parallel sets of name, id, sex icon and QR image views, along with two
 * relative layout containers. The code treats the two sets identically and only stores them.
 * unbind clears all twelve fields and both listeners.
 */
public class AtyOfflineQr_ViewBinding implements Unbinder {
  private AtyOfflineQr target;

  /**
   * Stored for unbind so the save control's listener can be detached.
   */
  private View view7f0804fd;

  private View view7f08026d;

  @UiThread
  public AtyOfflineQr_ViewBinding(AtyOfflineQr target) {
    // The decor view is the root for every lookup, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyOfflineQr_ViewBinding(final AtyOfflineQr target, View source) {
    this.target = target;

    View view;
    // saveQrcode is typed as TextView; an unrelated widget type at this id makes the cast step
    // throw at bind time.
    view = Utils.findRequiredView(source, R.id.save_qrcode, "field 'saveQrcode' and method 'onViewClicked'");
    target.saveQrcode = Utils.castView(view, R.id.save_qrcode, "field 'saveQrcode'", TextView.class);
    view7f0804fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fields from here on are looked up and cast in one call; none of them gets a listener.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.hideView = Utils.findRequiredViewAsType(source, R.id.hide_view, "field 'hideView'", RelativeLayout.class);
    // The second set mirrors the first field by field; each of its ids must exist in the layout or
    // binding fails.
    target.tvUserName2 = Utils.findRequiredViewAsType(source, R.id.tv_user_name2, "field 'tvUserName2'", TextView.class);
    target.tvUserId2 = Utils.findRequiredViewAsType(source, R.id.tv_user_id2, "field 'tvUserId2'", TextView.class);
    target.ivSex2 = Utils.findRequiredViewAsType(source, R.id.iv_sex2, "field 'ivSex2'", ImageView.class);
    target.showView = Utils.findRequiredViewAsType(source, R.id.show_view, "field 'showView'", RelativeLayout.class);
    target.ivShowqr = Utils.findRequiredViewAsType(source, R.id.iv_showqr, "field 'ivShowqr'", ImageView.class);
    target.ivShowqr2 = Utils.findRequiredViewAsType(source, R.id.iv_showqr2, "field 'ivShowqr2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyOfflineQr target = this.target;
    // Throws if unbind already ran, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveQrcode = null;
    target.ivBack = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.ivSex = null;
    target.hideView = null;
    target.tvUserName2 = null;
    target.tvUserId2 = null;
    target.ivSex2 = null;
    target.showView = null;
    target.ivShowqr = null;
    target.ivShowqr2 = null;

    // Detaching the listeners ends the views' references to the activity held by the anonymous
    // listeners.
    view7f0804fd.setOnClickListener(null);
    view7f0804fd = null;
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
  }
}
