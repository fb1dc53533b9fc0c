package app.core;

public abstract class GeoDataJsonKt {
    /**
     * Returns null for non-object text, or when country, region, city, postal code and vpn status
     * are all absent. A missing timestamp defaults to now, and the timestamp alone never makes the
     * result non-empty.
     */
    public static final ConnectionInfo parseConnectionInfo(String json) {
        com.google.gson.i_2 jsonObjectOrNull = GsonHelpersKt.parseJsonObjectOrNull(json);
        ConnectionInfo connectionInfo = null;
        if (jsonObjectOrNull == null) {
            return null;
        }
        com.google.gson.g_2 country = GsonHelpersKt.getElementOrNull(jsonObjectOrNull, "country");
        com.google.gson.g_2 region = GsonHelpersKt.getElementOrNull(jsonObjectOrNull, "region");
        com.google.gson.g_2 city = GsonHelpersKt.getElementOrNull(jsonObjectOrNull, "city");
        com.google.gson.g_2 postalCode = GsonHelpersKt.getElementOrNull(jsonObjectOrNull, "postal_code");
        com.google.gson.g_2 vpnStatus = GsonHelpersKt.getElementOrNull(jsonObjectOrNull, "vpn_status");
        com.google.gson.g_2 timestamp = GsonHelpersKt.getElementOrNull(jsonObjectOrNull, "timestamp");
        // Argument order is country, region, city, postal code, vpn status, timestamp. toJson
        // writes getSsid as country, getBssid as region, getIpAddress as city, getGateway as
        // postal_code and getSignalLevel as vpn_status.
        ConnectionInfo connectionInfo2 = new ConnectionInfo(
                country != null ? country.p() : null,
                region != null ? region.p() : null,
                city != null ? city.p() : null,
                postalCode != null ? postalCode.p() : null,
                vpnStatus != null ? Integer.valueOf(vpnStatus.i()) : null,
                timestamp != null ? timestamp.n() : System.currentTimeMillis());
        if (isNotEmpty(connectionInfo2)) {
            connectionInfo = connectionInfo2;
        }
        return connectionInfo;
    }

    public static final com.google.gson.i_2 toJson(ConnectionInfo connectionInfo) {
        com.google.gson.i_2 jsonObject = new com.google.gson.i_2();
        if (connectionInfo.getSsid() != null) {
            jsonObject.x("country", connectionInfo.getSsid());
        }
        if (connectionInfo.getBssid() != null) {
            jsonObject.x("region", connectionInfo.getBssid());
        }
        if (connectionInfo.getIpAddress() != null) {
            jsonObject.x("city", connectionInfo.getIpAddress());
        }
        if (connectionInfo.getSignalLevel() != null) {
            jsonObject.w("vpn_status", connectionInfo.getSignalLevel());
        }
        if (connectionInfo.getGateway() != null) {
            jsonObject.x("postal_code", connectionInfo.getGateway());
        }
        // Always written, so a round trip keeps the original timestamp instead of taking the
        // current time.
        jsonObject.w("timestamp", Long.valueOf(connectionInfo.getTimestamp()));
        return jsonObject;
    }

    /**
     * The timestamp is deliberately not checked here.
     */
    public static final boolean isEmpty(ConnectionInfo connectionInfo) {
        return connectionInfo.getSsid() == null && connectionInfo.getBssid() == null && connectionInfo.getIpAddress() == null && connectionInfo.getGateway() == null && connectionInfo.getSignalLevel() == null;
    }

    public static final boolean isNotEmpty(ConnectionInfo connectionInfo) {
        return !isEmpty(connectionInfo);
    }
}
