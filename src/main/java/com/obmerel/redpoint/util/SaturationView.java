/*
 * Keeps a lazily created single instance that renders a view through a hardware layer whose paint
 * carries a color-matrix saturation filter, so 0 shows the view in grayscale and 1 leaves colors
 * unchanged.
 */
package com.obmerel.redpoint.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * 设置整个界面的饱和度：0 为黑白（哀悼日置灰），1 为正常。
 */
public class SaturationView {

    private static SaturationView instance;

    public static SaturationView getInstance() {
        if (instance == null) {
            instance = new SaturationView();
        }
        return instance;
    }

    public void saturationView(View view, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
