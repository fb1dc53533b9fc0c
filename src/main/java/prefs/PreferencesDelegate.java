/*
 * Passes the preference provider to the base delegate and also keeps it in its own field.
 */
package prefs;

import delegates.BaseDelegate;

import providers.PreferenceProvider;

public final class PreferencesDelegate extends BaseDelegate {
    public final PreferenceProvider delegate;

    public PreferencesDelegate(PreferenceProvider provider) {
        super(provider);
        this.delegate = provider;
    }
}
