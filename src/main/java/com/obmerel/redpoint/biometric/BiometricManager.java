/*
 * Wraps the platform BiometricPrompt behind a builder and a callback interface. A BiometricBuilder
 * collects the context and dialog texts, and build copies them into an immutable manager.
 * authenticate then runs a chain of checks, each ending in its own callback method, before the
 * prompt is shown. The prompt's results are forwarded one to one to BiometricCallback on the main
 * thread. The CancellationSignal kept from the latest prompt lets cancelAuthentication close it.
 */
package com.obmerel.redpoint.biometric;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * 生物识别封装：Android 9 起用系统 BiometricPrompt，结果回调到 BiometricCallback
 */
public class BiometricManager {

    private final Context context;
    private final String title;
    private final String subtitle;
    private final String description;
    private final String negativeButtonText;
    /**
     * Replaced on every displayBiometricPrompt call, so cancelAuthentication only reaches the most
     * recent prompt; it is null until the first prompt is shown.
     */
    private CancellationSignal mCancellationSignal;

    /**
     * Copies the builder's values once; later setter calls on the same builder do not change a
     * manager that is already built.
     */
    private BiometricManager(BiometricBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.negativeButtonText = builder.negativeButtonText;
    }

    /**
     * Checks run in a fixed order, SDK level, USE_BIOMETRIC permission, fingerprint hardware, then
     * enrolled fingerprints; the first failing check calls its callback and returns, so at most
     * one such outcome is reported and no prompt appears.
     */
    public void authenticate(BiometricCallback callback) {
        if (!BiometricUtils.isBiometricPromptEnabled()) {
            callback.onSdkVersionNotSupported();
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC) != PackageManager.PERMISSION_GRANTED) {
            callback.onBiometricAuthenticationPermissionNotGranted();
            return;
        }
        // Hardware and enrollment are probed through the fingerprint manager, so a device with
        // only other biometric kinds is reported here as unsupported or unavailable.
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        if (!fingerprintManager.isHardwareDetected()) {
            callback.onBiometricAuthenticationNotSupported();
            return;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            callback.onBiometricAuthenticationNotAvailable();
            return;
        }
        displayBiometricPrompt(callback);
    }

    /**
     * Only reached after authenticate's SDK check, which is what makes the API 28 calls below,
     * getMainExecutor and BiometricPrompt, legal.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private void displayBiometricPrompt(final BiometricCallback callback) {
        mCancellationSignal = new CancellationSignal();
        new BiometricPrompt.Builder(context)
                .setTitle(title)
                .setSubtitle(subtitle)
                .setDescription(description)
                .setNegativeButton(negativeButtonText, context.getMainExecutor(), (dialogInterface, i) -> callback.onAuthenticationCancelled())
                .build()
                .authenticate(mCancellationSignal, context.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        callback.onAuthenticationError(errorCode, errString);
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        callback.onAuthenticationHelp(helpCode, helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        callback.onAuthenticationSuccessful();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        callback.onAuthenticationFailed();
                    }
                });
    }

    /**
     * Does nothing when no prompt has been shown yet or when the latest signal is already
     * cancelled.
     */
    public void cancelAuthentication() {
        if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
            mCancellationSignal.cancel();
        }
    }

    /**
     * setTitle and setNegativeButtonText should both be given non-empty text, since
     * BiometricPrompt.Builder rejects a prompt that lacks them.
     */
    public static class BiometricBuilder {
        private final Context context;
        private String title;
        private String subtitle;
        private String description;
        private String negativeButtonText;

        public BiometricBuilder(Context context) {
            this.context = context;
        }

        public BiometricBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BiometricBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public BiometricBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public BiometricBuilder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public BiometricManager build() {
            return new BiometricManager(this);
        }
    }
}
