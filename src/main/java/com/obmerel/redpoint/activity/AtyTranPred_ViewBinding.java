// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of AtyTranPred: imageViewUser, tvName and editText2 are plain fields, while
 * btnAgreeProtocolAndStart, tvBack and ivBack also forward clicks to onViewClicked. unbind clears
 * all six fields and the three listeners.
 */
public class AtyTranPred_ViewBinding implements Unbinder {
  private AtyTranPred target;

  /**
   * Keeps the clicked button so unbind can remove its listener after the target field is cleared.
   */
  private View view7f0800b2;

  private View view7f080604;

  private View view7f08026d;

  /**
   * Searches the activity's decor view, so the layout must already be inflated into the window.
   */
  @UiThread
  public AtyTranPred_ViewBinding(AtyTranPred target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtyTranPred_ViewBinding(final AtyTranPred target, View source) {
    this.target = target;

    View view;
    // CircleImageView here comes from com.obmerel.redpoint.widget; the cast check fails with
    // IllegalStateException for any other type.
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageView_user, "field 'imageViewUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // editText2 must be an EditText or a subclass of it.
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    // The field is assigned only after castView succeeds, and the view is stored for unbind before
    // its listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_agree_protocol_and_start, "field 'btnAgreeProtocolAndStart' and method 'onViewClicked'");
    target.btnAgreeProtocolAndStart = Utils.castView(view, R.id.btn_agree_protocol_and_start, "field 'btnAgreeProtocolAndStart'", Button.class);
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound control calls this same handler, so the clicked view passed in is what tells
        // the button and the back controls apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f080604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08026d = view;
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
    AtyTranPred target = this.target;
    // A repeat unbind throws here, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewUser = null;
    target.tvName = null;
    target.editText2 = null;
    target.btnAgreeProtocolAndStart = null;
    target.tvBack = null;
    target.ivBack = null;

    // Each stored view drops its listener so the anonymous class no longer holds the activity.
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f080604.setOnClickListener(null);
    view7f080604 = null;
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
  }
}
