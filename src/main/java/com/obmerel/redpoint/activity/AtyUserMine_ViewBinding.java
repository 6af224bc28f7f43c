// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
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
import com.youth.banner.Banner;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of AtyUserMine. Some controls become fields with listeners, some become fields
 * only, and others, such as iv_setting and ll_trading_record, get listeners with no field at all.
 * Every listener calls the same onViewClicked. unbind nulls every field and then detaches every
 * listener.
 */
public class AtyUserMine_ViewBinding implements Unbinder {
  private AtyUserMine target;

  /**
   * Each clicked view is stored here, including those with no field on the target, since unbind
   * cannot reach those through the target.
   */
  private View view7f080331;

  private View view7f0802b5;

  private View view7f08017e;

  private View view7f080182;

  private View view7f080183;

  private View view7f080184;

  private View view7f0802fa;

  private View view7f0802f6;

  private View view7f0802b4;

  private View view7f08036d;

  private View view7f0804d8;

  private View view7f080352;

  private View view7f08036f;

  private View view7f0804c6;

  private View view7f08036e;

  private View view7f080383;

  private View view7f080384;

  private View view7f08026d;

  private View view7f0804d0;

  private View view7f0804cf;

  private View view7f0804c8;

  private View view7f0804cc;

  private View view7f0804cd;

  /**
   * Searches the decor view of the activity's window, so the content layout must already be set.
   */
  @UiThread
  public AtyUserMine_ViewBinding(AtyUserMine target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order; the first missing id or wrong type throws IllegalStateException and
   * leaves the later views unbound.
   */
  @UiThread
  public AtyUserMine_ViewBinding(final AtyUserMine target, View source) {
    this.target = target;

    View view;
    // llMallOrder must be a LinearLayout, and its clicks are forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_mall_order, "field 'llMallOrder' and method 'onViewClicked'");
    target.llMallOrder = Utils.castView(view, R.id.ll_mall_order, "field 'llMallOrder'", LinearLayout.class);
    view7f080331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the one handler for every clickable view in the class, so it receives the
        // clicked view to tell them apart.
        target.onViewClicked(p0);
      }
    });
    // Plain lookups: these views get fields but no listener.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sex, "field 'ivSex' and method 'onViewClicked'");
    // ivSex is cast to the CircleImageView from com.obmerel.redpoint.widget.imageview, not the one
    // in com.obmerel.redpoint.widget, so the layout has to use this class or a subclass of it.
    target.ivSex = Utils.castView(view, R.id.iv_sex, "field 'ivSex'", CircleImageView.class);
    view7f0802b5 = view;
    // Debounced: after any bound view is clicked, further clicks on any of them are ignored until
    // the listener's posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingRedHint = Utils.findRequiredViewAsType(source, R.id.setting_red_hint, "field 'settingRedHint'", TextView.class);
    target.messageRedHint = Utils.findRequiredViewAsType(source, R.id.message_red_hint, "field 'messageRedHint'", TextView.class);
    target.couponsRedHint = Utils.findRequiredViewAsType(source, R.id.coupons_red_hint, "field 'couponsRedHint'", TextView.class);
    target.tvEarningsToday = Utils.findRequiredViewAsType(source, R.id.tv_earnings_today, "field 'tvEarningsToday'", TextView.class);
    target.tvRedPointsNumber = Utils.findRequiredViewAsType(source, R.id.tv_red_points_number, "field 'tvRedPointsNumber'", TextView.class);
    target.todayIncome = Utils.findRequiredViewAsType(source, R.id.today_income, "field 'todayIncome'", TextView.class);
    // Must be a Banner from com.youth.banner or a subclass of it, otherwise binding throws.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The four epay_ entries are all LinearLayouts that are both kept as fields and made
    // clickable.
    view = Utils.findRequiredView(source, R.id.epay_bankcard, "field 'epayBankcard' and method 'onViewClicked'");
    target.epayBankcard = Utils.castView(view, R.id.epay_bankcard, "field 'epayBankcard'", LinearLayout.class);
    view7f08017e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.epay_order, "field 'epayOrder' and method 'onViewClicked'");
    target.epayOrder = Utils.castView(view, R.id.epay_order, "field 'epayOrder'", LinearLayout.class);
    view7f080182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.epay_paysetting, "field 'epayPaysetting' and method 'onViewClicked'");
    target.epayPaysetting = Utils.castView(view, R.id.epay_paysetting, "field 'epayPaysetting'", LinearLayout.class);
    view7f080183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.epay_qrcode, "field 'epayQrcode' and method 'onViewClicked'");
    target.epayQrcode = Utils.castView(view, R.id.epay_qrcode, "field 'epayQrcode'", LinearLayout.class);
    view7f080184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // isShowEpay must be a RelativeLayout.
    target.isShowEpay = Utils.findRequiredViewAsType(source, R.id.is_show_epay, "field 'isShowEpay'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.isShowEpayView = Utils.findRequiredView(source, R.id.is_show_epay_view, "field 'isShowEpayView'");
    // llBindingAsia and llAsiaMiles are clickable LinearLayouts, while the asia views that follow
    // are lookups only.
    view = Utils.findRequiredView(source, R.id.ll_binding_asia, "field 'llBindingAsia' and method 'onViewClicked'");
    target.llBindingAsia = Utils.castView(view, R.id.ll_binding_asia, "field 'llBindingAsia'", LinearLayout.class);
    view7f0802fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_asia_miles, "field 'llAsiaMiles' and method 'onViewClicked'");
    target.llAsiaMiles = Utils.castView(view, R.id.ll_asia_miles, "field 'llAsiaMiles'", LinearLayout.class);
    view7f0802f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAsiaId = Utils.findRequiredViewAsType(source, R.id.tv_asia_id, "field 'tvAsiaId'", TextView.class);
    target.llAsiaInfo = Utils.findRequiredViewAsType(source, R.id.ll_asia_info, "field 'llAsiaInfo'", LinearLayout.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvAsiaDesc = Utils.findRequiredViewAsType(source, R.id.tv_asia_desc, "field 'tvAsiaDesc'", TextView.class);
    target.llAsiaNotice = Utils.findRequiredViewAsType(source, R.id.ll_asia_notice, "field 'llAsiaNotice'", LinearLayout.class);
    target.llNoBinding = Utils.findRequiredViewAsType(source, R.id.ll_no_binding, "field 'llNoBinding'", LinearLayout.class);
    // Last field-only lookup; the bindings after this one register listeners without assigning any
    // target field.
    target.llItemParent = Utils.findRequiredViewAsType(source, R.id.ll_item_parent, "field 'llItemParent'", LinearLayout.class);
    // The description names only the method because the target has no field for this view; the
    // stored reference is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view7f0802b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as iv_setting: a listener with no field, kept here only so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.ll_trading_record, "method 'onViewClicked'");
    view7f08036d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
    view7f0804d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_red_points, "method 'onViewClicked'");
    view7f080352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transfer_red_points, "method 'onViewClicked'");
    view7f08036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    view7f0804c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transfer_lijuan, "method 'onViewClicked'");
    view7f08036e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_cashbox, "method 'onViewClicked'");
    view7f080383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_diandianchengjin, "method 'onViewClicked'");
    view7f080384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back is clickable but, unlike the other screens, has no ivBack field on this target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f08026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rl_ entries from here to the end each get only a listener, so none of them can be
    // reached through the target.
    view = Utils.findRequiredView(source, R.id.rl_like_store, "method 'onViewClicked'");
    view7f0804d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_friends, "method 'onViewClicked'");
    view7f0804cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_footprint, "method 'onViewClicked'");
    view7f0804c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onViewClicked'");
    view7f0804cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Final binding; once it returns, every clickable view in the class routes through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_hezuo, "method 'onViewClicked'");
    view7f0804cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this method must call super, because only this method clears both the
   * fields and the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AtyUserMine target = this.target;
    // A second call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned in the constructor are nulled; views bound for clicks alone have
    // nothing to clear on the target.
    target.llMallOrder = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.ivSex = null;
    target.settingRedHint = null;
    target.messageRedHint = null;
    target.couponsRedHint = null;
    target.tvEarningsToday = null;
    target.tvRedPointsNumber = null;
    target.todayIncome = null;
    target.banner = null;
    target.epayBankcard = null;
    target.epayOrder = null;
    target.epayPaysetting = null;
    target.epayQrcode = null;
    target.isShowEpay = null;
    target.isShowEpayView = null;
    target.llBindingAsia = null;
    target.llAsiaMiles = null;
    target.tvAsiaId = null;
    target.llAsiaInfo = null;
    target.tvMileage = null;
    target.tvAsiaDesc = null;
    target.llAsiaNotice = null;
    target.llNoBinding = null;
    target.llItemParent = null;

    // Every stored view, with or without a target field, has its listener removed and is then
    // forgotten, which releases the captured activity.
    view7f080331.setOnClickListener(null);
    view7f080331 = null;
    view7f0802b5.setOnClickListener(null);
    view7f0802b5 = null;
    view7f08017e.setOnClickListener(null);
    view7f08017e = null;
    view7f080182.setOnClickListener(null);
    view7f080182 = null;
    view7f080183.setOnClickListener(null);
    view7f080183 = null;
    view7f080184.setOnClickListener(null);
    view7f080184 = null;
    view7f0802fa.setOnClickListener(null);
    view7f0802fa = null;
    view7f0802f6.setOnClickListener(null);
    view7f0802f6 = null;
    view7f0802b4.setOnClickListener(null);
    view7f0802b4 = null;
    view7f08036d.setOnClickListener(null);
    view7f08036d = null;
    view7f0804d8.setOnClickListener(null);
    view7f0804d8 = null;
    view7f080352.setOnClickListener(null);
    view7f080352 = null;
    view7f08036f.setOnClickListener(null);
    view7f08036f = null;
    view7f0804c6.setOnClickListener(null);
    view7f0804c6 = null;
    view7f08036e.setOnClickListener(null);
    view7f08036e = null;
    view7f080383.setOnClickListener(null);
    view7f080383 = null;
    view7f080384.setOnClickListener(null);
    view7f080384 = null;
    // iv_back is released here as well, even though it was never a target field.
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f0804d0.setOnClickListener(null);
    view7f0804d0 = null;
    view7f0804cf.setOnClickListener(null);
    view7f0804cf = null;
    view7f0804c8.setOnClickListener(null);
    view7f0804c8 = null;
    view7f0804cc.setOnClickListener(null);
    view7f0804cc = null;
    view7f0804cd.setOnClickListener(null);
    view7f0804cd = null;
  }
}
