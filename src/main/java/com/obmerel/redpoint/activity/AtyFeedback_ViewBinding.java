/*
 * Wires AtyFeedback's view fields to views in its layout and routes clicks on eighteen of them to
 * target.onViewClicked. The constructor looks up each view by id, casts it to the field's type and
 * stores it on the activity. For the clickable views it also keeps its own reference and attaches
 * a debouncing listener. unbind reverses this: it clears the target, nulls all twenty-eight
 * fields, then removes each listener, so a binding can be unbound only once.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtyFeedback_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which also makes a second unbind call fail.
   */
  private AtyFeedback target;

  /**
   * Only views with click listeners are remembered here, so unbind can detach those listeners
   * later; views bound without a click handler are not stored.
   */
  private View ivBackView;
  private View payPhotoView;
  private View payPhoto2View;
  private View payPhoto3View;
  private View confirmView;
  private View photoTv1View;
  private View showImgView;
  private View photoTv2View;
  private View showImg2View;
  private View photoTv3View;
  private View showImg3View;
  private View deleteImg1View;
  private View deleteImg2View;
  private View deleteImg3View;
  private View payPhoto4View;
  private View photoTv4View;
  private View showImg4View;
  private View deleteImg4View;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public AtyFeedback_ViewBinding(AtyFeedback target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes Utils throw, and the
   * quoted field description in each call is used in that error message.
   */
  public AtyFeedback_ViewBinding(final AtyFeedback target, View source) {
    this.target = target;

    // Clickable views reuse this local: fetch the raw view, cast it into the field, remember it,
    // then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession before forwarding
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the sources apart by id.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call and are not kept by the binding.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.feedbackTv = Utils.findRequiredViewAsType(source, R.id.feedback_tv, "field 'feedbackTv'", EditText.class);
    target.feedbackRl = Utils.findRequiredViewAsType(source, R.id.feedback_rl, "field 'feedbackRl'", RelativeLayout.class);
    // The four pay_photo views share the same pattern and the same handler as the back arrow.
    view = Utils.findRequiredView(source, R.id.pay_photo, "field 'payPhoto' and method 'onViewClicked'");
    target.payPhoto = Utils.castView(view, R.id.pay_photo, "field 'payPhoto'", ImageView.class);
    payPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container for the first photo slot; bound only as a field.
    target.addPhotoLl1 = Utils.findRequiredViewAsType(source, R.id.add_photo_ll1, "field 'addPhotoLl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_photo2, "field 'payPhoto2' and method 'onViewClicked'");
    target.payPhoto2 = Utils.castView(view, R.id.pay_photo2, "field 'payPhoto2'", ImageView.class);
    payPhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addPhotoLl2 = Utils.findRequiredViewAsType(source, R.id.add_photo_ll2, "field 'addPhotoLl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_photo3, "field 'payPhoto3' and method 'onViewClicked'");
    target.payPhoto3 = Utils.castView(view, R.id.pay_photo3, "field 'payPhoto3'", ImageView.class);
    payPhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addPhotoLl3 = Utils.findRequiredViewAsType(source, R.id.add_photo_ll3, "field 'addPhotoLl3'", RelativeLayout.class);
    target.uploadImg = Utils.findRequiredViewAsType(source, R.id.upload_img, "field 'uploadImg'", ImageView.class);
    target.contactInformationTv = Utils.findRequiredViewAsType(source, R.id.contact_information_tv, "field 'contactInformationTv'", EditText.class);
    // The submit id is bound to the field named confirm, so the error text names confirm, not
    // submit.
    view = Utils.findRequiredView(source, R.id.submit, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.submit, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label and image of each photo slot are both clickable and both forward to onViewClicked.
    view = Utils.findRequiredView(source, R.id.photo_tv1, "field 'photoTv1' and method 'onViewClicked'");
    target.photoTv1 = Utils.castView(view, R.id.photo_tv1, "field 'photoTv1'", TextView.class);
    photoTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first slot's image uses the unnumbered show_img id, while later slots carry a 2, 3 or 4
    // suffix.
    view = Utils.findRequiredView(source, R.id.show_img, "field 'showImg' and method 'onViewClicked'");
    target.showImg = Utils.castView(view, R.id.show_img, "field 'showImg'", ImageView.class);
    showImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_tv2, "field 'photoTv2' and method 'onViewClicked'");
    target.photoTv2 = Utils.castView(view, R.id.photo_tv2, "field 'photoTv2'", TextView.class);
    photoTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_img2, "field 'showImg2' and method 'onViewClicked'");
    target.showImg2 = Utils.castView(view, R.id.show_img2, "field 'showImg2'", ImageView.class);
    showImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_tv3, "field 'photoTv3' and method 'onViewClicked'");
    target.photoTv3 = Utils.castView(view, R.id.photo_tv3, "field 'photoTv3'", TextView.class);
    photoTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_img3, "field 'showImg3' and method 'onViewClicked'");
    target.showImg3 = Utils.castView(view, R.id.show_img3, "field 'showImg3'", ImageView.class);
    showImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Delete icons for the four slots forward to the same handler; onViewClicked must tell them
    // apart from the show and add views by id.
    view = Utils.findRequiredView(source, R.id.delete_img1, "field 'deleteImg1' and method 'onViewClicked'");
    target.deleteImg1 = Utils.castView(view, R.id.delete_img1, "field 'deleteImg1'", ImageView.class);
    deleteImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img2, "field 'deleteImg2' and method 'onViewClicked'");
    target.deleteImg2 = Utils.castView(view, R.id.delete_img2, "field 'deleteImg2'", ImageView.class);
    deleteImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img3, "field 'deleteImg3' and method 'onViewClicked'");
    target.deleteImg3 = Utils.castView(view, R.id.delete_img3, "field 'deleteImg3'", ImageView.class);
    deleteImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup order here has no effect, since each view is found independently from source.
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    // The fourth slot is bound after textNum but follows the same pattern as the first three: the
    // image, label, preview and delete icon all forward clicks.
    view = Utils.findRequiredView(source, R.id.pay_photo4, "field 'payPhoto4' and method 'onViewClicked'");
    target.payPhoto4 = Utils.castView(view, R.id.pay_photo4, "field 'payPhoto4'", ImageView.class);
    payPhoto4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_tv4, "field 'photoTv4' and method 'onViewClicked'");
    target.photoTv4 = Utils.castView(view, R.id.photo_tv4, "field 'photoTv4'", TextView.class);
    photoTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_img4, "field 'showImg4' and method 'onViewClicked'");
    target.showImg4 = Utils.castView(view, R.id.show_img4, "field 'showImg4'", ImageView.class);
    showImg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img4, "field 'deleteImg4' and method 'onViewClicked'");
    target.deleteImg4 = Utils.castView(view, R.id.delete_img4, "field 'deleteImg4'", ImageView.class);
    deleteImg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container for the fourth slot, bound without a listener.
    target.addPhotoLl4 = Utils.findRequiredViewAsType(source, R.id.add_photo_ll4, "field 'addPhotoLl4'", RelativeLayout.class);
  }

  /**
   * Throws IllegalStateException if called after a previous unbind; the target is cleared before
   * anything else so the guard holds even if a later step throws.
   */
  @Override
  public void unbind() {
    AtyFeedback target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-eight fields so the activity keeps no references to the views.
    target.ivBack = null;
    target.tvBack = null;
    target.feedbackTv = null;
    target.feedbackRl = null;
    target.payPhoto = null;
    target.addPhotoLl1 = null;
    target.payPhoto2 = null;
    target.addPhotoLl2 = null;
    target.payPhoto3 = null;
    target.addPhotoLl3 = null;
    target.uploadImg = null;
    target.contactInformationTv = null;
    target.confirm = null;
    target.photoTv1 = null;
    target.showImg = null;
    target.photoTv2 = null;
    target.showImg2 = null;
    target.photoTv3 = null;
    target.showImg3 = null;
    target.deleteImg1 = null;
    target.deleteImg2 = null;
    target.deleteImg3 = null;
    target.textNum = null;
    target.payPhoto4 = null;
    target.photoTv4 = null;
    target.showImg4 = null;
    target.deleteImg4 = null;
    target.addPhotoLl4 = null;

    // Each of the eighteen clickable views drops its listener, whose anonymous class references
    // target, and then the binding's own reference is cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    payPhotoView.setOnClickListener(null);
    payPhotoView = null;
    payPhoto2View.setOnClickListener(null);
    payPhoto2View = null;
    payPhoto3View.setOnClickListener(null);
    payPhoto3View = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    photoTv1View.setOnClickListener(null);
    photoTv1View = null;
    showImgView.setOnClickListener(null);
    showImgView = null;
    photoTv2View.setOnClickListener(null);
    photoTv2View = null;
    showImg2View.setOnClickListener(null);
    showImg2View = null;
    photoTv3View.setOnClickListener(null);
    photoTv3View = null;
    showImg3View.setOnClickListener(null);
    showImg3View = null;
    deleteImg1View.setOnClickListener(null);
    deleteImg1View = null;
    deleteImg2View.setOnClickListener(null);
    deleteImg2View = null;
    deleteImg3View.setOnClickListener(null);
    deleteImg3View = null;
    payPhoto4View.setOnClickListener(null);
    payPhoto4View = null;
    photoTv4View.setOnClickListener(null);
    photoTv4View = null;
    showImg4View.setOnClickListener(null);
    showImg4View = null;
    deleteImg4View.setOnClickListener(null);
    deleteImg4View = null;
  }
}
