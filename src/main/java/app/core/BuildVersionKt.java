/*
 * Static entry point that forwards the supported-SDK check to BuildVersion.isSupportedSdk
 * unchanged.
 */
package app.core;

public abstract class BuildVersionKt {
    public static final boolean isSupportedSdk() {
        return BuildVersion.isSupportedSdk();
    }
}
