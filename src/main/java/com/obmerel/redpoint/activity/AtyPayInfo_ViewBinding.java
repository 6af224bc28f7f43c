/*
 * Binds the views of AtyPayInfo by id and wires three of them to its onViewClicked. Either
 * constructor looks up each required view under the given root, casts it to the field's type and
 * stores it on the target, keeping the three clickable views so their listeners can be removed
 * later. unbind may run once: it clears the target's fields, detaches the listeners and drops its
 * own references.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtyPayInfo_ViewBinding implements Unbinder {
  private AtyPayInfo target;

  private View rlBackView;

  private View tvConfirmView;

  private View imageViewWenhaoView;

  @UiThread
  public AtyPayInfo_ViewBinding(AtyPayInfo target) {
    // Uses the window's decor view as the root, so the target must have set its content view
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyPayInfo_ViewBinding(final AtyPayInfo target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw at bind time, naming the field in
    // the message.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Kept so unbind can remove the listener.
    rlBackView = view;
    // The debouncing listener ignores further clicks until the main thread has run a posted reset,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewMembermoney = Utils.findRequiredViewAsType(source, R.id.textView_membermoney, "field 'textViewMembermoney'", TextView.class);
    target.textViewOriginalmoney = Utils.findRequiredViewAsType(source, R.id.textView_originalmoney, "field 'textViewOriginalmoney'", TextView.class);
    target.tvUsered = Utils.findRequiredViewAsType(source, R.id.tv_usered, "field 'tvUsered'", TextView.class);
    target.editTextUserpred = Utils.findRequiredViewAsType(source, R.id.editText_userpred, "field 'editTextUserpred'", EditText.class);
    target.tvUsemoney = Utils.findRequiredViewAsType(source, R.id.tv_usemoney, "field 'tvUsemoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetpred = Utils.findRequiredViewAsType(source, R.id.tv_getpred, "field 'tvGetpred'", TextView.class);
    target.tvUsepred = Utils.findRequiredViewAsType(source, R.id.tv_usepred, "field 'tvUsepred'", TextView.class);
    target.tvHaspred = Utils.findRequiredViewAsType(source, R.id.tv_haspred, "field 'tvHaspred'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_wenhao, "field 'imageViewWenhao' and method 'onViewClicked'");
    target.imageViewWenhao = Utils.castView(view, R.id.imageView_wenhao, "field 'imageViewWenhao'", ImageView.class);
    imageViewWenhaoView = view;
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
    AtyPayInfo target = this.target;
    // A second unbind fails here rather than touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.rlBack = null;
    target.textViewMembermoney = null;
    target.textViewOriginalmoney = null;
    target.tvUsered = null;
    target.editTextUserpred = null;
    target.tvUsemoney = null;
    target.tvConfirm = null;
    target.tvGetpred = null;
    target.tvUsepred = null;
    target.tvHaspred = null;
    target.imageViewWenhao = null;

    // Listeners are removed so the views no longer reference the target after unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    imageViewWenhaoView.setOnClickListener(null);
    imageViewWenhaoView = null;
  }
}
