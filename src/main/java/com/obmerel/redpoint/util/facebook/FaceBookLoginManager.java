/*
 * Starts a Facebook read-permission login from a Fragment's host Activity and keeps the
 * CallbackManager in a static field so the host can forward its activity result later.
 * setOnActivityResult does nothing until login has run once.
 */
package com.obmerel.redpoint.util.facebook;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

/**
 * Facebook登录：发起登录，并把宿主 onActivityResult 的结果交给 CallbackManager
 */
public class FaceBookLoginManager {

    private static CallbackManager callbackManager;

    public static void login(Fragment fragment, FacebookCallback<LoginResult> callback) {
        // Each login creates a new CallbackManager, so only the latest login's callback receives
        // forwarded results.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, callback);
        // 由宿主 Activity 发起：结果以 Facebook 的请求码回到宿主 onActivityResult（见 setOnActivityResult）
        LoginManager.getInstance().logInWithReadPermissions(fragment.getActivity(), Collections.singletonList("public_profile"));
    }

    public static void setOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
