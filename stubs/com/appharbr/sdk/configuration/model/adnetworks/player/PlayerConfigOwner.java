// Stand-in for the ad-quality SDK's PlayerConfigOwner (not served).
package com.appharbr.sdk.configuration.model.adnetworks.player;

public enum PlayerConfigOwner { PREBID }
