/*
 * Game screen, which sets the game layout and holds a reference to its play button. It implements
 * GestureDetector.OnGestureListener, and every callback only logs the gesture name. onFling
 * returns true and the other boolean callbacks return false.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.util.LogUtils;

public class GameActivity extends BaseActivity  implements GestureDetector.OnGestureListener{

    private Button btn_play;

    /**
     * The screen is opened through UiSkip with no extras.
     */
    public static void actionStart(Context context) {
        UiSkip.startAty(context, GameActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        intView();
    }

    private void intView(){
        // The button is looked up by hand and not through ButterKnife.
        btn_play = findViewById(R.id.btn_play);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    public boolean onDown(MotionEvent motionEvent) {
        LogUtils.i("手势--->onDown");
        // Returning false reports the down event as not consumed.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        LogUtils.i("手势--->onShowPress");

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        LogUtils.i("手势--->onSingleTapUp");
        // Returning false means a single tap is not treated as consumed.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        LogUtils.i("手势--->onScroll");
        // Returning false leaves the scroll unconsumed, and the distance arguments are ignored.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        LogUtils.i("手势--->onLongPress");

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        LogUtils.i("手势--->onFling");

        // This is the only boolean callback that returns true, which reports the fling as
        // consumed.
        return true;
    }


}
