/*
 * Requests the runtime permissions an activity still lacks and turns the system's answer into at
 * most one listener call. requestMissingPermissions reports success at once when nothing is
 * missing; otherwise it asks for the missing permissions under request code 1001. The activity's
 * permission result must then be passed to onRequestPermissionsResult, which reacts only to that
 * code.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Requests runtime permissions and reports the results to a listener.
 */
public final class PermissionHelper {

    public static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    /**
     * Other request codes fall through the switch untouched, so the activity can route every
     * result here. For permissions [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED],
     * RECORD_AUDIO is the missing permission.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionResultListener permissionEventListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        Intrinsics.checkNotNullParameter(permissionEventListener, "permissionEventListener");

        switch (requestCode) {
            case 1001:
                // Empty arrays mean the request was interrupted: a cancellation, reported to no one.
                if (grantResults.length == 0) break;
                String missingPermission = null;
                boolean allGranted = true;
                // Stops at the first permission that is not granted, so only that one is reported.
                for(int index = 0; index < permissions.length; ++index) {
                    String permission = permissions[index];
                    int result = grantResults[index];
                    if(result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        missingPermission = permission;
                        break;
                    }
                }

                if(allGranted) {
                    permissionEventListener.onAllPermissionsGranted();
                } else if(ActivityCompat.shouldShowRequestPermissionRationale(activity, missingPermission)) {
                    permissionEventListener.onPermissionRationaleNeeded(missingPermission);
                } else {
                    permissionEventListener.onPermissionDenied(missingPermission);
                }
        }
    }

    /**
     * Filters the array down to permissions not yet granted. If none remain, the listener hears
     * success synchronously and no dialog is shown.
     */
    public static void requestMissingPermissions(Activity activity, String[] permissions, PermissionResultListener permissionEventListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(permissionEventListener, "permissionEventListener");

        ArrayList<String> permissionsToRequest = new ArrayList();
        for(String permission : permissions) {
            if(ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        if(permissionsToRequest.isEmpty()) {
            permissionEventListener.onAllPermissionsGranted();

            return;
        }

        // Request all missing permissions in one batch.
        ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(new String[0]), 1001);
    }

    /**
     * Callbacks for one request's outcome; the denial and rationale calls name only the first
     * failing permission.
     */
    public interface PermissionResultListener {

        void onAllPermissionsGranted();

        void onPermissionDenied(String permission);

        void onPermissionRationaleNeeded(String permission);
    }
}
