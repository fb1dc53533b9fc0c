/*
 * Converts ConnectionInfo records to and from JSON objects keyed country, region, city,
 * postal_code, vpn_status and timestamp. Parsing treats every key as optional, fills a missing
 * timestamp with the current time, and discards a record whose five location and VPN fields are
 * all null, so a timestamp alone never yields a result. toJson writes only the non-null fields
 * plus the timestamp, which parseConnectionInfo can read back.
 */
package app.core;

public abstract class GeoDataJsonKt {
    public static final ConnectionInfo parseConnectionInfo(String json) {
        com.google.gson.JsonObject jsonObjectOrNull = GsonHelpersKt.parseJsonObjectOrNull(json);
        ConnectionInfo connectionInfo = null;
        // When the helper gives no JSON object, no record is built.
        if (jsonObjectOrNull == null) {
            return null;
        }
        com.google.gson.JsonElement country = GsonHelpersKt.getElementOrNull(jsonObjectOrNull, "country");
        com.google.gson.JsonElement region = GsonHelpersKt.getElementOrNull(jsonObjectOrNull, "region");
        com.google.gson.JsonElement city = GsonHelpersKt.getElementOrNull(jsonObjectOrNull, "city");
        com.google.gson.JsonElement postalCode = GsonHelpersKt.getElementOrNull(jsonObjectOrNull, "postal_code");
        com.google.gson.JsonElement vpnStatus = GsonHelpersKt.getElementOrNull(jsonObjectOrNull, "vpn_status");
        // A missing timestamp defaults to System.currentTimeMillis at parse time, so parsing the
        // same JSON twice can give two different timestamps.
        com.google.gson.JsonElement timestamp = GsonHelpersKt.getElementOrNull(jsonObjectOrNull, "timestamp");
        // Argument order is country, region, city, postal code, vpn status, timestamp.
        ConnectionInfo connectionInfo2 = new ConnectionInfo(
                country != null ? country.getAsString() : null,
                region != null ? region.getAsString() : null,
                city != null ? city.getAsString() : null,
                postalCode != null ? postalCode.getAsString() : null,
                vpnStatus != null ? Integer.valueOf(vpnStatus.getAsInt()) : null,
                timestamp != null ? timestamp.getAsLong() : System.currentTimeMillis());
        // For example, {"timestamp": 5} builds a record whose five other fields are all null.
        // isNotEmpty rejects it, so null is returned.
        if (isNotEmpty(connectionInfo2)) {
            connectionInfo = connectionInfo2;
        }
        return connectionInfo;
    }

    public static final com.google.gson.JsonObject toJson(ConnectionInfo connectionInfo) {
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        if (connectionInfo.getCountry() != null) {
            jsonObject.addProperty("country", connectionInfo.getCountry());
        }
        if (connectionInfo.getRegion() != null) {
            jsonObject.addProperty("region", connectionInfo.getRegion());
        }
        if (connectionInfo.getCity() != null) {
            jsonObject.addProperty("city", connectionInfo.getCity());
        }
        if (connectionInfo.getVpnStatus() != null) {
            jsonObject.addProperty("vpn_status", connectionInfo.getVpnStatus());
        }
        if (connectionInfo.getPostalCode() != null) {
            jsonObject.addProperty("postal_code", connectionInfo.getPostalCode());
        }
        // The timestamp is written unconditionally because it is a primitive long and always has a
        // value.
        jsonObject.addProperty("timestamp", Long.valueOf(connectionInfo.getTimestamp()));
        return jsonObject;
    }

    public static final boolean isEmpty(ConnectionInfo connectionInfo) {
        // timestamp is not checked: a record counts as empty whenever all five other fields are
        // null.
        return connectionInfo.getCountry() == null && connectionInfo.getRegion() == null && connectionInfo.getCity() == null && connectionInfo.getPostalCode() == null && connectionInfo.getVpnStatus() == null;
    }

    public static final boolean isNotEmpty(ConnectionInfo connectionInfo) {
        return !isEmpty(connectionInfo);
    }
}
