package app.connectivity;

import android.content.IntentFilter;

/**
 * For broadcast receivers: declares which Intent Actions to subscribe to.
 */
public interface IntentFilterProvider {
    IntentFilter getIntentFilter();
}
