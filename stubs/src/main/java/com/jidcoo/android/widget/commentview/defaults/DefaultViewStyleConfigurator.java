/*
 * Replacement for the Jidcoo CommentView: the look of the default comment and reply items.
 */
package com.jidcoo.android.widget.commentview.defaults;

import android.content.Context;
import android.graphics.Color;

public class DefaultViewStyleConfigurator {

    public final int commentTextColor = Color.parseColor("#2E3845");
    public final int replyTextColor = Color.parseColor("#848FA1");
    public final float textSizeSp = 14;
    /** Padding of an item in px (10dp). */
    public final int padding;

    public DefaultViewStyleConfigurator(Context context) {
        padding = (int) (10 * context.getResources().getDisplayMetrics().density);
    }
}
