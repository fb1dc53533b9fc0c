/*
 * Contract for a key-value store in which every method takes a long as its key; it holds strings,
 * DataRecord timestamps and raw lists, and delete removes by key.
 */
package app.connectivity;

import java.util.List;

public interface LocalStorage {
    String getName(long length);
    void setValue(long length, String hash);
    String getValue(long length);
    void putValue(long hash, String feature);
    void putTimestamp(long length, DataRecord interval);
    void putString(long length, String name);
    String getString(long length);
    void putList(long length, List name);
    void delete(long length);
    List getList(long length);
    List getItems(long length);
}
