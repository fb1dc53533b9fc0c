// Stand-in for Prebid's BaseNetworkTask (prebid-mobile-sdk is not served): present so that checks for Prebid's
// rendering classes find them.
package org.prebid.mobile.rendering.networking;

public class BaseNetworkTask {
}
