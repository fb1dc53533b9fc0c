/*
 * Singleton locator whose getManager lazily creates one DefaultServiceManager and keeps it in a
 * static field, so every later call returns that same object; stateManager is a separate static
 * slot.
 */
package app.connectivity;

public final class ServiceLocator extends BaseServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();
    
    public static StateManager stateManager;
    public static DefaultServiceManager cachedManager;

    @Override
    public final ServiceManager getManager() {
        if (ServiceLocator.cachedManager == null) {
            ServiceLocator.cachedManager = new DefaultServiceManager();
        }
        return ServiceLocator.cachedManager;
    }
}
