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
 * Looks up each view the target activity uses, stores it in the activity's fields and sends clicks
 * on four of them to target.onViewClicked; unbind reverses both steps.
 */
public class DiscoverActivityCategorySecond_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings were
   * already released, so a second unbind throws.
   */
  private DiscoverActivityCategorySecond target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three View fields below
   * do the same for their own views.
   */
  private View view7f08026d;

  private View view7f080230;

  private View view7f08031a;

  private View view7f08033a;

  @UiThread
  public DiscoverActivityCategorySecond_ViewBinding(DiscoverActivityCategorySecond target) {
    // Searches the activity's whole window, so it must run after setContentView has inflated the
    // layout, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverActivityCategorySecond_ViewBinding(final DiscoverActivityCategorySecond target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description string when the id is
    // absent from source, so a layout missing any bound id fails at bind time rather than later as
    // a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field description if
    // it is another type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08026d = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled in the same main-thread pass, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same onViewClicked, which has to tell the views apart
        // by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.smartRefreshDiscover = Utils.findRequiredViewAsType(source, R.id.smart_refresh_discover, "field 'smartRefreshDiscover'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
    target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    view7f080230 = view;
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
    view = Utils.findRequiredView(source, R.id.ll_nearby, "field 'llNearby' and method 'onViewClicked'");
    target.llNearby = Utils.castView(view, R.id.ll_nearby, "field 'llNearby'", LinearLayout.class);
    view7f08033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvClassify2 = Utils.findRequiredViewAsType(source, R.id.tv_classify2, "field 'tvClassify2'", TextView.class);
    target.ivClassify2 = Utils.findRequiredViewAsType(source, R.id.iv_classify2, "field 'ivClassify2'", ImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing means a repeated unbind hits
    // the check and throws instead of touching a released activity.
    DiscoverActivityCategorySecond target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.smartRefreshDiscover = null;
    target.recyclerView = null;
    target.rlEmpty = null;
    target.imageView = null;
    target.textView6 = null;
    target.imgSwitch = null;
    target.llFilter = null;
    target.llNearby = null;
    target.line = null;
    target.tvClassify2 = null;
    target.ivClassify2 = null;
    target.tvFilter = null;
    target.ivFilter = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds
    // target, so clicks after unbind no longer reach onViewClicked.
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f080230.setOnClickListener(null);
    view7f080230 = null;
    view7f08031a.setOnClickListener(null);
    view7f08031a = null;
    view7f08033a.setOnClickListener(null);
    view7f08033a = null;
  }
}
