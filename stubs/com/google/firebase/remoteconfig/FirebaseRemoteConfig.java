// Stand-in for Firebase Remote Config (firebase-config is not served): values kept in memory. setRemoteValue stands
// in for what a fetch from the server would activate. getValue reports the source as the real one does: remote, else
// static (no defaults are set).
package com.google.firebase.remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
  public static final int VALUE_SOURCE_STATIC = 0;
  public static final int VALUE_SOURCE_DEFAULT = 1;
  public static final int VALUE_SOURCE_REMOTE = 2;

  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

  private final Map<String, String> remote = new ConcurrentHashMap<>();

  public static FirebaseRemoteConfig getInstance() {
    return INSTANCE;
  }

  /** Sets (or, with null, removes) a value as if fetched from the server and activated. */
  public void setRemoteValue(String key, String value) {
    if (value == null) remote.remove(key); else remote.put(key, value);
  }

  public FirebaseRemoteConfigValue getValue(String key) {
    String value = remote.get(key);
    if (value != null) return new Value(value, VALUE_SOURCE_REMOTE);
    return new Value("", VALUE_SOURCE_STATIC);
  }

  public String getString(String key) {
    return getValue(key).asString();
  }

  private static final class Value implements FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    Value(String value, int source) {
      this.value = value;
      this.source = source;
    }

    @Override public String asString() { return value; }

    @Override public int getSource() { return source; }

    @Override public String toString() { return value; }
  }
}
