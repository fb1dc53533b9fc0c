// Stand-in for the ad-quality SDK's Unity mediation bridge (not served): the Unity version, unknown outside Unity.
package com.appharbr.unity.mediation;

public class AHUnityMediators {
  public static String getUnityVersion() {
    return null;
  }
}
