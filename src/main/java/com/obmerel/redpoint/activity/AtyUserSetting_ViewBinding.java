// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.imageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AtyUserSetting's layout views to eighteen of its fields and sends clicks from thirteen
 * views to its single onViewClicked(View) method. Because all thirteen share that one method, it
 * has to tell the views apart by their id.
 */
public class AtyUserSetting_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. After unbind it is null, which marks the binding as
   * cleared.
   */
  private AtyUserSetting target;

  /**
   * Each view7f… field keeps one view that has a click listener, so unbind can detach that
   * listener later. Each field is assigned right before its listener is set in the constructor.
   */
  private View view7f08026d;

  private View view7f080605;

  private View view7f080374;

  private View view7f0804f0;

  private View view7f080387;

  private View view7f080375;

  private View view7f08031a;

  private View view7f0802f2;

  private View view7f080373;

  private View view7f0800ba;

  private View view7f08010b;

  private View view7f08032e;

  private View view7f080376;

  @UiThread
  public AtyUserSetting_ViewBinding(AtyUserSetting target) {
    // Looks up views from the window's decor view, so setContentView must already have run. If it
    // has not, every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyUserSetting_ViewBinding(final AtyUserSetting target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    view7f08026d = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f080605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imageViewUser is bound as a field only and gets no click listener.
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageView_user, "field 'imageViewUser'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_change, "field 'llUserChange' and method 'onViewClicked'");
    target.llUserChange = Utils.castView(view, R.id.ll_user_change, "field 'llUserChange'", LinearLayout.class);
    view7f080374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup goes by the id tv_merber_number, not by the field name. That id must stay in step
    // with the layout.
    target.tvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_merber_number, "field 'tvMemberNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_useremail, "field 'rlUseremail' and method 'onViewClicked'");
    target.rlUseremail = Utils.castView(view, R.id.rl_useremail, "field 'rlUseremail'", RelativeLayout.class);
    view7f0804f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDaiyazheng and tvUserName are display-only fields with no listener.
    target.tvDaiyazheng = Utils.findRequiredViewAsType(source, R.id.tv_daiyazheng, "field 'tvDaiyazheng'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_help, "field 'lvHelp' and method 'onViewClicked'");
    target.lvHelp = Utils.castView(view, R.id.lv_help, "field 'lvHelp'", LinearLayout.class);
    view7f080387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_username, "field 'llUsername' and method 'onViewClicked'");
    target.llUsername = Utils.castView(view, R.id.ll_username, "field 'llUsername'", LinearLayout.class);
    view7f080375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    view7f08031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    view7f0802f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'onViewClicked'");
    target.llUpdate = Utils.castView(view, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    view7f080373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // versionHint and tvLanguage are display-only fields with no listener.
    target.versionHint = Utils.findRequiredViewAsType(source, R.id.version_hint, "field 'versionHint'", ImageView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.control_voice_ll, "field 'controlVoiceLl' and method 'onViewClicked'");
    target.controlVoiceLl = Utils.castView(view, R.id.control_voice_ll, "field 'controlVoiceLl'", LinearLayout.class);
    view7f08010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_language and ll_usersafe get listeners but no field. The activity only sees them as the
    // View passed into onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_language, "method 'onViewClicked'");
    view7f08032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_usersafe, "method 'onViewClicked'");
    view7f080376 = view;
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
    // Copies target to a local and clears this.target before doing anything else. A second call
    // then finds null and throws "Bindings already cleared."
    AtyUserSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that still reads these fields gets null instead
    // of a view from the discarded layout.
    target.back = null;
    target.tvBack = null;
    target.imageViewUser = null;
    target.llUserChange = null;
    target.tvMemberNumber = null;
    target.rlUseremail = null;
    target.tvDaiyazheng = null;
    target.tvUserName = null;
    target.lvHelp = null;
    target.llUsername = null;
    target.llFeedback = null;
    target.versionTv = null;
    target.llAbout = null;
    target.llUpdate = null;
    target.btnLogin = null;
    target.versionHint = null;
    target.tvLanguage = null;
    target.controlVoiceLl = null;

    // Each anonymous listener captures target, so removing it releases the activity from the view.
    // The stored view reference is then dropped as well.
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f080605.setOnClickListener(null);
    view7f080605 = null;
    view7f080374.setOnClickListener(null);
    view7f080374 = null;
    view7f0804f0.setOnClickListener(null);
    view7f0804f0 = null;
    view7f080387.setOnClickListener(null);
    view7f080387 = null;
    view7f080375.setOnClickListener(null);
    view7f080375 = null;
    view7f08031a.setOnClickListener(null);
    view7f08031a = null;
    view7f0802f2.setOnClickListener(null);
    view7f0802f2 = null;
    view7f080373.setOnClickListener(null);
    view7f080373 = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
    view7f08032e.setOnClickListener(null);
    view7f08032e = null;
    view7f080376.setOnClickListener(null);
    view7f080376 = null;
  }
}
