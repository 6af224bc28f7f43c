// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds GetRewardDialog's title, message, close icon and reward button, and routes both clickable
 * views to the single onViewClicked handler. The two listened-to views are kept in fields so
 * unbind can detach their listeners.
 */
public class GetRewardDialog_ViewBinding implements Unbinder {
  private GetRewardDialog target;

  private View view7f0802a9;

  private View view7f0801b9;

  @UiThread
  public GetRewardDialog_ViewBinding(GetRewardDialog target) {
    // Lookups start at the window's decor view, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetRewardDialog_ViewBinding(final GetRewardDialog target, View source) {
    this.target = target;

    View view;
    // Views found with findRequiredViewAsType get a field but no listener; a missing id or a wrong
    // view type throws here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The close icon and the reward button both call the same onViewClicked(View), so that method
    // has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_quxiao, "field 'ivQuxiao' and method 'onViewClicked'");
    target.ivQuxiao = Utils.castView(view, R.id.iv_quxiao, "field 'ivQuxiao'", ImageView.class);
    view7f0802a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentMessage = Utils.findRequiredViewAsType(source, R.id.content_message, "field 'contentMessage'", TextView.class);
    // The same local variable is reused for the second clickable view; view7f0801b9 keeps its own
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.get_reward_now, "field 'getRewardNow' and method 'onViewClicked'");
    target.getRewardNow = Utils.castView(view, R.id.get_reward_now, "field 'getRewardNow'", TextView.class);
    view7f0801b9 = view;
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
    GetRewardDialog target = this.target;
    // The target is read and cleared before the fields are nulled, so any later unbind fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.ivQuxiao = null;
    target.contentMessage = null;
    target.getRewardNow = null;

    // Each kept view has its listener removed and its field cleared, releasing the listeners'
    // references to the dialog.
    view7f0802a9.setOnClickListener(null);
    view7f0802a9 = null;
    view7f0801b9.setOnClickListener(null);
    view7f0801b9 = null;
  }
}
