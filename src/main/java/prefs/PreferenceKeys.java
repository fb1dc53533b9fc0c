/*
 * Appends the index to the shared lazy prefix: index 3 gives the prefix followed by "3".
 */
package prefs;

public abstract class PreferenceKeys {
    public static String getIndexedKey(int index) {
        return (String) PreferenceKeyStore.indexedKeyPrefixLazy.getValue() + index;
    }
}
