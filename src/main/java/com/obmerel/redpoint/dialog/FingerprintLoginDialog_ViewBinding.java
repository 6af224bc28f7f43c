/*
 * Finds FingerprintLoginDialog's fingerprint icon and text fields by id and sends clicks on
 * tv_cancel to its onViewClicked through a debouncing listener. Without a root view, the dialog
 * window's decor view is searched, so the content view must be set first. unbind may run once; it
 * clears the fields and detaches the click listener.
 */
package com.obmerel.redpoint.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class FingerprintLoginDialog_ViewBinding implements Unbinder {
    private FingerprintLoginDialog target;

    /**
     * Kept so unbind can detach the click listener and drop the view reference.
     */
    private View view7f090853;

    public FingerprintLoginDialog_ViewBinding(FingerprintLoginDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public FingerprintLoginDialog_ViewBinding(final FingerprintLoginDialog target, View source) {
        this.target = target;

        target.ivFingerprint = Utils.findRequiredViewAsType(source, R.id.iv_fingerprint, "field 'ivFingerprint'", ImageView.class);
        target.tvFingerprintContent = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_content, "field 'tvFingerprintContent'", TextView.class);
        view7f090853 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        // Rapid repeat taps are dropped until the debouncer re-enables clicks, so onViewClicked
        // runs once per burst.
        view7f090853.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FingerprintLoginDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind fail at the null check instead of clearing
        // again.
        this.target = null;

        target.ivFingerprint = null;
        target.tvFingerprintContent = null;

        view7f090853.setOnClickListener(null);
        view7f090853 = null;
    }
}
