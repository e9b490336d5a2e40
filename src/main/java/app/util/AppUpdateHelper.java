package app.util;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Checks Play for an available update, shows the update flow at most once a day and completes
 * downloaded updates.
 */
public final class AppUpdateHelper implements InstallStateUpdatedListener {
    /**
     * Always this; registering and both unregister paths refer to the same object only while this
     * field is left unchanged.
     */
    private InstallStateUpdatedListener listener = this;
    private AppUpdateManager updateManager;

    private static final Unit handleUpdateInfo(AppUpdateHelper helper, Activity activity,
                                               ActivityResultLauncher activityResultLauncher,
                                               String keyAlias, AppUpdateInfo appUpdateInfo) {
        Intrinsics.checkNotNullParameter((Object) appUpdateInfo, "appUpdateInfo");
        // 2 is UpdateAvailability.UPDATE_AVAILABLE and 1 is AppUpdateType.IMMEDIATE; install
        // status 11 is InstallStatus.DOWNLOADED.
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
            helper.startUpdateFlow(activity, appUpdateInfo, activityResultLauncher, keyAlias);
        } else if (appUpdateInfo.installStatus() == 11) {
            AppUpdateManager updateManager2 = helper.updateManager;
            if (updateManager2 != null && updateManager2 != null) {
                updateManager2.completeUpdate();
            }
        }
        return Unit.INSTANCE;
    }

    private static final void invokeCallback(Function1 callback, Object value) {
        callback.invoke(value);
    }

    /**
     * displayedTime_ defaults to 0, so the first check always passes; 86400000 ms is 24 × 3600 ×
     * 1000.
     */
    private final void startUpdateFlow(Activity activity, AppUpdateInfo appUpdateInfo,
                                       ActivityResultLauncher activityResultLauncher, String keyAlias) {
        // Show the update prompt at most once every 24 hours.
        if (new SecurePreferences(activity, "CommonCode", keyAlias).getLong("displayedTime_", 0) < System.currentTimeMillis() - ((long) 86400000)) {
            // The time is stored before the flow starts, so a launch that fails still waits a full
            // day before the next prompt.
            new SecurePreferences(activity, "CommonCode", keyAlias).putLong("displayedTime_", System.currentTimeMillis());
            try {
                if (false) {
                    throw (IntentSender.SendIntentException) null;
                }
                // updateManager is set in checkForUpdate before the info task can call back here.
                AppUpdateManager updateManager2 = this.updateManager;
                Intrinsics.checkNotNull(updateManager2);
                updateManager2.startUpdateFlowForResult(appUpdateInfo, activityResultLauncher, AppUpdateOptions.newBuilder(1).build());
            } catch (IntentSender.SendIntentException e) {
                Log.d("TAG", "checkForUpdate: " + e.getLocalizedMessage());
            } catch (IllegalStateException e3) {
                Log.d("TAG", "checkForUpdate: " + e3.getLocalizedMessage());
            }
        } else if (appUpdateInfo.installStatus() == 11) {
            AppUpdateManager updateManager3 = this.updateManager;
            if (updateManager3 != null) {
                Intrinsics.checkNotNull(updateManager3);
                updateManager3.completeUpdate();
            }
        }
    }

    /**
     * Each call creates a new manager and replaces the old one, which keeps its listener unless
     * unregisterListener ran first.
     */
    public final void checkForUpdate(Activity activity, ActivityResultLauncher activityResultLauncher, String keyAlias) {
        Intrinsics.checkNotNullParameter(activityResultLauncher, "activityResultLauncher");
        Intrinsics.checkNotNullParameter((Object) keyAlias, "keyAlias");
        Intrinsics.checkNotNull(activity);
        this.updateManager = AppUpdateManagerFactory.create(activity);
        AppUpdateManager updateManager2 = this.updateManager;
        if (updateManager2 != null) {
            updateManager2.registerListener(this.listener);
        }
        AppUpdateManager updateManager3 = this.updateManager;
        if (updateManager3 != null) {
            Task task = updateManager3.getAppUpdateInfo();
            if (task != null) {
                // Only a success listener is attached, so a failed info lookup leads to nothing.
                Function1 onUpdateInfo = info -> handleUpdateInfo(this, activity, activityResultLauncher, keyAlias, (AppUpdateInfo) info);
                task.addOnSuccessListener(result -> invokeCallback(onUpdateInfo, result));
            }
        }
    }

    /**
     * 11 is InstallStatus.DOWNLOADED, which triggers the install; 4 is INSTALLED, after which
     * listening stops.
     */
    @Override
    public void onStateUpdate(InstallState state) {
        Intrinsics.checkNotNullParameter((Object) state, "state");
        if (state.installStatus() == 11) {
            AppUpdateManager updateManager2 = this.updateManager;
            if (updateManager2 != null) {
                updateManager2.completeUpdate();
            }
        } else if (state.installStatus() == 4) {
            AppUpdateManager updateManager3 = this.updateManager;
            if (updateManager3 != null) {
                updateManager3.unregisterListener(this);
            }
        }
    }

    /**
     * Does nothing if checkForUpdate never ran.
     */
    public final void unregisterListener() {
        AppUpdateManager updateManager2 = this.updateManager;
        if (updateManager2 != null) {
            updateManager2.unregisterListener(this.listener);
        }
    }
}
