/*
 * Stand-in for the zbar QR scanner's PermissionUtils: request() asks the system for the permissions not granted yet
 * (permission groups CAMERA and STORAGE stand for their permissions) through the calling activity, whose system
 * dialog answers; then onGranted when all are granted, otherwise onDenied with the missing ones. No rationale is shown.
 */
package cn.bertsir.zbar.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtils {

    private static int requests;

    private final Context context;
    private final String[] permissions;
    private FullCallback callback;

    private PermissionUtils(Context context, String[] permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public static PermissionUtils permission(Context context, String... permissions) {
        return new PermissionUtils(context, permissions);
    }

    /** The rationale is never due: no explanation is shown before the system's dialog. */
    public PermissionUtils rationale(OnRationaleListener listener) {
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> wanted = new ArrayList<>();
        for (String name : permissions) {
            if ("android.permission-group.CAMERA".equals(name)) {
                wanted.add(Manifest.permission.CAMERA);
            } else if ("android.permission-group.STORAGE".equals(name)) {
                wanted.addAll(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            } else {
                wanted.add(name);
            }
        }
        List<String> denied = denied(wanted);
        if (denied.isEmpty()) {
            answer(wanted);
            return;
        }
        // the system's permission dialog, asked through the activity; its answer comes back once
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register("zbar.PermissionUtils#" + (++requests),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    answer(wanted);
                });
        launcher[0].launch(denied.toArray(new String[0]));
    }

    private List<String> denied(List<String> wanted) {
        List<String> denied = new ArrayList<>();
        for (String permission : wanted) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void answer(List<String> wanted) {
        if (callback == null) {
            return;
        }
        List<String> denied = denied(wanted);
        if (denied.isEmpty()) {
            callback.onGranted(wanted);
        } else {
            callback.onDenied(new ArrayList<>(), denied);
        }
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
