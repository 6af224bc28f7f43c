/*
 * Adds nothing to the parent dialog; the context passes straight through.
 */
package com.obmerel.redpoint.dialog;

import android.content.Context;

/**
 * 兑换商城商品的提示框，与指纹提示框同一布局，点取消关闭。
 */
public class ExchangeMallGoodDialog extends FingerprintLoginDialog {

    public ExchangeMallGoodDialog(Context context) {
        super(context);
    }
}
