/*
 * Binds the face-recognition settings screen, which has a back label, a login switch and a pay
 * switch, into FaceRecognitionActivity. It also routes taps on the back image and the protocol
 * text to onViewClicked. The back image and the protocol text are found only for their listeners,
 * so they get no field on the activity. unbind nulls the three fields, detaches both listeners and
 * throws if it is called a second time.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class FaceRecognitionActivity_ViewBinding implements Unbinder {
  private FaceRecognitionActivity target;

  private View ivBackClickView;

  private View tvFaceRecognitionProtocolClickView;

  @UiThread
  public FaceRecognitionActivity_ViewBinding(FaceRecognitionActivity target) {
    // The decor view is used as the search root, so the lookups need the activity's content view
    // to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceRecognitionActivity_ViewBinding(final FaceRecognitionActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.isFaceRecognitionLogin = Utils.findRequiredViewAsType(source, R.id.is_face_recognition_login, "field 'isFaceRecognitionLogin'", Switch.class);
    target.isFaceRecognitionPay = Utils.findRequiredViewAsType(source, R.id.is_face_recognition_pay, "field 'isFaceRecognitionPay'", Switch.class);
    View view;
    // The description string names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_face_recognition_protocol, "method 'onViewClicked'");
    tvFaceRecognitionProtocolClickView = view;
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
    FaceRecognitionActivity target = this.target;
    // Since target is nulled right after this check, a repeated unbind fails here before it
    // touches the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.isFaceRecognitionLogin = null;
    target.isFaceRecognitionPay = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvFaceRecognitionProtocolClickView.setOnClickListener(null);
    tvFaceRecognitionProtocolClickView = null;
  }
}
