/*
 * Callback receiving the clicked view, its position, x and y coordinates, and an isShow flag.
 */
package com.obmerel.redpoint.widget;

import android.view.View;

public interface OnClickDeleteListenter {

    void onItemClick(View view,int position,int x,int y,boolean isShow);

}
