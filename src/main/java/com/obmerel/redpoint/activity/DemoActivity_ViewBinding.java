/*
 * Fills DemoActivity's three @BindView button fields by looking up their ids in a source view, and
 * clears them again on unbind. ButterKnife.bind in DemoActivity drives this binding.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class DemoActivity_ViewBinding implements Unbinder {
  private DemoActivity target;

  public DemoActivity_ViewBinding(DemoActivity target) {
    // Without an explicit source view, the activity window's decor view is searched, so any view
    // in its layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DemoActivity_ViewBinding(DemoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not a Button. The quoted
    // field name is what appears in that error.
    target.normalAnim = Utils.findRequiredViewAsType(source, R.id.normal_anim, "field 'normalAnim'", Button.class);
    target.advanceAnim = Utils.findRequiredViewAsType(source, R.id.advance_anim, "field 'advanceAnim'", Button.class);
    target.progressbarAnim = Utils.findRequiredViewAsType(source, R.id.progressbar_anim, "field 'progressbarAnim'", Button.class);
  }

  @Override
  public void unbind() {
    DemoActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalAnim = null;
    target.advanceAnim = null;
    target.progressbarAnim = null;
  }
}
