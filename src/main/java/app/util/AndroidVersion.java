package app.util;

import android.os.Build;

/**
 * Runtime check of the device API level.
 */
public final class AndroidVersion {

    public static final AndroidVersion INSTANCE = new AndroidVersion();

    private AndroidVersion() {
    }

    /**
     * True on API level 29 (Android 10, VERSION_CODES.Q) and later.
     */
    public final boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
