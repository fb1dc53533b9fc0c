/*
 * Static checks of Build.VERSION.SDK_INT; each returns true on the named level and on every later
 * one.
 */
package app.core;

import android.os.Build;

/**
 * Checks of the running API level.
 */
public final class BuildVersion {
    /**
     * Private, so the class is never instantiated.
     */
    private BuildVersion() {
    }

    /** Lollipop (API 21) and up. */
    public static boolean isSupportedSdk() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastApi18() {
        // JELLY_BEAN_MR2 is API 18.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isAtLeastR() {
        // R is API 30.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAtLeastApi31() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * Same test as isAtLeastApi31, since S is API 31.
     */
    public static boolean isAtLeastS() {
        return isAtLeastApi31();
    }

    public static boolean isAtLeastApi33() {
        // TIRAMISU is API 33.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
