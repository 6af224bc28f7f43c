/*
 * Logs the action name of a broadcast for six fixed actions. Any other action falls through the
 * switch without effect.
 */
package com.obmerel.redpoint.service.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obmerel.redpoint.util.LogUtils;

public class Huancunreceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
        // A switch on a String calls methods on it, so an intent with a null action throws
        // NullPointerException here.
        switch(action){
            case "com.cwb.main":
                LogUtils.e("com.cwb.main");
                break;
            case "com.cwb.Huancun":
                LogUtils.e("com.cwb.Huancun");
                break;
            case "com.cwb.main1":
                LogUtils.e("com.cwb.main1");
                break;
            case "com.cwb.Huancun1":
                LogUtils.e("com.cwb.Huancun1");
                break;
            case "com.cwb.main2":
                LogUtils.e("com.cwb.main2");
                break;
            case "com.cwb.Huancun2":
                LogUtils.e("com.cwb.Huancun2");
                break;
        }
    }
}
