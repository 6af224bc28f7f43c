// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.EditText;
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
 * Binds five views of AtyMaanbokAddAuthentication from a root view and forwards clicks on iv_back
 * and tv_newly_added to one onViewClicked, which must tell them apart by the view passed in; the
 * name and card inputs and the title are only stored.
 */
public class AtyMaanbokAddAuthentication_ViewBinding implements Unbinder {
  /**
   * Set by the constructor, cleared by unbind; its null state blocks a repeated unbind.
   */
  private AtyMaanbokAddAuthentication target;

  /**
   * Tracks the iv_back view for listener removal in unbind.
   */
  private View view7f09026d;

  /**
   * Tracks the tv_newly_added view for the same cleanup.
   */
  private View view7f0906a0;

  @UiThread
  public AtyMaanbokAddAuthentication_ViewBinding(AtyMaanbokAddAuthentication target) {
    // Uses the decor view as the root, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyMaanbokAddAuthentication_ViewBinding(final AtyMaanbokAddAuthentication target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed iv_back stops binding with IllegalStateException that quotes this
    // description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same handler as the back view, so onViewClicked receives both and needs the view's id to
    // decide.
    view = Utils.findRequiredView(source, R.id.tv_newly_added, "field 'tvNewlyAdded' and method 'onViewClicked'");
    target.tvNewlyAdded = Utils.castView(view, R.id.tv_newly_added, "field 'tvNewlyAdded'", TextView.class);
    view7f0906a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etName and etIdcard must be EditText in the layout, or the typed lookup throws.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyMaanbokAddAuthentication target = this.target;
    // Fails fast on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity must not touch them after
    // unbind.
    target.ivBack = null;
    target.tvNewlyAdded = null;
    target.etName = null;
    target.etIdcard = null;
    target.titleTv = null;

    // Both listeners are removed so neither view keeps the activity reachable.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f0906a0.setOnClickListener(null);
    view7f0906a0 = null;
  }
}
