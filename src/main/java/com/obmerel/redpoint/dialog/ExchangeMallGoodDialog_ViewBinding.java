/*
 * Finds ExchangeMallGoodDialog's fingerprint icon and text fields by id and routes clicks on
 * tv_cancel to its onViewClicked through a debouncing listener. The one-argument constructor
 * searches the dialog window's decor view. unbind clears both fields, detaches the click listener
 * and throws IllegalStateException if called twice.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class ExchangeMallGoodDialog_ViewBinding implements Unbinder {
    private ExchangeMallGoodDialog target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View view7f090853;

    public ExchangeMallGoodDialog_ViewBinding(ExchangeMallGoodDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeMallGoodDialog_ViewBinding(final ExchangeMallGoodDialog target, View source) {
        this.target = target;

        target.ivFingerprint = Utils.findRequiredViewAsType(source, R.id.iv_fingerprint, "field 'ivFingerprint'", ImageView.class);
        target.tvFingerprintContent = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_content, "field 'tvFingerprintContent'", TextView.class);
        view7f090853 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores further clicks until its pending re-enable runs, so a
        // quick double tap reaches onViewClicked once.
        view7f090853.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeMallGoodDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivFingerprint = null;
        target.tvFingerprintContent = null;

        // Removing the listener releases the dialog that the anonymous listener captured.
        view7f090853.setOnClickListener(null);
        view7f090853 = null;
    }
}
