// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jidcoo.android.widget.commentview.CommentView;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AtyMaanbokDisCoverDetail's back container, action row and comment view from a root view;
 * only rl_back gets a click listener, forwarded to onViewClicked.
 */
public class AtyMaanbokDisCoverDetail_ViewBinding implements Unbinder {
  private AtyMaanbokDisCoverDetail target;

  /**
   * Holds the rl_back view so unbind can remove its listener.
   */
  private View view7f0904b9;

  @UiThread
  public AtyMaanbokDisCoverDetail_ViewBinding(AtyMaanbokDisCoverDetail target) {
    // The decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyMaanbokDisCoverDetail_ViewBinding(final AtyMaanbokDisCoverDetail target, View source) {
    this.target = target;

    View view;
    // The back target is a RelativeLayout, so the whole container receives the click; a missing or
    // differently typed view throws here.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f0904b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actionLl = Utils.findRequiredViewAsType(source, R.id.action_ll, "field 'actionLl'", RelativeLayout.class);
    // The myCommentView id must hold a CommentView or the typed lookup throws.
    target.commentView = Utils.findRequiredViewAsType(source, R.id.myCommentView, "field 'commentView'", CommentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtyMaanbokDisCoverDetail target = this.target;
    // Repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.actionLl = null;
    target.commentView = null;

    // Removing the listener stops rl_back from keeping the activity reachable after unbind.
    view7f0904b9.setOnClickListener(null);
    view7f0904b9 = null;
  }
}
