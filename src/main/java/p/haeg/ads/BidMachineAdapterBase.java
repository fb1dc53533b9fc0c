/*
 * Adds to AdapterBase a stored flag and a bind that passes on the first extras, or the second only
 * when the first is null.
 */
package p.haeg.ads;

public abstract class BidMachineAdapterBase extends AdapterBase {

    private final boolean flag;

    public BidMachineAdapterBase(AdapterConfig config, AdapterSetup setup, boolean flag) {
        super(config, setup);
        this.flag = flag;
    }

    protected void bindAdWithExtras(Object ad, AdInfo adInfo, Object extras, Object moreExtras) {
        bindAd(ad, adInfo, extras != null ? extras : moreExtras);
    }
}
