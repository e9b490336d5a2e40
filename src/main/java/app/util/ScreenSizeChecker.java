package app.util;

import android.content.Context;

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
        // 15 is Configuration.SCREENLAYOUT_SIZE_MASK, which keeps only the size bits.
        int screenSize = context.getResources().getConfiguration().screenLayout & 15;
        // 3 is SCREENLAYOUT_SIZE_LARGE, so large and xlarge screens count.
        return screenSize >= 3;
    }
}
