// Stand-in for the ad-quality SDK's VerificationStatus (not served).
package com.appharbr.sdk.adapter;

public enum VerificationStatus { DO_NOT_WAIT }
