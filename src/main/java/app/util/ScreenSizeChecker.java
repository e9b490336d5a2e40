/*
 * Tells whether the device's screen size class is large or extra large.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks whether the screen size class is large or bigger.
 */
public final class ScreenSizeChecker {

    public static final ScreenSizeChecker INSTANCE = new ScreenSizeChecker();

    private ScreenSizeChecker() {
    }

    public static boolean isTabletScreen(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The mask keeps only the size bits of screenLayout. LARGE and XLARGE pass the comparison;
        // SMALL, NORMAL and UNDEFINED do not.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
