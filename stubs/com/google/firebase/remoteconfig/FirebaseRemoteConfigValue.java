// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (firebase-config is not served): a value and its source.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
  String asString();

  int getSource();
}
