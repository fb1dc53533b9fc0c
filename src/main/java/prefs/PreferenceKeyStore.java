/*
 * Provides preference key strings, each held in its own lazy value created from a factory. Most
 * factories are shared singletons. Two factories receive this store, so their keys can depend on
 * its SharedPreferences. One static prefix is shared by every instance and is read by
 * PreferenceKeys. getKeyFor joins a second prefix with a scope id.
 */
package prefs;

import android.content.SharedPreferences;

import keys.KeyScope;

import lazy.LazyValue;
import lazy.LazyValues;

import prefsapi.PreferenceKeySource;

public final class PreferenceKeyStore implements PreferenceKeySource {
    /**
     * This field is static, so all stores and PreferenceKeys.getIndexedKey read the same prefix
     * instance, even when no store has been constructed.
     */
    public static final LazyValue indexedKeyPrefixLazy = LazyValues.of(IndexedKeyPrefixFactory.INSTANCE);
    public final SharedPreferences preferences;
    public final LazyValue firstKeyLazy;
    public final LazyValue storeBoundKeyLazy;
    public final LazyValue secondKeyLazy;
    public final LazyValue storeBoundExtraKeyLazy;
    public final LazyValue thirdKeyLazy;
    public final LazyValue fourthKeyLazy;
    public final LazyValue fifthKeyLazy;
    public final LazyValue sixthKeyLazy;
    public final LazyValue seventhKeyLazy;
    public final LazyValue eighthKeyLazy;
    public final LazyValue keyPrefixLazy;
    public final LazyValue ninthKeyLazy;

    public PreferenceKeyStore(SharedPreferences sharedPreferences) {
        // The preferences field is assigned before any factory receives this, so it is already set
        // when those factories hold the reference.
        this.preferences = sharedPreferences;
        this.firstKeyLazy = LazyValues.of(FirstKeyFactory.INSTANCE);
        // This factory gets the store itself, unlike the singleton factories.
        this.storeBoundKeyLazy = LazyValues.of(new StoreBoundKeyFactory(this));
        this.secondKeyLazy = LazyValues.of(SecondKeyFactory.INSTANCE);
        this.storeBoundExtraKeyLazy = LazyValues.of(new StoreBoundExtraKeyFactory(this));
        this.thirdKeyLazy = LazyValues.of(ThirdKeyFactory.INSTANCE);
        this.fourthKeyLazy = LazyValues.of(FourthKeyFactory.INSTANCE);
        this.fifthKeyLazy = LazyValues.of(FifthKeyFactory.INSTANCE);
        this.sixthKeyLazy = LazyValues.of(SixthKeyFactory.INSTANCE);
        this.seventhKeyLazy = LazyValues.of(SeventhKeyFactory.INSTANCE);
        this.eighthKeyLazy = LazyValues.of(EighthKeyFactory.INSTANCE);
        this.keyPrefixLazy = LazyValues.of(KeyPrefixFactory.INSTANCE);
        this.ninthKeyLazy = LazyValues.of(NinthKeyFactory.INSTANCE);
    }

    public final String getFirstKey() {
        // The cast throws ClassCastException if the factory produces something other than a
        // String.
        return (String) this.firstKeyLazy.getValue();
    }

    public final String getSecondKey() {
        return (String) this.secondKeyLazy.getValue();
    }

    public final String getKeyFor(KeyScope scope) {
        // For a prefix "k" and a scope id of 7, this gives "k_7".
        return this.keyPrefixLazy.getValue() + "_" + scope.id();
    }
}
