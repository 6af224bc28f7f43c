/*
 * Binds the views of an AtySubmitGoods activity to its fields and routes clicks on eight of them
 * to the activity's onViewClicked(View). The constructor looks up each view by id in a source view
 * and assigns it to the matching field on the target. For each clickable view it also keeps the
 * view in a private field and sets a debouncing click listener, so that unbind() can detach every
 * listener later. unbind() clears all of it, and it may run only once per binding.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtySubmitGoods_ViewBinding implements Unbinder {
  private AtySubmitGoods target;

  /**
   * Each of these holds one of the clickable views. They are kept only so unbind() can remove the
   * listener set on it; views with no listener are not kept here.
   */
  private View view7f090848;

  private View view7f0902de;

  private View view7f09010b;

  private View view7f09010a;

  private View view7f0908da;

  private View view7f090940;

  private View view7f0907d4;

  private View view7f0908db;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise a required id is missing and the lookup throws.
   */
  public AtySubmitGoods_ViewBinding(AtySubmitGoods target) {
    this(target, target.getWindow().getDecorView());
  }

  public AtySubmitGoods_ViewBinding(final AtySubmitGoods target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text goes into that
    // error message. castView throws if the view is not the requested type.
    view = Utils.findRequiredView(source, R.id.imageView_back, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
    view7f0902de = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled. Every listener here forwards to the single onViewClicked, which must branch
    // on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_title, "field 'textViewTitle' and method 'onViewClicked'");
    target.textViewTitle = Utils.castView(view, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    view7f0907d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step, and no reference is kept in
    // this class.
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jian, "field 'tvJian' and method 'onViewClicked'");
    target.tvJian = Utils.castView(view, R.id.tv_jian, "field 'tvJian'", TextView.class);
    view7f0908db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tvShuliang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jiag, "field 'tvJiag' and method 'onViewClicked'");
    target.tvJiag = Utils.castView(view, R.id.tv_jiag, "field 'tvJiag'", TextView.class);
    view7f0908da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editText_name, "field 'editTextName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_type, "field 'tvPhoneType' and method 'onViewClicked'");
    target.tvPhoneType = Utils.castView(view, R.id.tv_phone_type, "field 'tvPhoneType'", TextView.class);
    view7f090940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tvLingqushangjia = Utils.findRequiredViewAsType(source, R.id.tv_lingqushangjia, "field 'tvLingqushangjia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_type, "field 'tvBankType' and method 'onViewClicked'");
    target.tvBankType = Utils.castView(view, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
    view7f090848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onViewClicked'");
    target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange2, "field 'btnExchange2' and method 'onViewClicked'");
    target.btnExchange2 = Utils.castView(view, R.id.btn_exchange2, "field 'btnExchange2'", Button.class);
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AtySubmitGoods target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object still lives.
    target.imageViewBack = null;
    target.textViewTitle = null;
    target.textViewName = null;
    target.tvJian = null;
    target.tvShuliang = null;
    target.tvJiag = null;
    target.editTextName = null;
    target.tvPhoneType = null;
    target.editPhone = null;
    target.tvLingqushangjia = null;
    target.tvBankType = null;
    target.tvTotal = null;
    target.btnExchange = null;
    target.btnExchange2 = null;

    // Removing each listener drops the anonymous listener, and with it its captured reference to
    // the activity. The field is then cleared as well.
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0907d4.setOnClickListener(null);
    view7f0907d4 = null;
    view7f0908db.setOnClickListener(null);
    view7f0908db = null;
    view7f0908da.setOnClickListener(null);
    view7f0908da = null;
    view7f090940.setOnClickListener(null);
    view7f090940 = null;
    view7f090848.setOnClickListener(null);
    view7f090848 = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
  }
}
