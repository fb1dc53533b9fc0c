/*
 * An AdapterBase that by default reports empty network details and a verification status of
 * DO_NOT_WAIT.
 */
package p.haeg.ads;

import com.appharbr.sdk.adapter.VerificationStatus;

public abstract class PrebidAdapterBase extends AdapterBase {

    public PrebidAdapterBase(AdapterConfig config, AdapterSetup setup) {
        super(config, setup);
    }

    public NetworkDetails networkConfig() {
        return new NetworkDetails(null, null);
    }

    public VerificationStatus verificationStatus() {
        return VerificationStatus.DO_NOT_WAIT;
    }
}
