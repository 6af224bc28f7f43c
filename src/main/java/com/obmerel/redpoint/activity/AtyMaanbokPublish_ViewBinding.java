/*
 * Connects an AtyMaanbokPublish screen to its layout. The constructor looks up twelve views by
 * resource id and stores them in the activity's fields. It also sends clicks on five of them
 * (iv_back, submit, add_photo_ll, add_video_ll, ll_jojin_activity) to the activity's one
 * onViewClicked method. unbind later undoes this by clearing the activity's fields and detaching
 * each click listener. The constructor must run before unbind, and unbind may run only once.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtyMaanbokPublish_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that are already
   * released.
   */
  private AtyMaanbokPublish target;

  /**
   * The private View fields hold the five clicked views so unbind can still reach them after the
   * activity's own fields have been nulled.
   */
  private View ivBackView;

  private View submitView;

  private View addPhotoLlView;

  private View addVideoLlView;

  private View llJojinActivityView;

  public AtyMaanbokPublish_ViewBinding(AtyMaanbokPublish target) {
    // With no explicit root, the search starts at the window's decor view, so every id must be in
    // the activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public AtyMaanbokPublish_ViewBinding(final AtyMaanbokPublish target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the exception names the field and method
    // from the description string, so a layout missing any bound view is never left half-bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it, and reports the
    // field name if the type differs.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and need no saved View
    // field.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.feedbackTv = Utils.findRequiredViewAsType(source, R.id.feedback_tv, "field 'feedbackTv'", EditText.class);
    target.feedbackRl = Utils.findRequiredViewAsType(source, R.id.feedback_rl, "field 'feedbackRl'", RelativeLayout.class);
    target.uploadImg = Utils.findRequiredViewAsType(source, R.id.upload_img, "field 'uploadImg'", ImageView.class);
    target.contactInformationTv = Utils.findRequiredViewAsType(source, R.id.contact_information_tv, "field 'contactInformationTv'", EditText.class);
    // The submit id is bound to a field named confirm; the description string carries that field
    // name for error messages.
    view = Utils.findRequiredView(source, R.id.submit, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.submit, "field 'confirm'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_photo_ll, "field 'addPhotoLl' and method 'onViewClicked'");
    target.addPhotoLl = Utils.castView(view, R.id.add_photo_ll, "field 'addPhotoLl'", RelativeLayout.class);
    addPhotoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_video_ll, "field 'addVideoLl' and method 'onViewClicked'");
    target.addVideoLl = Utils.castView(view, R.id.add_video_ll, "field 'addVideoLl'", RelativeLayout.class);
    addVideoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleSelect = Utils.findRequiredViewAsType(source, R.id.recycle_select, "field 'recycleSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_jojin_activity, "field 'llJojinActivity' and method 'onViewClicked'");
    target.llJojinActivity = Utils.castView(view, R.id.ll_jojin_activity, "field 'llJojinActivity'", LinearLayout.class);
    llJojinActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AtyMaanbokPublish target = this.target;
    // A second unbind throws here, before any field is touched, instead of failing later on the
    // nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.feedbackTv = null;
    target.feedbackRl = null;
    target.uploadImg = null;
    target.contactInformationTv = null;
    target.confirm = null;
    target.textNum = null;
    target.addPhotoLl = null;
    target.addVideoLl = null;
    target.recycleSelect = null;
    target.llJojinActivity = null;

    // Listeners are detached through the saved View fields because the activity's own fields were
    // just nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    addPhotoLlView.setOnClickListener(null);
    addPhotoLlView = null;
    addVideoLlView.setOnClickListener(null);
    addVideoLlView = null;
    llJojinActivityView.setOnClickListener(null);
    llJojinActivityView = null;
  }
}
