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
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of AtyReadyToPay into its fields and sends clicks on seven views to its single
 * onViewClicked method, which has to tell them apart by the View it receives; unbind undoes both.
 */
public class AtyReadyToPay_ViewBinding implements Unbinder {
  /**
   * This is the bound activity. The constructor sets it and unbind clears it; unbind also uses
   * null here to detect a second call.
   */
  private AtyReadyToPay target;

  /**
   * These seven View fields keep the clickable views (iGradioButton, textView_xiugai, iv_back,
   * goto_pay, iv_right_select, use_tv, delete_tv, in that order) so unbind can take their
   * listeners off. For use_tv and delete_tv, which have no activity field, these are the only
   * references.
   */
  private View view7f0901e5;

  private View view7f0905ae;

  private View view7f09026d;

  private View view7f0901c5;

  private View view7f0902ae;

  private View view7f09076f;

  private View view7f090134;

  /**
   * Looks views up from the window's decor view, so it must run after the activity has called
   * setContentView; otherwise the first required lookup fails.
   */
  @UiThread
  public AtyReadyToPay_ViewBinding(AtyReadyToPay target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the field
   * when an id is missing, and castView throws when a view is not of the expected type. A layout
   * that lacks or retypes any of these ids therefore stops the binding at the first bad one.
   */
  @UiThread
  public AtyReadyToPay_ViewBinding(final AtyReadyToPay target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its activity field when
    // there is one, stored in its viewXXXX field and then given a listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.userPredRl = Utils.findRequiredViewAsType(source, R.id.user_pred_rl, "field 'userPredRl'", LinearLayout.class);
    target.textViewPreduse = Utils.findRequiredViewAsType(source, R.id.textView_preduse, "field 'textViewPreduse'", TextView.class);
    target.predLl = Utils.findRequiredViewAsType(source, R.id.pred_ll, "field 'predLl'", LinearLayout.class);
    // The description string is used only in the exception message. It names both the field and
    // the click method, so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.iGradioButton, "field 'iGradioButton' and method 'onViewClicked'");
    target.iGradioButton = Utils.castView(view, R.id.iGradioButton, "field 'iGradioButton'", ImageView.class);
    view7f0901e5 = view;
    // DebouncingOnClickListener drops further clicks on any view bound this way until a runnable
    // it posts to the view re-enables clicking. A fast double tap on a button such as goto_pay
    // therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same onViewClicked and pass the clicked view, so the
        // activity must branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_xiugai, "field 'textViewXiugai' and method 'onViewClicked'");
    target.textViewXiugai = Utils.castView(view, R.id.textView_xiugai, "field 'textViewXiugai'", TextView.class);
    view7f0905ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.needToPay = Utils.findRequiredViewAsType(source, R.id.need_to_pay, "field 'needToPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goto_pay, "field 'gotoPay' and method 'onViewClicked'");
    target.gotoPay = Utils.castView(view, R.id.goto_pay, "field 'gotoPay'", TextView.class);
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.tvPredUint = Utils.findRequiredViewAsType(source, R.id.tv_pred_uint, "field 'tvPredUint'", TextView.class);
    target.tvPredBalance = Utils.findRequiredViewAsType(source, R.id.tv_pred_balance, "field 'tvPredBalance'", TextView.class);
    target.llPredNotEnoughHint = Utils.findRequiredViewAsType(source, R.id.ll_pred_not_enough_hint, "field 'llPredNotEnoughHint'", LinearLayout.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.userpredHint = Utils.findRequiredViewAsType(source, R.id.userpred_hint, "field 'userpredHint'", TextView.class);
    target.couponsType = Utils.findRequiredViewAsType(source, R.id.coupons_type, "field 'couponsType'", Button.class);
    target.imageViewCircle = Utils.findRequiredViewAsType(source, R.id.imageView_circle, "field 'imageViewCircle'", CircleImageView.class);
    target.imgText = Utils.findRequiredViewAsType(source, R.id.img_text, "field 'imgText'", TextView.class);
    target.numberImgLl = Utils.findRequiredViewAsType(source, R.id.number_img_ll, "field 'numberImgLl'", LinearLayout.class);
    target.invalidTimeTv = Utils.findRequiredViewAsType(source, R.id.invalid_time_tv, "field 'invalidTimeTv'", TextView.class);
    // iconMore is bound as a plain View, so there is no type check and a view of any type with
    // this id is accepted.
    target.iconMore = Utils.findRequiredView(source, R.id.icon_more, "field 'iconMore'");
    target.itemParentLl = Utils.findRequiredViewAsType(source, R.id.item_parent_ll, "field 'itemParentLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right_select, "field 'ivRightSelect' and method 'onViewClicked'");
    target.ivRightSelect = Utils.castView(view, R.id.iv_right_select, "field 'ivRightSelect'", ImageView.class);
    view7f0902ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // use_tv and delete_tv are needed only for clicks, so they are found but not stored in the
    // activity. A missing id still throws here.
    view = Utils.findRequiredView(source, R.id.use_tv, "method 'onViewClicked'");
    view7f09076f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "method 'onViewClicked'");
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if the bindings are already cleared. Otherwise it nulls every activity field and
   * removes the seven click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AtyReadyToPay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind throws at the check above instead
    // of running twice.
    this.target = null;

    target.tvName = null;
    target.userPredRl = null;
    target.textViewPreduse = null;
    target.predLl = null;
    target.iGradioButton = null;
    target.textViewXiugai = null;
    target.needToPay = null;
    target.ivBack = null;
    target.tvAddress = null;
    target.tvRule = null;
    target.gotoPay = null;
    target.cardview = null;
    target.bottomView = null;
    target.titleLl = null;
    target.tvPredUint = null;
    target.tvPredBalance = null;
    target.llPredNotEnoughHint = null;
    target.unitTv = null;
    target.userpredHint = null;
    target.couponsType = null;
    target.imageViewCircle = null;
    target.imgText = null;
    target.numberImgLl = null;
    target.invalidTimeTv = null;
    target.iconMore = null;
    target.itemParentLl = null;
    target.ivRightSelect = null;

    // Each listener holds the final target captured in the constructor. Leaving the listeners set
    // would keep the activity reachable through its views.
    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
    view7f0905ae.setOnClickListener(null);
    view7f0905ae = null;
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f0902ae.setOnClickListener(null);
    view7f0902ae = null;
    view7f09076f.setOnClickListener(null);
    view7f09076f = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
  }
}
