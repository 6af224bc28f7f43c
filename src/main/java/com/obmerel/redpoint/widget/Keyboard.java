/*
 * Three-column GridView whose cells are TextViews built from a caller-supplied key array; a tap
 * reports the cell index and its string to the listener.
 */
package com.obmerel.redpoint.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * 数字密码键盘：3 列共 12 个键，点击回调键的位置和键值。
 */
public class Keyboard extends GridView {

    /**
     * Empty by default, so there is always an array for lookups before setKeyboardKeys is called.
     */
    private String[] mKeys = new String[0];
    private OnClickKeyboardListener mListener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Keyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumColumns(3);
        setBackgroundColor(Color.parseColor("#D1D5DB"));
        // The grey background shows through this spacing as thin separator lines between white
        // keys. The density is truncated to an int, so 2.75 gives a 2 px gap.
        int gap = (int) getResources().getDisplayMetrics().density;
        setHorizontalSpacing(gap);
        setVerticalSpacing(gap);
        setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                // Cells with an empty-string key also fire here, so the listener receives "" for
                // them.
                mListener.onKeyClick(position, mKeys[position]);
            }
        });
    }

    public void setKeyboardKeys(String[] keys) {
        mKeys = keys;
        // A new adapter is set on every call, so replacing the array redraws all keys.
        setAdapter(new KeyAdapter());
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        mListener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }

    private class KeyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mKeys.length;
        }

        @Override
        public Object getItem(int position) {
            return mKeys[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView keeps its setup, so only the text and background below are
            // reset on every call.
            TextView key = (TextView) convertView;
            if (key == null) {
                key = new TextView(getContext());
                key.setGravity(Gravity.CENTER);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                key.setTextColor(Color.BLACK);
                // The key height is 54 dp converted to pixels, for example 162 px at density 3.
                key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (54 * getResources().getDisplayMetrics().density)));
            }
            key.setText(mKeys[position]);
            // An empty key takes the grid's grey colour so it blends into the background instead
            // of looking like a key.
            key.setBackgroundColor(mKeys[position].isEmpty() ? Color.parseColor("#D1D5DB") : Color.WHITE);
            return key;
        }
    }
}
