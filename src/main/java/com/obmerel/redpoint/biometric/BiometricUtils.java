/*
 * Single static check that gates BiometricManager's prompt on the running SDK level.
 */
package com.obmerel.redpoint.biometric;

import android.os.Build;

/**
 * 生物识别的系统能力判断
 */
public class BiometricUtils {

    /**
     * Android 9 起系统提供 BiometricPrompt
     */
    public static boolean isBiometricPromptEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
