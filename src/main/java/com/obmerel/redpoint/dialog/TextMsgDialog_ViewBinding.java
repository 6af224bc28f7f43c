/*
 * Fills TextMsgDialog's nine @BindView fields from the dialog's view tree, wires its tv_cancel,
 * tv_giveup and tv_queren views to onViewClicked, and undoes both in unbind. Each lookup throws if
 * its view is missing or of another type. A layout change that drops or retypes one of these ids
 * therefore fails as soon as onCreate binds.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.util.CountEditText;

public class TextMsgDialog_ViewBinding implements Unbinder {
  private TextMsgDialog target;

  private View view7f090853;

  private View view7f0908ba;

  private View view7f090957;

  public TextMsgDialog_ViewBinding(TextMsgDialog target) {
    // Searches from the window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TextMsgDialog_ViewBinding(final TextMsgDialog target, View source) {
    this.target = target;

    View view;
    target.ivFingerprint = Utils.findRequiredViewAsType(source, R.id.iv_fingerprint, "field 'ivFingerprint'", ImageView.class);
    target.tvFingerprintContent = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_content, "field 'tvFingerprintContent'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws otherwise.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090853 = view;
    // The debouncing listener ignores further clicks until its reset, posted to the main thread,
    // has run. A quick double tap on tv_cancel therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_giveup, "field 'tvGiveup' and method 'onViewClicked'");
    target.tvGiveup = Utils.castView(view, R.id.tv_giveup, "field 'tvGiveup'", TextView.class);
    view7f0908ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_queren, "field 'tvQueren' and method 'onViewClicked'");
    target.tvQueren = Utils.castView(view, R.id.tv_queren, "field 'tvQueren'", TextView.class);
    view7f090957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvCancel = Utils.findRequiredViewAsType(source, R.id.lv_cancel, "field 'lvCancel'", LinearLayout.class);
    target.lvCance2 = Utils.findRequiredViewAsType(source, R.id.lv_cance2, "field 'lvCance2'", LinearLayout.class);
    target.webViewDetail = Utils.findRequiredViewAsType(source, R.id.wv_weivwq, "field 'webViewDetail'", WebView.class);
    target.editContent1 = Utils.findRequiredViewAsType(source, R.id.edit_content1, "field 'editContent1'", CountEditText.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled; that nulling is what
    // makes a second unbind throw.
    TextMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFingerprint = null;
    target.tvFingerprintContent = null;
    target.tvCancel = null;
    target.tvGiveup = null;
    target.tvQueren = null;
    target.lvCancel = null;
    target.lvCance2 = null;
    target.webViewDetail = null;
    target.editContent1 = null;

    // The listeners are removed as well, so the views no longer call back into the dialog.
    view7f090853.setOnClickListener(null);
    view7f090853 = null;
    view7f0908ba.setOnClickListener(null);
    view7f0908ba = null;
    view7f090957.setOnClickListener(null);
    view7f090957 = null;
  }
}
