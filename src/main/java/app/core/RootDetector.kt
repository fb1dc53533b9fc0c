/*
 * Decides whether an error should be retried. It answers yes when the device looks rooted, when
 * the error is an IntegrityException, or when RetryableErrorChecker accepts it. Root signs come
 * from build tags and fixed system paths, and fewer of them count on an emulator.
 */
package app.core

import android.os.Build
import de.geo.truth.IntegrityException
import java.io.File

class RootDetector : ErrorFilter {
    private val matcher = RetryableErrorChecker()

    /**
     * An emulator is reported when PRODUCT contains "sdk" or HARDWARE contains "goldfish" or
     * "ranchu". If either field is null, the result is false.
     */
    fun isEmulator(): Boolean {
        val product = Build.PRODUCT ?: return false
        val hardware = Build.HARDWARE ?: return false
        return product.contains("sdk") ||
            hardware.contains("goldfish") ||
            hardware.contains("ranchu")
    }


    @Suppress("NestedBlockDepth")
    fun isRooted(): Boolean {
        // Any exception during probing is swallowed, so a failed check reads as not rooted.
        return runCatching {
            val skipEmulator = isEmulator()

            val rootSignBuild = Build.TAGS?.contains("test-keys") == true

            val rootSignApps = File("/system/app/Superuser.apk").exists()

            val rootSignBin = File("/system/xbin/su")

            // On emulators only the Superuser app counts as a root sign
            if (skipEmulator) {
                rootSignApps
            } else {
                rootSignBuild || rootSignApps || rootSignBin.exists()
            }
        }.getOrNull() == true
    }

    /**
     * The checks run in order and the first match returns true. The root probe touches the file
     * system on every call.
     */
    override fun shouldRetry(e: Throwable): Boolean {
        // Check device integrity
        if (isRooted()) return true
        if (e.isTampered()) return true
        // Specific library exceptions
        if (e is IntegrityException) return true
        if (matcher.isRetryable(e)) return true
        return false
    }

    @Suppress(
        "UnusedReceiverParameter",
        "detekt.UnusedPrivateFunction"
    )
    private fun Throwable.isTampered(): Boolean {
        return runCatching { false }.getOrElse { true }
    }
}
