/*
 * EditText that lets the normal paste run first, then reads the clipboard's first item as text and
 * passes it to a listener.
 */
package com.obmerel.redpoint.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 粘贴时把剪贴板文字回调出去的 EditText。
 */
public class MyEditText extends AppCompatEditText {

    private onClipboardClickLisen mLisen;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClipboardClickLisen(onClipboardClickLisen lisen) {
        mLisen = lisen;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The default handling runs first, so the pasted text is already inserted when the
        // listener is called, and its return value is passed back unchanged.
        boolean result = super.onTextContextMenuItem(id);
        // Only the standard paste menu item triggers the callback; other context-menu actions just
        // pass through.
        if (id == android.R.id.paste && mLisen != null) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = cm.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // coerceToText turns non-text clips, such as a URI or an intent, into text, so the
                // listener always gets a string.
                CharSequence text = clip.getItemAt(0).coerceToText(getContext());
                mLisen.onClipboarded(text.toString());
            }
        }
        return result;
    }

    public interface onClipboardClickLisen {
        void onClipboarded(String text);
    }
}
