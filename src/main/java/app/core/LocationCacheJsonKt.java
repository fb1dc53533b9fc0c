/*
 * Converts a MetadataMap, a two-level map from string keys to string keys to string lists, to and
 * from a JSON object of objects of arrays. fromJson keeps insertion order through LinkedHashMaps
 * and silently drops values of the wrong shape, so a round trip can lose entries. toJson writes
 * every entry it is given, including empty inner maps.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class LocationCacheJsonKt {
    public static final MetadataMap fromJson(String json) {
        Collection collection;
        com.google.gson.JsonObject jsonObjectOrNull = GsonHelpersKt.parseJsonObjectOrNull(json);
        if (jsonObjectOrNull == null) {
            return null;
        }
        LinkedHashMap outerMap = new LinkedHashMap();
        Iterator<Map.Entry<String, com.google.gson.JsonElement>> it = jsonObjectOrNull.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, com.google.gson.JsonElement> next = it.next();
            LinkedHashMap innerMap = new LinkedHashMap();
            com.google.gson.JsonObject innerObjectOrNull = GsonHelpersKt.asJsonObjectOrNull(next.getValue());
            // A value that is not an object contributes nothing, so the emptiness check below
            // drops its outer key.
            if (innerObjectOrNull != null) {
                for (Map.Entry<String, com.google.gson.JsonElement> entry : innerObjectOrNull.entrySet()) {
                    Iterable jsonArrayOrNull = GsonHelpersKt.asJsonArrayOrNull(entry.getValue());
                    if (jsonArrayOrNull != null) {
                        // The list is presized to the array's size when that is known; otherwise
                        // the size is 10.
                        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(jsonArrayOrNull, 10));
                        Iterator it2 = jsonArrayOrNull.iterator();
                        while (it2.hasNext()) {
                            // Each element is read with getAsString, so for example [1, true]
                            // becomes ["1", "true"].
                            arrayList.add(((com.google.gson.JsonElement) it2.next()).getAsString());
                        }
                        collection = arrayList;
                    } else {
                        collection = null;
                    }
                    if (collection != null) {
                        innerMap.put(entry.getKey(), collection);
                    }
                }
            }
            // For example, {"a":{"x":"s"},"b":{"y":["t"]}} yields only b -> {y -> [t]}. The only
            // value under a is not an array, so a is left out.
            if (!innerMap.isEmpty()) {
                outerMap.put(next.getKey(), innerMap);
            }
        }
        return new MetadataMap(outerMap);
    }

    public static final com.google.gson.JsonObject toJson(MetadataMap metadataMap) {
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        for (Map.Entry<String, Map<String, List<String>>> entry : metadataMap.getValues().entrySet()) {
            String key = entry.getKey();
            Map<String, List<String>> value = entry.getValue();
            com.google.gson.JsonObject innerObject = new com.google.gson.JsonObject();
            for (Map.Entry<String, List<String>> innerEntry : value.entrySet()) {
                innerObject.add(innerEntry.getKey(), GsonHelpersKt.toJsonArray(innerEntry.getValue()));
            }
            // An empty inner map is still written as {}, which fromJson would drop when reading it
            // back.
            jsonObject.add(key, innerObject);
        }
        return jsonObject;
    }
}
