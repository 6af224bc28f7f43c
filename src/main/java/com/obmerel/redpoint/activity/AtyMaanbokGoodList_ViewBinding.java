// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AtyMaanbokGoodList's back button, title, list, empty state and sort and filter controls
 * into the activity's fields, and routes five of them to one onViewClicked handler.
 */
public class AtyMaanbokGoodList_ViewBinding implements Unbinder {
  private AtyMaanbokGoodList target;

  /**
   * This and the four view fields below each keep one clickable view so unbind can remove its
   * listener. The activity's own fields are nulled before the listeners are cleared, so unbind
   * cannot reach the views through them.
   */
  private View view7f09026d;

  private View view7f0906eb;

  private View view7f090303;

  private View view7f090230;

  private View view7f090318;

  /**
   * Uses the decor view as the search root, so every id below must exist somewhere in the
   * activity's window. Otherwise the lookup throws IllegalStateException naming the field.
   */
  @UiThread
  public AtyMaanbokGoodList_ViewBinding(AtyMaanbokGoodList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyMaanbokGoodList_ViewBinding(final AtyMaanbokGoodList target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    // Every listener here calls the same target.onViewClicked with the clicked view. A new
    // clickable view therefore also needs a matching branch in that handler, wherever it switches
    // on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerGoodList = Utils.findRequiredViewAsType(source, R.id.recycler_good_list, "field 'recyclerGoodList'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    // The sales-volume text, the comprehensive layout, the switch image and the filter layout are
    // each found, cast, stored for unbind and given the same debounced listener as the back image.
    view = Utils.findRequiredView(source, R.id.tv_sales_volume, "field 'tvSalesVolume' and method 'onViewClicked'");
    target.tvSalesVolume = Utils.castView(view, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    view7f0906eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comprehensive, "field 'llComprehensive' and method 'onViewClicked'");
    target.llComprehensive = Utils.castView(view, R.id.ll_comprehensive, "field 'llComprehensive'", LinearLayout.class);
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvClassify and ivClassify are looked up but get no listener; taps on them reach
    // onViewClicked only if they fall inside a clickable parent.
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.ivClassify = Utils.findRequiredViewAsType(source, R.id.iv_classify, "field 'ivClassify'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
    target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    view7f090230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvFilter is cast to ImageView, so the widget at R.id.tv_filter must be an ImageView or a
    // subclass; any other type makes the cast throw IllegalStateException.
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", ImageView.class);
    // Line uses findRequiredView with no cast, so any View type is accepted; only a missing id
    // fails.
    target.Line = Utils.findRequiredView(source, R.id.line, "field 'Line'");
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    view7f090318 = view;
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
    AtyMaanbokGoodList target = this.target;
    // The target is read into a local and nulled first, so a repeated call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.recyclerGoodList = null;
    target.rlEmpty = null;
    target.tvSalesVolume = null;
    target.llComprehensive = null;
    target.tvClassify = null;
    target.ivClassify = null;
    target.imgSwitch = null;
    target.tvFilter = null;
    target.Line = null;
    target.llFilter = null;

    // Each listener captured the activity; removing all five drops those references from the
    // views.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f0906eb.setOnClickListener(null);
    view7f0906eb = null;
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
    view7f090230.setOnClickListener(null);
    view7f090230 = null;
    view7f090318.setOnClickListener(null);
    view7f090318 = null;
  }
}
