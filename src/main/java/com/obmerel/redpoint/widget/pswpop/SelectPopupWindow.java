/*
 * Shows a full-screen popup with a twelve-key numeric keypad for entering a PIN, and dims the host
 * activity while it is open. Keypad taps change mCurrPsw, which is mirrored into PswView after
 * each change. Once mPswCount digits have been entered, a 200 ms delayed callback passes the PIN
 * to OnPopWindowClickListener and dismisses the popup. The constructor must store type and total
 * before the views are built, because the optional amount row reads them. Every dismiss path
 * restores the window alpha through setWindowAlpha.
 */
package com.obmerel.redpoint.widget.pswpop;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPopupWindow extends PopupWindow implements View.OnClickListener {

    private View mMenuView;
    private OnPopWindowClickListener listener;
    private OnForgetPswClickListener onForgetPswClickListener;
    private TextView mTvFor;
    private PswView pswView;
    /**
     * Number of digits that completes the PIN; it defaults to six and can be changed through
     * setmPswCount.
     */
    private int mPswCount = 6;

    private LinearLayout tuiLayout;
    private TextView textView;
    /**
     * Zero hides the amount row; any other value shows it with total.
     */
    private int type = 0;
    private int total = 0;
    private Activity context;

    public SelectPopupWindow(Activity context,
                             OnForgetPswClickListener onForgetPswClickListenerd,
                             OnPopWindowClickListener listener, int type, int Total) {


        // These fields are assigned before initView runs because initViewInputPsw reads type and
        // total while it builds the amount row.
        this.type = type;
        this.total = Total;
        this.context = context;
        initView(context, onForgetPswClickListenerd,listener);
        LogUtils.e( "initViewInputPsw  SelectPopupWindow type=" + type +
                "  toatal=" +Total);
    }

    private void initView(Activity context,
                          OnForgetPswClickListener onForgetPswClickListenerd, OnPopWindowClickListener listener) {

        this.context = context;
        this.listener = listener;
        this.onForgetPswClickListener = onForgetPswClickListenerd;
        initViewInputPsw(context);

        // The content view is filled in by initViewInputPsw just above, so that call must come
        // first.
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setAnimationStyle(R.style.dialog_style);
        this.setOutsideTouchable(true);

        // Dims the activity behind the popup to half alpha; dismiss later restores it to 1.
        setWindowAlpha(context, 0.5f);

        // Returning true consumes every touch on the root view. Only an ACTION_UP above the top
        // edge of pop_layout closes the popup, so taps inside the panel never dismiss it.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int top = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                        setWindowAlpha(context, 1);
                    }
                }
                return true;
            }
        });
    }

    private void initViewInputPsw(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_popwindow_dialog_input_psw, null);
        GridView gridView = (GridView) mMenuView.findViewById(R.id.gridView);
        textView = (TextView)mMenuView.findViewById(R.id.textViewtui);
        mTvFor = (TextView) mMenuView.findViewById(R.id.btn_obtain_verification_code);
        tuiLayout = (LinearLayout) mMenuView.findViewById(R.id.lltui);
        // The label is plural only when total > 1, so 0 and 1 both read "PRed"; for example, 3
        // gives "3 PReds".
        if(this.type == 0){
            tuiLayout.setVisibility(View.GONE);
        }else {
            tuiLayout.setVisibility(View.VISIBLE);
            if(total > 1)
            textView.setText(total + " PReds");
            else textView.setText(total + " PRed");

        }

        LogUtils.e(  "initViewInputPsw type=" + this.type );
        LogUtils.e(  "initViewInputPsw total=" + total );
        pswView = (PswView) mMenuView.findViewById(R.id.pswView);

        // The two arrays run in parallel in grid order: digits 1 to 9, a blank key at position 9,
        // 0 at position 10 and delete at position 11. The click handler in initEvent depends on
        // those positions.
        String[] keystr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "delete"};
        String[] keyEng = {"", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "", "", "delete"};
        List<KeybordModel> keybordModels = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            KeybordModel keybordModel = new KeybordModel();
            keybordModel.setKey(keystr[i]);
            keybordModel.setKeyEng(keyEng[i]);

            keybordModels.add(keybordModel);

        }

        GirdViewAdapter adapter = new GirdViewAdapter(context, keybordModels, R.layout.item_gridview_keyboard);
        gridView.setAdapter(adapter);

        initEvent(gridView, keybordModels, pswView);

        // The forget-password link hands control to the caller's listener and then closes the
        // popup.
        mTvFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onForgetPswClickListener.OnForgetPswClickListener();
                dismiss();
                setWindowAlpha(context, 1);

            }
        });


    }

    /**
     * Digits typed so far. Only the keypad handler in initEvent changes it.
     */
    private String mCurrPsw = "";

    private void initEvent(GridView gridView, final List<KeybordModel> keybordModels, final PswView pswView) {

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 9 is the blank key, so a tap there does nothing.
                if (position == 9) {

                } else if (position == 11) {//删除.
                    // A delete on an empty PIN leaves it empty, but PswView is still refreshed.
                    if (mCurrPsw.length() > 0) {
                        mCurrPsw = mCurrPsw.substring(0, mCurrPsw.length() - 1);
                    }
                    pswView.setDatas(mCurrPsw);
                } else {
                    mCurrPsw = mCurrPsw + keybordModels.get(position).getKey();
                    pswView.setDatas(mCurrPsw);
                    // The callback fires only when the length equals mPswCount exactly. For
                    // example, with a count of 6, the sixth digit posts the Runnable, and the
                    // check is not met again unless digits are deleted and retyped.
                    if (mCurrPsw.length() == mPswCount) {
                        //只有当输入完密码之后进行密码的回调
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Taps during the 200 ms delay can push mCurrPsw past mPswCount,
                                // so only its first mPswCount characters are passed on.
                                if (mCurrPsw.length()>mPswCount) {
                                    listener.onPopWindowClickListener(mCurrPsw.substring(0, mPswCount), true);
                                }
                                else listener.onPopWindowClickListener(mCurrPsw, true);
                                dismiss();
                            }
                        }, 200);

                    }
                }

            }
        });

    }


    /**
     * Reports the current, possibly partial, PIN with isChecked false, unlike the true passed by
     * the keypad callback.
     */
    public void onClick(View v) {
        listener.onPopWindowClickListener(mCurrPsw, false);
    }


    /**                                  忘记密码回调                        **/

    public interface OnForgetPswClickListener{
        void OnForgetPswClickListener();

    }

    /**
     * popWindow点击的回掉借口
     */
    public interface OnPopWindowClickListener {
        /**
         * Receives the entered digits. isChecked is true when the PIN was completed on the keypad.
         */
        void onPopWindowClickListener(String psw, boolean isChecked);
    }


    /**
     * Restores the activity window to full alpha on every dismiss, including the one inside the
     * delayed keypad callback.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(context,1);
    }


    /**
     * 功能：键盘适配器
     */
    class GirdViewAdapter extends CommonAdapter<KeybordModel> {

        public GirdViewAdapter(Context context, List<KeybordModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Styles each key from its model. "delete" shows the delete icon, an empty key shows a
         * blank grey cell, and any other key shows its digit and letters on the normal background.
         */
        @Override
        public void convert(ViewHolders holders, KeybordModel item, int position) {


            if (item.getKey().equals("delete")) {
                holders.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                holders.getView(R.id.rela_item).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_bg_selector_gray));
                holders.getView(R.id.ll_keys).setVisibility(View.INVISIBLE);

            } else if (TextUtils.isEmpty(item.getKey())) {
                holders.getView(R.id.iv_delete).setVisibility(View.GONE);
                holders.getView(R.id.rela_item).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_bg_selector_gray));
                holders.getView(R.id.ll_keys).setVisibility(View.INVISIBLE);

            } else {
                holders.getView(R.id.rela_item).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_bg_selector));
                holders.getView(R.id.iv_delete).setVisibility(View.GONE);
                holders.getView(R.id.ll_keys).setVisibility(View.VISIBLE);

                holders.setText(R.id.tv_key, item.getKey());
                holders.setText(R.id.tv_key_eng, item.getKeyEng());
            }

        }


    }

    /**
     * 获取密码最大输入位数
     *
     * @return 密码最大位数
     */
    public int getmPswCount() {
        return mPswCount;
    }

    /**
     * 设置密码输入位数
     *
     * @param mPswCount 密码位数
     */
    public void setmPswCount(int mPswCount) {
        // Also updates PswView when it already exists, so its display length stays in step with
        // the completion check in initEvent.
        this.mPswCount = mPswCount;
        if (pswView != null) {
            pswView.setmPsw_count(mPswCount);
        }
    }

    /**
     * Sets the alpha of the activity's window. Values outside 0 to 1 are ignored.
     */
    private void setWindowAlpha(Activity context,float bgAlpha){
        if (bgAlpha < 0.0f || bgAlpha > 1.0f){
            return;
        }
            WindowManager.LayoutParams lp = context.getWindow()
                    .getAttributes();
            lp.alpha = bgAlpha;
            // At full alpha the dim-behind flag is cleared; any lower value adds it, so the window
            // behind the popup is dimmed.
            if (bgAlpha == 1) {
                context.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                context.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            context.getWindow().setAttributes(lp);
    }
}
