/*
 * Static catalog of five EndpointTarget constants, each built from a URL and a text label. Two
 * point at site home pages over https and three at large file downloads on storage and CDN hosts.
 * The singleton instance carries no state.
 */
package app.connectivity;

public final class SpeedTestServers {
    public static final SpeedTestServers instance = new SpeedTestServers();

    public static final EndpointTarget googleTarget = new EndpointTarget("https://google.com", "google.com https");

    public static final EndpointTarget facebookTarget = new EndpointTarget("https://www.facebook.com", "facebook.com https");

    public static final EndpointTarget googleStorageTarget = new EndpointTarget("https://storage.example/data600mb.zip", "google storage https");

    public static final EndpointTarget cloudfrontTarget = new EndpointTarget("https://cdn-one.example/data600mb.zip", "cloudfront https");

    public static final EndpointTarget akamaiTarget = new EndpointTarget("https://cdn-two.example/data600mb.zip", "akamai https");
}
