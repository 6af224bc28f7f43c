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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds thirteen fields of AtySearchNameList: the list, the refresh layout, the empty-state views,
 * the filter controls and others. Clicks on iv_back, img_switch, tv_address and ll_filter go to
 * onViewClicked, and unbind reverses all of it.
 */
public class AtySearchNameList_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and refuses to run again once it is null.
   */
  private AtySearchNameList target;

  /**
   * These four fields keep the clickable views (iv_back, img_switch, tv_address, ll_filter) so
   * unbind can detach their listeners.
   */
  private View view7f08026d;

  private View view7f080230;

  private View view7f0805f6;

  private View view7f08031a;

  /**
   * The decor view is used as the root for the lookups, so setContentView must come first.
   */
  @UiThread
  public AtySearchNameList_ViewBinding(AtySearchNameList target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the field
   * when an id is missing, and castView throws when a view has another type.
   */
  @UiThread
  public AtySearchNameList_ViewBinding(final AtySearchNameList target, View source) {
    this.target = target;

    View view;
    // Only the fields are bound here. The empty-message text and rlEmpty get no listeners.
    target.textViewEmptymsg = Utils.findRequiredViewAsType(source, R.id.textView_emptymsg, "field 'textViewEmptymsg'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.recyclerDiscover = Utils.findRequiredViewAsType(source, R.id.recycler_discover, "field 'recyclerDiscover'", RecyclerView.class);
    // Typed as SmartRefreshLayout, so a layout with another view type under this id fails the
    // binding.
    target.smartRefreshDiscover = Utils.findRequiredViewAsType(source, R.id.smart_refresh_discover, "field 'smartRefreshDiscover'", SmartRefreshLayout.class);
    // Found once, then both cast into ivBack and given the debouncing listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08026d = view;
    // The debouncing listener drops clicks arriving before its posted re-enable runs, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
    target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    view7f080230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    // tvAddress and llFilter are both fields and click targets, while llAddress and tvFilter are
    // fields only.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f0805f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    view7f08031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    // line is bound as a plain View, so any view type with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  /**
   * Throws if the bindings are already cleared. Otherwise it nulls the thirteen fields and the
   * four listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AtySearchNameList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first, so any later unbind fails the check above.
    this.target = null;

    target.textViewEmptymsg = null;
    target.rlEmpty = null;
    target.recyclerDiscover = null;
    target.smartRefreshDiscover = null;
    target.ivBack = null;
    target.imgSwitch = null;
    target.llAddress = null;
    target.tvAddress = null;
    target.llFilter = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.imageView5 = null;
    target.line = null;

    // Removing the listeners drops their references to the captured activity.
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f080230.setOnClickListener(null);
    view7f080230 = null;
    view7f0805f6.setOnClickListener(null);
    view7f0805f6 = null;
    view7f08031a.setOnClickListener(null);
    view7f08031a = null;
  }
}
