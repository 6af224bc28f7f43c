/*
 * Binds the views of an AtyShareList screen into that activity's fields and sends clicks on seven
 * of them to the activity's single onViewClicked method. unbind later undoes all of it. The
 * constructor looks up each view by id under a source view and casts it to the field's type.
 * ButterKnife's Utils fails with an exception naming the field if a required view is missing or
 * has the wrong type. The views that get click listeners are also kept in private fields, so that
 * unbind can detach those listeners. unbind works only once per binding.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtyShareList_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and a null target is how a second unbind
   * call is detected.
   */
  private AtyShareList target;

  /**
   * This and the next six fields hold the views that have click listeners. They exist only so
   * unbind can remove those listeners.
   */
  private View rlbackClickable;

  private View shareClickable;

  private View inviteClickable;

  private View jiangliClickable;

  private View inviteruleClickable;

  private View moreClickable;

  private View outPosterClickable;

  public AtyShareList_ViewBinding(AtyShareList target) {
    // Searches from the activity's window decor view, so setContentView must already have run, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AtyShareList_ViewBinding(final AtyShareList target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the view is missing. The found
    // view serves both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.rlback, "field 'rlback' and method 'onViewClicked'");
    target.rlback = Utils.castView(view, R.id.rlback, "field 'rlback'", RelativeLayout.class);
    rlbackClickable = view;
    // A debouncing listener drops a click that comes in right after another debounced click, so a
    // quick double tap calls onViewClicked once. All seven listeners call the same method, so it
    // must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_share, "field 'buttonShare' and method 'onViewClicked'");
    target.buttonShare = Utils.castView(view, R.id.button_share, "field 'buttonShare'", Button.class);
    shareClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_invite, "field 'textViewInvite' and method 'onViewClicked'");
    target.textViewInvite = Utils.castView(view, R.id.textView_invite, "field 'textViewInvite'", TextView.class);
    inviteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_jiangli, "field 'textViewJiangli' and method 'onViewClicked'");
    target.textViewJiangli = Utils.castView(view, R.id.textView_jiangli, "field 'textViewJiangli'", TextView.class);
    jiangliClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no extra reference to them
    // is kept here.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textView_message, "field 'textViewMessage'", TextView.class);
    target.linshareBg = Utils.findRequiredViewAsType(source, R.id.linshare_bg, "field 'linshareBg'", LinearLayout.class);
    target.netssssBg = Utils.findRequiredViewAsType(source, R.id.netssss_bg, "field 'netssssBg'", NestedScrollView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
    // The field name and the layout id differ here: recyclerAdresslist is filled from
    // xrecyclerview_sharelist2.
    target.recyclerAdresslist = Utils.findRequiredViewAsType(source, R.id.xrecyclerview_sharelist2, "field 'recyclerAdresslist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textView_inviterule, "field 'textViewInviterule' and method 'onViewClicked'");
    target.textViewInviterule = Utils.castView(view, R.id.textView_inviterule, "field 'textViewInviterule'", TextView.class);
    inviteruleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inviteDes = Utils.findRequiredViewAsType(source, R.id.invite_des, "field 'inviteDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_more, "field 'textViewMore' and method 'onViewClicked'");
    target.textViewMore = Utils.castView(view, R.id.textView_more, "field 'textViewMore'", TextView.class);
    moreClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out_poster, "field 'btnOutPoster' and method 'onViewClicked'");
    target.btnOutPoster = Utils.castView(view, R.id.btn_out_poster, "field 'btnOutPoster'", Button.class);
    outPosterClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.invisibleRl = Utils.findRequiredViewAsType(source, R.id.invisible_rl, "field 'invisibleRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AtyShareList target = this.target;
    // A second call finds target already null and throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.rlback = null;
    target.buttonShare = null;
    target.textViewInvite = null;
    target.textViewJiangli = null;
    target.rlEmpty = null;
    target.textViewMessage = null;
    target.linshareBg = null;
    target.netssssBg = null;
    target.bgImg = null;
    target.imageViewBack = null;
    target.recyclerAdresslist = null;
    target.textViewInviterule = null;
    target.inviteDes = null;
    target.textViewMore = null;
    target.btnOutPoster = null;
    target.invisibleRl = null;

    // Each listener is an anonymous class that captures target. Removing it stops the views from
    // keeping the activity reachable.
    rlbackClickable.setOnClickListener(null);
    rlbackClickable = null;
    shareClickable.setOnClickListener(null);
    shareClickable = null;
    inviteClickable.setOnClickListener(null);
    inviteClickable = null;
    jiangliClickable.setOnClickListener(null);
    jiangliClickable = null;
    inviteruleClickable.setOnClickListener(null);
    inviteruleClickable = null;
    moreClickable.setOnClickListener(null);
    moreClickable = null;
    outPosterClickable.setOnClickListener(null);
    outPosterClickable = null;
  }
}
