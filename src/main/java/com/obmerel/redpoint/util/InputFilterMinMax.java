/*
 * InputFilter that accepts an edit only if the text it would produce parses as a float between min
 * and max, inclusive.
 */
package com.obmerel.redpoint.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入数值在 [min, max] 之间，超出范围的输入不被接受。
 */
public class InputFilterMinMax implements InputFilter {

    private final float min, max;

    public InputFilterMinMax(float min, float max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the full text the edit would produce: the part before it, the new characters, and
        // the part after. Example: dest "1" with "5" typed at the end gives "15", which a 0–10
        // range rejects.
        String input = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        if (input.isEmpty()) {
            // Returning null keeps the edit, so the field can always be cleared completely.
            return null;
        }
        try {
            float value = Float.parseFloat(input);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // 不是数字，不接受
        }
        // An empty string cancels the edit and keeps the old text. Partial input such as "-" or
        // "." fails to parse, so it is refused as well.
        return "";
    }
}
