/*
 * Immutable holder pairing a ServiceRegistry with a ServiceManager, both set once in the
 * constructor.
 */
package app.connectivity;

public final class ServicePair {
    public final ServiceRegistry first;
    public final ServiceManager second;
    
    public ServicePair(final ServiceRegistry first, final ServiceManager second) {
        this.first = first;
        this.second = second;
    }
}
