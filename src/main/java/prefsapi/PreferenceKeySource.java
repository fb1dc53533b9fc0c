package prefsapi;

/** A source of preference key names. */
public interface PreferenceKeySource {
}
