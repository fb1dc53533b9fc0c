/*
 * Maps the two cellular connection states to their TriggerType, which is fixed per constant at
 * enum construction and read through getTriggerType.
 */
package app.connectivity;

public enum ConnectionState {
    CONNECTED(TriggerType.CELLULAR_CONNECTED),
    DISCONNECTED(TriggerType.CELLULAR_DISCONNECTED);
    
    private final TriggerType triggerType;
    
    ConnectionState(final TriggerType triggerType) {
        this.triggerType = triggerType;
    }
    
    public final TriggerType getTriggerType() {
        return this.triggerType;
    }
}
