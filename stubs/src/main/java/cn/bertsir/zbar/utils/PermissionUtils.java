/*
 * Stand-in for the zbar QR scanner's PermissionUtils: shows no system prompt; request() answers from what the
 * app has been granted already (permission groups CAMERA and STORAGE stand for their permissions): onGranted when
 * all are granted, otherwise onDenied with the missing ones.
 */
package cn.bertsir.zbar.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtils {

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

    /** The rationale is never due: no prompt is shown. */
    public PermissionUtils rationale(OnRationaleListener listener) {
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : permissions) {
            List<String> members;
            if ("android.permission-group.CAMERA".equals(name)) {
                members = Arrays.asList(Manifest.permission.CAMERA);
            } else if ("android.permission-group.STORAGE".equals(name)) {
                members = Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                members = Arrays.asList(name);
            }
            for (String permission : members) {
                if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
        }
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted);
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
