/*
 * Runs an immediate in-app update through the Play Core AppUpdateManager. checkForUpdate must be
 * called first: it creates the manager, registers this object for install state changes and asks
 * for update info, whose successful result goes to handleUpdateInfo. An available update that
 * allows the immediate type opens the update flow, limited to once per 24 hours by a timestamp in
 * SecurePreferences; an update that is already downloaded is completed instead. onStateUpdate
 * completes downloads reported later and stops listening once the update is installed, and
 * unregisterListener lets the caller stop listening earlier.
 */
package app.util;

import android.app.Activity;
import android.content.IntentSender;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Checks Play for an available update, shows the update flow at most once a day and completes
 * downloaded updates.
 */
public final class AppUpdateHelper implements InstallStateUpdatedListener {
    /**
     * Always this object; kept as a field so that register and unregister pass the same reference.
     */
    private InstallStateUpdatedListener listener = this;
    /**
     * Null until checkForUpdate runs; while it is null, the completion and unregister calls are
     * skipped.
     */
    private AppUpdateManager updateManager;

    /**
     * Chooses the action for one update info result. If an update is available and the immediate
     * type is allowed, it opens the update flow; otherwise, if the status is DOWNLOADED, it
     * completes the update. Returns Unit so it can serve as the body of a Kotlin Function1.
     */
    private static final Unit handleUpdateInfo(AppUpdateHelper helper, Activity activity,
                                               ActivityResultLauncher activityResultLauncher,
                                               String keyAlias, AppUpdateInfo appUpdateInfo) {
        Intrinsics.checkNotNullParameter(appUpdateInfo, "appUpdateInfo");
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            helper.startUpdateFlow(activity, appUpdateInfo, activityResultLauncher, keyAlias);
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            AppUpdateManager manager = helper.updateManager;
            if (manager != null) {
                manager.completeUpdate();
            }
        }
        return Unit.INSTANCE;
    }

    private static final void invokeCallback(Function1 callback, Object value) {
        callback.invoke(value);
    }

    /**
     * displayedTime_ defaults to 0, so the first check always passes.
     */
    private final void startUpdateFlow(Activity activity, AppUpdateInfo appUpdateInfo,
                                       ActivityResultLauncher activityResultLauncher, String keyAlias) {
        // Show the update prompt at most once every 24 hours.
        if (new SecurePreferences(activity, "CommonCode", keyAlias).getLong("displayedTime_", 0) < System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS) {
            // A saved time 90,000,000 ms ago passes the 86,400,000 ms day, while one 3,600,000 ms
            // ago falls to the DOWNLOADED branch. The time is written before the flow starts, so a
            // launch that throws still counts as shown and is not retried for a day.
            new SecurePreferences(activity, "CommonCode", keyAlias).putLong("displayedTime_", System.currentTimeMillis());
            try {
                if (false) {
                    throw (IntentSender.SendIntentException) null;
                }
                AppUpdateManager manager = this.updateManager;
                // Throws NullPointerException if the manager is null. This method is reached only
                // from the success listener that checkForUpdate adds after creating the manager.
                Intrinsics.checkNotNull(manager);
                manager.startUpdateFlowForResult(appUpdateInfo, activityResultLauncher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
            } catch (IntentSender.SendIntentException e) {
                Log.d("TAG", "checkForUpdate: " + e.getLocalizedMessage());
            } catch (IllegalStateException e) {
                Log.d("TAG", "checkForUpdate: " + e.getLocalizedMessage());
            }
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            AppUpdateManager manager = this.updateManager;
            if (manager != null) {
                manager.completeUpdate();
            }
        }
    }

    public final void checkForUpdate(Activity activity, ActivityResultLauncher activityResultLauncher, String keyAlias) {
        Intrinsics.checkNotNullParameter(activityResultLauncher, "activityResultLauncher");
        Intrinsics.checkNotNullParameter(keyAlias, "keyAlias");
        Intrinsics.checkNotNull(activity);
        // Each call makes a new manager and replaces the field, so later completion and unregister
        // calls act on the latest one.
        this.updateManager = AppUpdateManagerFactory.create(activity);
        AppUpdateManager manager = this.updateManager;
        if (manager != null) {
            manager.registerListener(this.listener);
        }
        manager = this.updateManager;
        if (manager != null) {
            Task task = manager.getAppUpdateInfo();
            if (task != null) {
                Function1 onUpdateInfo = info -> handleUpdateInfo(this, activity, activityResultLauncher, keyAlias, (AppUpdateInfo) info);
                // Only a successful lookup is acted on; a failed task triggers nothing here.
                task.addOnSuccessListener(result -> invokeCallback(onUpdateInfo, result));
            }
        }
    }

    /**
     * DOWNLOADED triggers the install; after INSTALLED, listening stops.
     */
    @Override
    public void onStateUpdate(InstallState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            AppUpdateManager manager = this.updateManager;
            if (manager != null) {
                manager.completeUpdate();
            }
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            AppUpdateManager manager = this.updateManager;
            if (manager != null) {
                manager.unregisterListener(this);
            }
        }
    }

    /**
     * Does nothing if checkForUpdate never ran.
     */
    public final void unregisterListener() {
        AppUpdateManager manager = this.updateManager;
        if (manager != null) {
            manager.unregisterListener(this.listener);
        }
    }
}
