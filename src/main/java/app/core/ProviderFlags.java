/*
 * Immutable value recording whether the GPS, network and passive location providers are enabled,
 * with field-by-field equality.
 */
package app.core;

public final class ProviderFlags {
    public final boolean gpsEnabled;
    public final boolean networkEnabled;
    public final boolean passiveEnabled;

    public ProviderFlags(boolean gpsEnabled, boolean networkEnabled, boolean passiveEnabled) {
        this.gpsEnabled = gpsEnabled;
        this.networkEnabled = networkEnabled;
        this.passiveEnabled = passiveEnabled;
    }

    public final boolean getGpsEnabled() {
        return this.gpsEnabled;
    }

    public final boolean getNetworkEnabled() {
        return this.networkEnabled;
    }

    public final boolean getPassiveEnabled() {
        return this.passiveEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProviderFlags)) {
            return false;
        }
        ProviderFlags flags = (ProviderFlags) other;
        // The flags are compared one by one, and the first difference returns false.
        if (this.gpsEnabled != flags.gpsEnabled) {
            return false;
        }
        if (this.networkEnabled != flags.networkEnabled) {
            return false;
        }
        return this.passiveEnabled == flags.passiveEnabled;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination of the three flags. It matches equals, so equal
        // instances always produce the same hash.
        int hash = Boolean.hashCode(this.gpsEnabled) * 31;
        int hash2 = (Boolean.hashCode(this.networkEnabled) + hash) * 31;
        return Boolean.hashCode(this.passiveEnabled) + hash2;
    }

    @Override
    public String toString() {
        // toString is not field-based: it returns Object's class-name-and-hash form.
        return super.toString();
    }
}
