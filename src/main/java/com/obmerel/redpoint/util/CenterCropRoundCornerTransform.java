package com.obmerel.redpoint.util;

/**
 * Glide 变换：centerCrop 后四角切成 radius 像素的圆角。
 */
public class CenterCropRoundCornerTransform extends CornerTransform {

    public CenterCropRoundCornerTransform(int radius) {
        super(null, radius);
    }
}
