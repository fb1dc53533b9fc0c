package p.haeg.ads;

import org.json.JSONObject;

/**
 * An ad network adapter: binds the ad, builds its session and publishes the ad's lifecycle
 * events. adSession is a Java field, so a subclass may store null in it.
 */
public abstract class AdapterBase {

    public AdSession adSession;

    public final AdHolder adHolder = new AdHolder();

    private final AdapterConfig config;

    private final AdapterSetup setup;

    private final AdEventBus eventBus = new AdEventBus();

    private Object extras;

    private Object displayConfig;

    public AdapterBase(AdapterConfig config, AdapterSetup setup) {
        this.config = config;
        this.setup = setup;
    }

    /** Builds the session, keeps the resolved ad and its extras, then hands the ad to onAdLoaded. */
    protected void bindAd(Object ad, AdInfo adInfo, Object extras) {
        createAdSession(ad, adInfo);
        adHolder.setAd(resolveAd(ad, adInfo == null ? null : adInfo.getAdUnitId()));
        this.extras = extras;
        onAdLoaded(ad);
    }

    public void createAdSession(Object ad, AdInfo adInfo) {
    }

    public Object resolveAd(Object ad, String key) {
        return ad;
    }

    public void onAdLoaded(Object ad) {
    }

    public void onAdDisplayed(Object ad) {
        applyDisplayConfig(config.adInfo().displayConfig());
        eventBus.publish(AdLifecycleEvent.ON_AD_DISPLAYED, ad);
    }

    public void reloadConfig() {
    }

    public JSONObject getAdJson(Object ad) {
        return null;
    }

    public Object getAdExtras(Object ad) {
        return extras;
    }

    protected void applyDisplayConfig(Object displayConfig) {
        this.displayConfig = displayConfig;
    }

    public AdapterConfig adapterConfig() {
        return config;
    }

    public AdapterConfig currentConfig() {
        return config;
    }

    public AdEventBus eventPublisher() {
        return eventBus;
    }
}
