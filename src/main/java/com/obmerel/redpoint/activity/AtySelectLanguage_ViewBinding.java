/*
 * Connects AtySelectLanguage's fields and click handler to the views in its layout, and
 * disconnects them again on unbind. The constructor looks up each required view by id and stores
 * the text, image and button views in the activity's fields. It routes clicks on the save button,
 * back icon and three language rows to onViewClicked. unbind clears those fields and listeners so
 * the activity no longer holds the views.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtySelectLanguage_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private AtySelectLanguage target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View btnSaveView;

  private View ivBackView;

  private View rlSimplifiedChineseView;

  private View rlTraditionalChineseView;

  private View rlEnglishView;

  public AtySelectLanguage_ViewBinding(AtySelectLanguage target) {
    // Uses the window's decor view as the root, so the content view must already be set; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public AtySelectLanguage_ViewBinding(final AtySelectLanguage target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when an id is missing or has another view type,
    // instead of leaving a null field.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.imgSimplifiedChinese = Utils.findRequiredViewAsType(source, R.id.img_simplified_chinese, "field 'imgSimplifiedChinese'", ImageView.class);
    target.imgTraditionalChinese = Utils.findRequiredViewAsType(source, R.id.img_traditional_chinese, "field 'imgTraditionalChinese'", ImageView.class);
    target.imgEnglish = Utils.findRequiredViewAsType(source, R.id.img_english, "field 'imgEnglish'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener filters rapid repeat clicks, then forwards the view to
    // onViewClicked, whose switch picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon gets only a click route, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_simplified_chinese, "method 'onViewClicked'");
    rlSimplifiedChineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_traditional_chinese, "method 'onViewClicked'");
    rlTraditionalChineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_english, "method 'onViewClicked'");
    rlEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AtySelectLanguage target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.imgSimplifiedChinese = null;
    target.imgTraditionalChinese = null;
    target.imgEnglish = null;
    target.btnSave = null;

    // Listeners are removed so the views no longer reference the activity through them.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSimplifiedChineseView.setOnClickListener(null);
    rlSimplifiedChineseView = null;
    rlTraditionalChineseView.setOnClickListener(null);
    rlTraditionalChineseView = null;
    rlEnglishView.setOnClickListener(null);
    rlEnglishView = null;
  }
}
