/*
 * Finds each ConfirmDialog view field by id under a root view and assigns it, then clears those
 * fields again on unbind. The one-argument constructor uses the dialog window's decor view as the
 * root, so the content view must already be set or the lookups fail. unbind may run once; a second
 * call throws IllegalStateException.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.CircleImageView;

public class ConfirmDialog_ViewBinding implements Unbinder {
    private ConfirmDialog target;

    public ConfirmDialog_ViewBinding(ConfirmDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong class throws, and the
        // quoted field name appears in the message.
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.useStateIv = Utils.findRequiredViewAsType(source, R.id.use_state_iv, "field 'useStateIv'", ImageView.class);
        target.couponsType = Utils.findRequiredViewAsType(source, R.id.coupons_type, "field 'couponsType'", Button.class);
        target.imageViewCircle = Utils.findRequiredViewAsType(source, R.id.imageView_circle, "field 'imageViewCircle'", CircleImageView.class);
        target.imgText = Utils.findRequiredViewAsType(source, R.id.img_text, "field 'imgText'", TextView.class);
        target.numberImgLl = Utils.findRequiredViewAsType(source, R.id.number_img_ll, "field 'numberImgLl'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        target.invalidTimeTv = Utils.findRequiredViewAsType(source, R.id.invalid_time_tv, "field 'invalidTimeTv'", TextView.class);
        target.itemForBg = Utils.findRequiredViewAsType(source, R.id.item_for_bg, "field 'itemForBg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ConfirmDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields makes a repeated unbind stop at the null check
        // above.
        this.target = null;

        target.tvConfirm = null;
        target.useStateIv = null;
        target.couponsType = null;
        target.imageViewCircle = null;
        target.imgText = null;
        target.numberImgLl = null;
        target.tvName = null;
        target.tvRule = null;
        target.invalidTimeTv = null;
        target.itemForBg = null;
    }
}
