/*
 * Storage contract for a raw list of entries, with load, save and clear.
 */
package app.connectivity;

import java.util.List;

public interface SdkStateStore {
    List load();
    void save(List entries);
    void clear();
}
