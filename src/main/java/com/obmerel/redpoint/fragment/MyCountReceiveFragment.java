/*
 * Shows the account key saved under SP_PUBLICKEY, lets the user copy that key to the clipboard,
 * and turns a ten-character stretch of the explanation text into a red link that opens a fixed web
 * page in the in-app web view. All setup happens once in onCreateView. The link's position in the
 * text depends on the selected language setting, and both the displayed and the copied key are
 * read from preferences.
 */
package com.obmerel.redpoint.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

public class MyCountReceiveFragment extends BaseFragment {


    private View view;
    private TextView mTvCopy;
    private TextView mTvAccount, tv_explan2;
    /**
     * Character offset where the ten-character link begins in tv_explan2's text. It is set in
     * onCreateView before the spans are applied.
     */
    private int start;

    public MyCountReceiveFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(inflater.getContext(), R.layout.fragment_account, null);
        mTvCopy = view.findViewById(R.id.textView_copy);
        mTvAccount = view.findViewById(R.id.textView_account);
        tv_explan2 = view.findViewById(R.id.tv_explan2);
        mTvAccount.setText(SharedPreferencesUtil.getString(getActivity(), "SP_PUBLICKEY", ""));

        // position of the link text inside tv_explan2 depends on the selected language
        int selectLanguage = SharedPreferencesUtil.getSelectLanguage(getActivity());
        // Languages 1 and 2 share offset 68, and any other value uses 104. The text in tv_explan2
        // must be at least start + 10 characters long, or setSpan throws an
        // IndexOutOfBoundsException.
        if (selectLanguage == 1) {
            start = 68;
        } else if (selectLanguage == 2) {
            start = 68;
        } else {
            start = 104;
        }
        //声明SpannableStringBuilder
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_explan2.getText().toString());
        // Clicking the span opens the web view activity with the fixed page, an empty title and no
        // extra data. getActivity() is looked up at click time, not when the span is built.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {//设置点击事件
                LogUtils.e("划线部分文字的点击事件");
                AtyWebview.actionStart(getActivity(), "https://laboratory.stellar.org/#explorer?resource=accounts&endpoint=single&network=public", "", null);
            }
        };
        // Both spans cover the same half-open range [start, start + 10). The exclusive flags keep
        // them from growing when text is inserted at either edge.
        builder.setSpan(clickableSpan, start, start + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan redColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        builder.setSpan(redColorSpan, start, start + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //需要使用setMovementMethod方法设置使LinkMovementMethod内容才能响应动作
        tv_explan2.setMovementMethod(LinkMovementMethod.getInstance());
        // The spans only reach the screen once the builder replaces the view's text. The movement
        // method set just above is what routes taps to the ClickableSpan.
        tv_explan2.setText(builder);

        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied value is read again from preferences on each click rather than taken
                // from mTvAccount, so it matches what is stored at that moment.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", SharedPreferencesUtil.getString(getActivity(), "SP_PUBLICKEY", "")));
                Toast.makeText(getActivity(), getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initImmersionBar() {

    }
}
