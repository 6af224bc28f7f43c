// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.imageview.CircleImageView;
import com.youth.banner.Banner;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a user profile fragment to its layout: some views are only stored in fragment fields,
 * some are stored and made clickable, and some are clickable without a field. Every click listener
 * forwards to the fragment's one onViewClicked method, which receives the tapped view and must
 * branch on it. Each clickable view is also kept in a private field here so unbind can strip its
 * listener. unbind may be called once; it first detaches the target, then nulls the fragment's
 * twenty bound fields, then removes all thirteen listeners.
 */
public class UserMineFragment_ViewBinding implements Unbinder {
  private UserMineFragment target;

  /**
   * One reference per clickable view, thirteen in all, each existing only so unbind can reset that
   * view's listener.
   */
  private View view7f0802b5;

  private View view7f080743;

  private View view7f080741;

  private View view7f08033a;

  private View view7f080339;

  private View view7f08034c;

  private View view7f0804d9;

  private View view7f08030b;

  private View view7f080357;

  private View view7f080351;

  private View view7f08030a;

  private View view7f080332;

  private View view7f080328;

  @UiThread
  public UserMineFragment_ViewBinding(final UserMineFragment target, View source) {
    this.target = target;

    View view;
    // The sex icon is fetched as a plain view first, then cast to the app's CircleImageView, so a
    // layout that uses a different image class fails here with the field name in the error.
    view = Utils.findRequiredView(source, R.id.iv_sex, "field 'ivSex' and method 'onViewClicked'");
    target.ivSex = Utils.castView(view, R.id.iv_sex, "field 'ivSex'", CircleImageView.class);
    view7f0802b5 = view;
    // Debouncing means two taps in quick succession reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view7f080743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId' and method 'onViewClicked'");
    target.tvUserId = Utils.castView(view, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view7f080741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Counter and badge views are display-only and get no listener; the fragment updates their
    // text itself.
    target.tvRedPointsNumber = Utils.findRequiredViewAsType(source, R.id.tv_red_points_number, "field 'tvRedPointsNumber'", TextView.class);
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'tvCouponNumber'", TextView.class);
    target.tvPointsNumber = Utils.findRequiredViewAsType(source, R.id.tv_points_number, "field 'tvPointsNumber'", TextView.class);
    // The NFT row is both a field and a click source; the same view reference is shared between
    // the cast field and the listener bookkeeping.
    view = Utils.findRequiredView(source, R.id.ll_my_nft, "field 'llMyNft' and method 'onViewClicked'");
    target.llMyNft = Utils.castView(view, R.id.ll_my_nft, "field 'llMyNft'", LinearLayout.class);
    view7f08033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lists are required RecyclerViews; their adapters are not set here.
    target.recycleItems = Utils.findRequiredViewAsType(source, R.id.recycle_items, "field 'recycleItems'", RecyclerView.class);
    target.rcMyFootprint = Utils.findRequiredViewAsType(source, R.id.rc_my_footprint, "field 'rcMyFootprint'", RecyclerView.class);
    target.messageRedHint = Utils.findRequiredViewAsType(source, R.id.message_red_hint, "field 'messageRedHint'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.couponsRedHint = Utils.findRequiredViewAsType(source, R.id.coupons_red_hint, "field 'couponsRedHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_footprint, "field 'llMyFootprint' and method 'onViewClicked'");
    target.llMyFootprint = Utils.castView(view, R.id.ll_my_footprint, "field 'llMyFootprint'", LinearLayout.class);
    view7f080339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The level background, growth value and progress bar are bound only as fields, with no click
    // handling.
    target.ivLevelBackground = Utils.findRequiredViewAsType(source, R.id.iv_level_background, "field 'ivLevelBackground'", ImageView.class);
    target.tvGrowthValue = Utils.findRequiredViewAsType(source, R.id.tv_growth_value, "field 'tvGrowthValue'", TextView.class);
    target.myProgress = Utils.findRequiredViewAsType(source, R.id.my_progress, "field 'myProgress'", ProgressBar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlMenberLevel = Utils.findRequiredViewAsType(source, R.id.rl_menber_level, "field 'rlMenberLevel'", RelativeLayout.class);
    target.llItemParent = Utils.findRequiredViewAsType(source, R.id.ll_item_parent, "field 'llItemParent'", LinearLayout.class);
    // Despite the field's prefix, this view is cast to RelativeLayout, so the layout must declare
    // ll_points as a RelativeLayout or binding throws.
    view = Utils.findRequiredView(source, R.id.ll_points, "field 'llPoints' and method 'onViewClicked'");
    target.llPoints = Utils.castView(view, R.id.ll_points, "field 'llPoints'", RelativeLayout.class);
    view7f08034c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the notice, coupon center, refund service, preds, coupon, mall order and invite
    // friends views are click sources only; the fragment holds no field for any of them.
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
    view7f0804d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon_center, "method 'onViewClicked'");
    view7f08030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund_service, "method 'onViewClicked'");
    view7f080357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_preds, "method 'onViewClicked'");
    view7f080351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    view7f08030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mall_order, "method 'onViewClicked'");
    view7f080332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last listener is attached after all fields are set, so onViewClicked never runs against
    // a half-bound fragment during this constructor.
    view = Utils.findRequiredView(source, R.id.ll_invite_friends, "method 'onViewClicked'");
    view7f080328 = view;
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
    UserMineFragment target = this.target;
    // The bindings may be cleared only once; a repeated call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching anything else makes any later unbind fail fast instead of
    // nulling fields a second time.
    this.target = null;

    // Only views the fragment holds as fields are cleared here; click-only views appear just in
    // the listener section below.
    target.ivSex = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.tvRedPointsNumber = null;
    target.tvCouponNumber = null;
    target.tvPointsNumber = null;
    target.llMyNft = null;
    target.recycleItems = null;
    target.rcMyFootprint = null;
    target.messageRedHint = null;
    target.banner = null;
    target.couponsRedHint = null;
    target.llMyFootprint = null;
    target.ivLevelBackground = null;
    target.tvGrowthValue = null;
    target.myProgress = null;
    target.llContent = null;
    target.rlMenberLevel = null;
    target.llItemParent = null;
    target.llPoints = null;

    // Each listener captures the fragment, so resetting it to null drops the last path from a
    // surviving view back to the fragment.
    view7f0802b5.setOnClickListener(null);
    view7f0802b5 = null;
    view7f080743.setOnClickListener(null);
    view7f080743 = null;
    view7f080741.setOnClickListener(null);
    view7f080741 = null;
    view7f08033a.setOnClickListener(null);
    view7f08033a = null;
    view7f080339.setOnClickListener(null);
    view7f080339 = null;
    view7f08034c.setOnClickListener(null);
    view7f08034c = null;
    view7f0804d9.setOnClickListener(null);
    view7f0804d9 = null;
    view7f08030b.setOnClickListener(null);
    view7f08030b = null;
    view7f080357.setOnClickListener(null);
    view7f080357 = null;
    view7f080351.setOnClickListener(null);
    view7f080351 = null;
    view7f08030a.setOnClickListener(null);
    view7f08030a = null;
    view7f080332.setOnClickListener(null);
    view7f080332 = null;
    view7f080328.setOnClickListener(null);
    view7f080328 = null;
  }
}
