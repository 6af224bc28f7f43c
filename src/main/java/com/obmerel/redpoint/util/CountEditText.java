/*
 * Compound view built in code: a vertical LinearLayout holding a borderless multi-line EditText
 * above a gray, right-aligned counter. A LengthFilter caps the text at MAX characters, and a
 * TextWatcher rewrites the counter after every change, so the cap and the counter always use the
 * same MAX. getContent returns the current text as a String.
 */
package com.obmerel.redpoint.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带字数统计的多行输入框（最多 200 字，右下角显示 "已输入/200"）。
 */
public class CountEditText extends LinearLayout {

    private static final int MAX = 200;
    private final EditText mEditText;
    private final TextView mCount;

    public CountEditText(Context context) {
        this(context, null);
    }

    public CountEditText(Context context, AttributeSet attrs) {
        // Every constructor chains to the three-argument one, so the children are built the same
        // way however the view is created, from code or from XML.
        this(context, attrs, 0);
    }

    public CountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setBackground(null);
        mEditText.setMinLines(4);
        // Typed or pasted text beyond MAX is cut off. For example, pasting 50 characters into 180
        // keeps only 20, so the count never goes past 200.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX)});
        // Height 0 with weight 1 lets the input take all the height the counter leaves, with a
        // minimum of four lines.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mCount = new TextView(context);
        mCount.setTextColor(Color.GRAY);
        mCount.setGravity(Gravity.END);
        // Matches the empty field before the first edit fires the watcher.
        mCount.setText("0/" + MAX);
        addView(mCount, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters in the Editable; 37 characters show as "37/200".
                mCount.setText(s.length() + "/" + MAX);
            }
        });
    }

    /**
     * 输入的内容
     */
    public String getContent() {
        return mEditText.getText().toString();
    }
}
