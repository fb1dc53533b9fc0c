package providers;

/** A provider of preferences. */
public interface PreferenceProvider {
}
