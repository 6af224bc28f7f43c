/*
 * Connects AtyInvitaionPoster to its layout. Each field is looked up by id under a root view, cast
 * to its declared type and assigned, and the three clickable views get listeners that forward to
 * onViewClicked. ButterKnife.bind(activity) builds this with the decor view as the root. unbind
 * reverses the work by nulling the fields and detaching the listeners, and it may run only once.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.imageview.CircleImageView;

public class AtyInvitaionPoster_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds null and throws.
   */
  private AtyInvitaionPoster target;

  /**
   * Kept so that unbind can remove the click listener set on it; the same holds for the two fields
   * below.
   */
  private View ivBackView;

  private View saveToAlbumView;

  private View backRlView;

  @UiThread
  public AtyInvitaionPoster_ViewBinding(AtyInvitaionPoster target) {
    // Binds against the whole window, so ids are found anywhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyInvitaionPoster_ViewBinding(final AtyInvitaionPoster target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout that
    // lacks any bound view is caught here rather than through a later null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so quick repeated
    // taps on a bound view reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in a single step.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.inviteDes = Utils.findRequiredViewAsType(source, R.id.invite_des, "field 'inviteDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_to_album, "field 'saveToAlbum' and method 'onViewClicked'");
    target.saveToAlbum = Utils.castView(view, R.id.save_to_album, "field 'saveToAlbum'", Button.class);
    saveToAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netssssBg = Utils.findRequiredViewAsType(source, R.id.netssss_bg, "field 'netssssBg'", ScrollView.class);
    target.inviteTitle = Utils.findRequiredViewAsType(source, R.id.invite_title, "field 'inviteTitle'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.qrCodeTv = Utils.findRequiredViewAsType(source, R.id.qr_code_tv, "field 'qrCodeTv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.toSaveRl = Utils.findRequiredViewAsType(source, R.id.to_save_rl, "field 'toSaveRl'", RelativeLayout.class);
    target.awardConditionDesc = Utils.findRequiredViewAsType(source, R.id.award_condition_desc, "field 'awardConditionDesc'", TextView.class);
    target.amountRuleDesc = Utils.findRequiredViewAsType(source, R.id.amount_rule_desc, "field 'amountRuleDesc'", TextView.class);
    target.cooperatIvebusinessImage = Utils.findRequiredViewAsType(source, R.id.cooperat_ivebusiness_image, "field 'cooperatIvebusinessImage'", ImageView.class);
    target.inviteFreidTitle = Utils.findRequiredViewAsType(source, R.id.invite_freid_title, "field 'inviteFreidTitle'", LinearLayout.class);
    target.qrRl = Utils.findRequiredViewAsType(source, R.id.qr_rl, "field 'qrRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_rl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.back_rl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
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
    AtyInvitaionPoster target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity stops referring to its views once unbound; checkPermission and
    // onRequestPermissionsResult test toSaveRl for null because of this state.
    target.ivBack = null;
    target.tvBack = null;
    target.bgImg = null;
    target.userImg = null;
    target.inviteDes = null;
    target.saveToAlbum = null;
    target.netssssBg = null;
    target.inviteTitle = null;
    target.qrCode = null;
    target.qrCodeTv = null;
    target.title = null;
    target.toSaveRl = null;
    target.awardConditionDesc = null;
    target.amountRuleDesc = null;
    target.cooperatIvebusinessImage = null;
    target.inviteFreidTitle = null;
    target.qrRl = null;
    target.backRl = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    saveToAlbumView.setOnClickListener(null);
    saveToAlbumView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
