/*
 * Immutable pair of a drawable resource id and a display name, read by ShareAdapter when it binds
 * a cell.
 */
package com.obmerel.redpoint.dialog.ShareDialog;

import androidx.annotation.DrawableRes;

/**
 * 分享面板的一项：图标和名称。
 */
public class ShareInfo {

    private final int icon;
    private final String name;

    public ShareInfo(@DrawableRes int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
