/*
 * Persistence contract for timestamped string entries, with lookup, counting and filtering by
 * lists of source IDs; all lists are raw types.
 */
package app.connectivity;

import java.util.List;

public interface ConnectivityRepository {
    boolean saveEntry(long timestamp, String data);
    List getEntries();
    List findEntries(String query);
    int countItems(List sourceIds);
    int getLastUpdateCount(long periodStart);
    long getTimestamp(DataRecord timeRange);
    List filterEntries(List sourceIds);
}
