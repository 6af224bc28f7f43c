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
 * Binds AtyMaanbokUserInfo's settings-style screen: the avatar, user name, member number,
 * language, version texts and a set of clickable rows and buttons. Every click binding here goes
 * to the activity's single onViewClicked.
 */
public class AtyMaanbokUserInfo_ViewBinding implements Unbinder {
  private AtyMaanbokUserInfo target;

  /**
   * This field and the twelve below each hold one clickable view. unbind nulls the activity's own
   * fields first, so these are what it uses to remove the listeners.
   */
  private View view7f09026d;

  private View view7f090603;

  private View view7f090372;

  private View view7f0900ba;

  private View view7f09010b;

  private View view7f090370;

  private View view7f0904ee;

  private View view7f090384;

  private View view7f090317;

  private View view7f0902f0;

  private View view7f090371;

  private View view7f09032b;

  private View view7f090373;

  /**
   * Uses the window's decor view as the search root, so the content view must be set first; a
   * missing id or a mismatched widget type throws IllegalStateException with the description
   * string.
   */
  @UiThread
  public AtyMaanbokUserInfo_ViewBinding(AtyMaanbokUserInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyMaanbokUserInfo_ViewBinding(final AtyMaanbokUserInfo target, View source) {
    this.target = target;

    View view;
    // The R.id.iv_back view is stored in the field named back here, not ivBack, so code in the
    // activity refers to it as back.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    view7f09026d = view;
    // Each debounced listener captures the final target and passes the tapped view to
    // onViewClicked. That handler must branch on the view to know which row was tapped, so a new
    // clickable row needs both a binding here and a branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tv_back text is a second clickable view next to the back image; both go to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f090603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar gets no listener, but it must be a CircleImageView or a subclass for the cast to
    // succeed.
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageView_user, "field 'imageViewUser'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_username, "field 'llUsername' and method 'onViewClicked'");
    target.llUsername = Utils.castView(view, R.id.ll_username, "field 'llUsername'", LinearLayout.class);
    view7f090372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnLogin is cast to Button; like every clickable view here, it is kept in its own field so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.control_voice_ll, "field 'controlVoiceLl' and method 'onViewClicked'");
    target.controlVoiceLl = Utils.castView(view, R.id.control_voice_ll, "field 'controlVoiceLl'", LinearLayout.class);
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'onViewClicked'");
    target.llUpdate = Utils.castView(view, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    view7f090370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlUseremail is the only RelativeLayout among the clickable views; the others are
    // LinearLayout, TextView, Button or ImageView.
    view = Utils.findRequiredView(source, R.id.rl_useremail, "field 'rlUseremail' and method 'onViewClicked'");
    target.rlUseremail = Utils.castView(view, R.id.rl_useremail, "field 'rlUseremail'", RelativeLayout.class);
    view7f0904ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text views are bound without listeners, so they do not need entries in the view
    // fields.
    target.tvDaiyazheng = Utils.findRequiredViewAsType(source, R.id.tv_daiyazheng, "field 'tvDaiyazheng'", TextView.class);
    // The layout id is tv_merber_number, while the field is tvMemberNumber; search by the id, not
    // the field name, when tracing the layout.
    target.tvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_merber_number, "field 'tvMemberNumber'", TextView.class);
    // lvHelp is cast to LinearLayout, so the view at R.id.lv_help must be one.
    view = Utils.findRequiredView(source, R.id.lv_help, "field 'lvHelp' and method 'onViewClicked'");
    target.lvHelp = Utils.castView(view, R.id.lv_help, "field 'lvHelp'", LinearLayout.class);
    view7f090384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    view7f0902f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // versionTv and versionHint below are bound without listeners, as plain fields.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_change, "field 'llUserChange' and method 'onViewClicked'");
    target.llUserChange = Utils.castView(view, R.id.ll_user_change, "field 'llUserChange'", LinearLayout.class);
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionHint = Utils.findRequiredViewAsType(source, R.id.version_hint, "field 'versionHint'", ImageView.class);
    // ll_language and ll_usersafe are bound for clicks only: no activity field is set and no cast
    // is made, so these view fields are their only references.
    view = Utils.findRequiredView(source, R.id.ll_language, "method 'onViewClicked'");
    view7f09032b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_usersafe, "method 'onViewClicked'");
    view7f090373 = view;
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
    AtyMaanbokUserInfo target = this.target;
    // this.target is cleared right after this check, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eighteen activity fields are nulled here; the two click-only rows never had fields.
    target.back = null;
    target.tvBack = null;
    target.imageViewUser = null;
    target.llUsername = null;
    target.btnLogin = null;
    target.controlVoiceLl = null;
    target.llUpdate = null;
    target.rlUseremail = null;
    target.tvDaiyazheng = null;
    target.tvMemberNumber = null;
    target.lvHelp = null;
    target.tvUserName = null;
    target.tvLanguage = null;
    target.llFeedback = null;
    target.llAbout = null;
    target.versionTv = null;
    target.llUserChange = null;
    target.versionHint = null;

    // All thirteen listeners captured the activity; clearing each one removes that reference from
    // its view.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090603.setOnClickListener(null);
    view7f090603 = null;
    view7f090372.setOnClickListener(null);
    view7f090372 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f090370.setOnClickListener(null);
    view7f090370 = null;
    view7f0904ee.setOnClickListener(null);
    view7f0904ee = null;
    view7f090384.setOnClickListener(null);
    view7f090384 = null;
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
    view7f0902f0.setOnClickListener(null);
    view7f0902f0 = null;
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
    view7f09032b.setOnClickListener(null);
    view7f09032b = null;
    view7f090373.setOnClickListener(null);
    view7f090373 = null;
  }
}
