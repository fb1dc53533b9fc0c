/*
 * Converts a CoreResult snapshot of device and connectivity state to a flat org.json JSONObject
 * and back, as the CoreResult form of BaseResultConverter. serialize and deserialize only forward
 * to toJson and fromJson. toJson starts from createBaseJson, puts scalar version and config values
 * directly, and stores each nested result as JSON text under an upper-case key. fromJson reads the
 * same keys, re-parses each text section with JSONObject and rebuilds the typed results. A missing
 * required top-level key throws JSONException out of fromJson, while a malformed nested section
 * only becomes null after a logged error.
 */
package app.connectivity

import org.json.JSONException
import org.json.JSONObject

/**
 * Declares no fields of its own; all the work happens inside toJson and fromJson, which read and
 * write only their arguments and the objects they build.
 */
class CoreResultJsonConverter : BaseResultConverter<CoreResult>() {
    /**
     * Forwards to toJson, so the same precondition holds: a null record ends in
     * NullPointerException, at the latest at the device_sdk_int step, rather than producing an
     * empty object.
     */
    override fun serialize(coreResult: CoreResult?): JSONObject {
        return toJson(coreResult)
    }

    /**
     * Forwards to fromJson without a try, so JSONException from a missing required top-level key,
     * or NullPointerException from a null argument, reaches the caller unchanged.
     */
    override fun deserialize(jsonObject: JSONObject?): CoreResult {
        return fromJson(jsonObject)
    }

    /**
     * Produces one flat object. Scalars go in as plain values. Each nested result is first turned
     * into text by its own toJsonString and stored as a string value, so the output holds escaped
     * JSON strings rather than nested objects. A section whose field is null, or whose
     * toJsonString returns null, gets no key at all, and fromJson reads that as an absent section.
     */
    fun toJson(coreResult: CoreResult?): JSONObject {
        // The object from createBaseJson is extended in place and returned at the end, so whatever
        // it already holds sits next to the keys added below in the same flat object.
        val json = createBaseJson(coreResult)
        json.put("app_version", coreResult?.versionCode)
        // The !! makes a non-null record a precondition. With null, the put above only stores
        // nothing, because org.json's put drops a key whose value is null, and this line then
        // throws NullPointerException, so no partial object is returned.
        json.put("device_sdk_int", coreResult!!.deviceSdkInt)
        json.put("app_version", coreResult.versionCode)
        // These version and config values are put as they are. If any of them is null, put leaves
        // no key, and the getString, getInt or getLong that fromJson uses for that key then throws
        // JSONException for the whole record.
        json.put("CLIENT_VRS_CODE", coreResult.clientCode)
        json.put("DC_VRS_CODE", coreResult.dataCoreCode)
        json.put("ANDROID_VRS", coreResult.androidVrs)
        json.put("DB_VRS_CODE", coreResult.dbVrsCode)
        json.put("REPORT_CONFIG_REVISION", coreResult.reportConfigRevision)
        json.put("REPORT_CONFIG_ID", coreResult.reportConfigId)
        json.put("CONFIG_HASH", coreResult.configHash)
        json.put("COHORT_ID", coreResult.cohortId)
        // Every nested section follows one pattern. The ?. chain skips the key when the section or
        // its toJsonString result is null. Otherwise the text is stored as a string value, which
        // fromJson later parses again with JSONObject under the same key.
        coreResult.serviceState?.toJsonString()?.let { json.put("SERVICE_STATE", it) }
        coreResult.permission?.toJsonString()?.let { json.put("PERMISSION_STATE", it) }
        coreResult.location?.toJsonString()?.let { json.put("LOCATION_DATA", it) }
        coreResult.locationSettings?.toJsonString()?.let { json.put("LOCATION_SETTINGS", it) }
        coreResult.subscriptions?.toJsonString()?.let { json.put("SUBSCRIPTIONS", it) }
        coreResult.telephony?.toJsonString()?.let { json.put("TELEPHONY_DATA", it) }
        // CELLS_INFO is stored without toJsonString conversion. fromJson reads it back with
        // JsonFieldReader.readString and passes it on without parsing it.
        coreResult.cellsInfo?.let { json.put("CELLS_INFO", it) }
        // NETWORK_CONNECTION_TYPE is always put. fromJson reads it with optInt and a default of
        // -1, so an absent key or a non-numeric value comes back as -1 rather than throwing.
        json.put("NETWORK_CONNECTION_TYPE", coreResult.networkConnectionType)
        coreResult.systemStatus?.toJsonString()?.let { json.put("SYSTEM_STATUS", it) }
        // EXPERIMENTAL, like CELLS_INFO, is stored unconverted and handed back by fromJson as
        // read, with no parsing and no blank check.
        coreResult.experimental?.let { json.put("EXPERIMENTAL", it) }
        coreResult.wifiStatus?.toJsonString()?.let { json.put("WIFI_STATUS", it) }
        coreResult.dhcpStatus?.toJsonString()?.let { json.put("DHCP_STATUS", it) }
        coreResult.networkCapability?.toJsonString()?.let { json.put("NETWORK_CAPABILITY", it) }
        coreResult.batteryStatus?.toJsonString()?.let { json.put("BATTERY_STATUS", it) }
        coreResult.cellInfoGsm?.toJsonString()?.let { json.put("CELL_INFO_GSM", it) }
        coreResult.cellInfoLte?.toJsonString()?.let { json.put("CELL_INFO_LTE", it) }
        coreResult.cellInfoCdma?.toJsonString()?.let { json.put("CELL_INFO_CDMA", it) }
        coreResult.cellInfoWcdma?.toJsonString()?.let { json.put("CELL_INFO_WCDMA", it) }
        coreResult.simCarrier?.toJsonString()?.let { json.put("SIM_CARRIER", it) }
        coreResult.screenStatus?.toJsonString()?.let { json.put("SCREEN_STATUS", it) }
        coreResult.esimStatus?.toJsonString()?.let { json.put("ESIM_STATUS", it) }
        coreResult.deviceSetting?.toJsonString()?.let { json.put("DEVICE_SETTINGS", it) }
        coreResult.signalStrengthFields?.toJsonString()?.let { json.put("SIGNAL_STRENGTH_FIELDS", it) }
        coreResult.dataUsage?.toJsonString()?.let { json.put("DATA_USAGE", it) }
        coreResult.telephonyDisplayInfo?.toJsonString()?.let { json.put("TELEPHONY_DISPLAY_INFO", it) }
        coreResult.lastPublicIp?.toJsonString()?.let { json.put("LAST_PUBLIC_IP", it) }
        coreResult.physicalChannelConfig?.toJsonString()?.let { json.put("TELEPHONY_PHYSICAL_CHANNEL_CONFIG", it) }
        // ELAPSED_REAL_TIME and IS_CONNECTED are written only when non-null. fromJson reads both
        // through JsonFieldReader rather than the throwing getLong or getBoolean.
        coreResult.elapsedRealTime?.let { json.put("ELAPSED_REAL_TIME", it) }
        // AUDIO_MODE is put unconditionally but read back with getInt, which makes it a required
        // key. If the value is null, put leaves no key and fromJson throws JSONException for the
        // whole record.
        json.put("AUDIO_MODE", coreResult.audioMode)
        coreResult.deviceConnection?.toJsonString()?.let { json.put("DEVICE_CONNECTION", it) }
        coreResult.deviceInfo?.toJsonString()?.let { json.put("DEVICE_INFO", it) }
        coreResult.lightSensor?.toJsonString()?.let { json.put("LIGHT_SENSOR", it) }
        coreResult.isConnected?.let { json.put("IS_CONNECTED", it) }
        return json
    }

        /**
         * Works in phases: first the shared metadata from readBaseFields, then the top-level
         * scalars, then each nested section in turn, and finally a positional call to the
         * CoreResult constructor. Top-level getX calls sit outside any try, so a missing or
         * unconvertible required key aborts the whole call. Each nested section is isolated
         * instead. A null, empty or blank string yields null, a parse failure logs the raw text
         * and yields null, and the remaining sections are still read.
         */
        fun fromJson(jsonObject: JSONObject?): CoreResult {
            val baseMeta = readBaseFields(jsonObject)
            // The !! turns a null argument into NullPointerException here at the latest. After it,
            // the compiler treats jsonObject as non-null for the rest of the method, which is why
            // later calls use it without ?. or !!.
            val deviceSdkInt = jsonObject!!.getString("device_sdk_int")
            val androidVrs = jsonObject.getString("ANDROID_VRS")
            val versionCode = jsonObject.getString("app_version")
            // CLIENT_VRS_CODE is the only top-level value read with getLong. DB_VRS_CODE and the
            // two REPORT_CONFIG values are read with getInt. Each of these getX calls throws
            // JSONException when its key is absent, which ends fromJson before any section is
            // parsed.
            val clientCode = jsonObject.getLong("CLIENT_VRS_CODE")
            val dataCoreCode = jsonObject.getString("DC_VRS_CODE")
            val dbVrsCode = jsonObject.getInt("DB_VRS_CODE")
            val reportConfigRevision = jsonObject.getInt("REPORT_CONFIG_REVISION")
            val reportConfigId = jsonObject.getInt("REPORT_CONFIG_ID")
            val configHash = jsonObject.getString("CONFIG_HASH")
            val cohortId = jsonObject.getString("COHORT_ID")
            // CELLS_INFO is optional. It goes through JsonFieldReader and is kept exactly as
            // returned, never parsed here.
            val cellsInfo = JsonFieldReader.readString(jsonObject, "CELLS_INFO")

            // Example: with no NETWORK_CONNECTION_TYPE key, optInt returns its default, so
            // networkConnectionType becomes -1. A numeric value such as 1 is returned unchanged.
            val networkConnectionType = jsonObject.optInt("NETWORK_CONNECTION_TYPE", -1)
            val serviceStateJsonResult: ServiceStateResult?
            val serviceStateString = JsonFieldReader.readString(jsonObject, "SERVICE_STATE")

            // isBlank already covers the empty string, so this condition sends exactly three kinds
            // of input to a null section: no value, "" and whitespace such as "   ". Only those
            // inputs log the warning. Any other text goes on to parsing.
            if (serviceStateString == null || serviceStateString.isEmpty() || serviceStateString.isBlank()
            ) {
                serviceStateJsonResult = null
                ResultLogger.warn("ServiceStateCoreResult", "Null or blank JSON")
            } else {
                // The try is an expression. Its value is either the built ServiceStateResult or
                // the null returned from the catch, so serviceStateJsonResult, declared as a val
                // without an initializer, is assigned exactly once on every path.
                serviceStateJsonResult = try {
                    // JSONObject(text) throws JSONException both for malformed text and for valid
                    // JSON that is not an object, such as "[1]". Both cases land in the catch
                    // below.
                    val jsonObject2 = JSONObject(serviceStateString)
                    // is_manual and is_roaming are read with getBoolean and are therefore
                    // required. If either is missing, JSONException leaves the try and the whole
                    // service-state section becomes null, even when every other field is present.
                    // Example: {"is_manual":true,"state":0} fails at is_roaming.
                    val isManual = jsonObject2.getBoolean("is_manual")
                    val operatorNameLong = JsonFieldReader.readString(jsonObject2, "operator_alpha_long")
                    val operatorNumber = JsonFieldReader.readString(jsonObject2, "operator_numeric")
                    val roaming = jsonObject2.getBoolean("is_roaming")
                    val serviceState = JsonFieldReader.readInt(jsonObject2, "state")
                    val carrierAggregation =
                        JsonFieldReader.readBoolean(jsonObject2, "is_using_carrier_aggregation")
                    val serviceStateContent = JsonFieldReader.readString(jsonObject2, "service_state_content")
                    val bandwidth = JsonFieldReader.readString(jsonObject2, "cell_bandwidths")
                    val serviceStateUpdate = JsonFieldReader.readLong(jsonObject2, "service_state_update_time")
                    val networkregistrationInfo = JsonFieldReader.readString(jsonObject2, "network_registration_info")

                    // The arguments are positional, and neighbours share types, for example
                    // operatorNameLong and operatorNumber. Reordering them would still compile but
                    // mix up the fields.
                    ServiceStateResult(
                        isManual,
                        operatorNameLong,
                        operatorNumber,
                        roaming,
                        serviceState,
                        carrierAggregation,
                        serviceStateContent,
                        bandwidth,
                        serviceStateUpdate,
                        networkregistrationInfo
                    )
                } catch (e: JSONException) {
                    // Only JSONException is caught. The null returned here affects this section
                    // alone, and parsing carries on with PERMISSION_STATE.
                    ResultLogger.error("ServiceStateCoreResult","Trying to parse invalid JSON: $serviceStateString")
                    null
                }
            }
        val permissionJson: PermissionResult?
        val permissionString = JsonFieldReader.readString(jsonObject, "PERMISSION_STATE")
        // Same null or blank gate as for the service state. An absent PERMISSION_STATE key logs a
        // warning and leaves permissionJson null.
        if (permissionString == null || permissionString.isEmpty() || permissionString.isBlank()
        ) {
            permissionJson = null
            ResultLogger.warn("PermissionCoreResult", "Null or blank JSON")
        } else {
            permissionJson = try {
                val jsonObject2 = JSONObject(permissionString)
                // has_read_phone_state, has_fine_location and has_coarse_location use getInt and
                // are required. The basic-phone-state and background-location values go through
                // JsonFieldReader.readInt. Example:
                // {"has_fine_location":0,"has_coarse_location":0} lacks has_read_phone_state, so
                // the whole permission section becomes null.
                val readPhoneState = jsonObject2.getInt("has_read_phone_state")
                val readBasicPhoneState =
                    JsonFieldReader.readInt(jsonObject2, "has_read_basic_phone_state")
                val fineLocation = jsonObject2.getInt("has_fine_location")
                val coarseLocation = jsonObject2.getInt("has_coarse_location")
                val backgroundLocation =
                    JsonFieldReader.readInt(jsonObject2, "has_access_background_location")
                PermissionResult(
                    readPhoneState,
                    readBasicPhoneState,
                    fineLocation,
                    coarseLocation,
                    backgroundLocation
                )
            } catch (e: JSONException) {
                // Unlike the other sections' error logs, this one appends the exception text after
                // the raw JSON.
                ResultLogger.error("PermissionCoreResult", "Trying to parse invalid JSON: $permissionString, reason: $e")
                null
            }
        }
        val locationDataJson: LocationResult?
        val locationDataString = JsonFieldReader.readString(jsonObject, "LOCATION_DATA")
        // LOCATION_DATA has no warning branch. An absent or blank value yields null without being
        // logged, unlike most sections here.
        if (locationDataString == null || locationDataString.isEmpty() || locationDataString.isBlank()
        ) {
            locationDataJson = null
        } else {
            locationDataJson = try {
                val jsonObject2 = JSONObject(locationDataString)
                // All location values are read through JsonFieldReader and none uses a throwing
                // getX accessor. The types are mixed: altitude, coordinates, accuracy, speed and
                // MSL altitude are doubles, age and time are longs, and the two accuracy-in-meters
                // values are floats.
                val altitude = JsonFieldReader.readDouble(jsonObject2, "altitude")
                val latitude = JsonFieldReader.readDouble(jsonObject2, "latitude")
                val longitude = JsonFieldReader.readDouble(jsonObject2, "longitude")
                val accuracy = JsonFieldReader.readDouble(jsonObject2, "accuracy")
                val age = JsonFieldReader.readLong(jsonObject2, "age")
                val mockingEnable = JsonFieldReader.readBoolean(jsonObject2, "mocking_enabled")
                val speed = JsonFieldReader.readDouble(jsonObject2, "speed")
                val time = JsonFieldReader.readLong(jsonObject2, "time")
                val provider = JsonFieldReader.readString(jsonObject2, "provider")
                val mslAltitudeMeters = JsonFieldReader.readDouble(jsonObject2, "msl_altitude_meters")
                val mslAltitudeAccuracyMeters =
                    JsonFieldReader.readFloat(jsonObject2, "msl_altitude_accuracy_meters")
                val altitudeAccuracyMeters =
                    JsonFieldReader.readFloat(jsonObject2, "altitude_accuracy_meters")
                // The arguments are positional. mslAltitudeAccuracyMeters and
                // altitudeAccuracyMeters are both floats and sit side by side, so swapping them
                // would compile silently.
                LocationResult(
                    altitude,
                    latitude,
                    longitude,
                    accuracy,
                    age,
                    mockingEnable,
                    speed,
                    time,
                    provider,
                    mslAltitudeMeters,
                    mslAltitudeAccuracyMeters,
                    altitudeAccuracyMeters
                )
            } catch (e: JSONException) {
                ResultLogger.error("LocationCoreResult", "Trying to parse invalid JSON: $locationDataString")
                null
            }
        }
        val locationSettingsJson: LocationSettingsResult?
        val locationSettingsString = JsonFieldReader.readString(jsonObject, "LOCATION_SETTINGS")
        // LOCATION_SETTINGS, like LOCATION_DATA, becomes null without a warning when absent or
        // blank.
        if (locationSettingsString == null || locationSettingsString.isEmpty() || locationSettingsString.isBlank()
        ) {
            locationSettingsJson = null
        } else {
            locationSettingsJson = try {
                val jsonObject2 = JSONObject(locationSettingsString)
                // This section holds a single flag, location_enabled, which is passed straight
                // into the constructor.
                LocationSettingsResult(JsonFieldReader.readBoolean(jsonObject2, "location_enabled"))
            } catch (e: JSONException) {
                ResultLogger.error("LocationSettingsResult", "Trying to parse invalid JSON: $locationSettingsString")
                null
            }
        }
        val subscriptionsJson: SubscriptionResult?
        val subscriptionsString = JsonFieldReader.readString(jsonObject, "SUBSCRIPTIONS")
        if (subscriptionsString == null || subscriptionsString.isEmpty() || subscriptionsString.isBlank()
        ) {
            subscriptionsJson = null
            // Example: a record written while the subscriptions field was null has no
            // SUBSCRIPTIONS key, so readString yields no value, this warning is logged, and
            // subscriptionsJson stays null.
            ResultLogger.warn("SubscriptionCoreResult", "Null or blank JSON")
        } else {
            subscriptionsJson = try {
                val jsonObject2 = JSONObject(subscriptionsString)
                // The subscription values are read inline in constructor order. The adjacent
                // booleans from is_data_sim to is_voice_sim, and the several ints, must stay
                // aligned with the SubscriptionResult parameter order, because a wrong order still
                // compiles.
                SubscriptionResult(
                    JsonFieldReader.readInt(jsonObject2, "active_count"),
                    JsonFieldReader.readString(jsonObject2, "carrier_name"),
                    JsonFieldReader.readInt(jsonObject2, "data_roaming"),
                    JsonFieldReader.readString(jsonObject2, "display_name"),
                    JsonFieldReader.readInt(jsonObject2, "subscription_id"),
                    JsonFieldReader.readBoolean(jsonObject2, "is_data_sim"),
                    JsonFieldReader.readBoolean(jsonObject2, "is_default_sim"),
                    JsonFieldReader.readBoolean(jsonObject2, "is_sms_sim"),
                    JsonFieldReader.readBoolean(jsonObject2, "is_voice_sim"),
                    JsonFieldReader.readString(jsonObject2, "mccmnc_list"),
                    JsonFieldReader.readString(jsonObject2, "network_id"),
                    JsonFieldReader.readInt(jsonObject2, "slot_index"),
                    JsonFieldReader.readInt(jsonObject2, "card_id"),
                    JsonFieldReader.readBoolean(jsonObject2, "is_embedded"),
                    JsonFieldReader.readInt(jsonObject2, "active_data_id")
                )
            } catch (e: JSONException) {
                ResultLogger.error("SubscriptionCoreResult", "Trying to parse invalid JSON: $subscriptionsString")
                null
            }
        }
        val telephonyDataJson: TelephonyResult?
        val telephonyDataString = JsonFieldReader.readString(jsonObject, "TELEPHONY_DATA")
        if (telephonyDataString == null || telephonyDataString.isEmpty() || telephonyDataString.isBlank()
        ) {
            telephonyDataJson = null
            ResultLogger.warn("TelephonyCoreResult", "Null or blank JSON")
        } else {
            telephonyDataJson = try {
                val jsonObject2 = JSONObject(telephonyDataString)
                // The first four arguments use getInt and getBoolean, which makes call_state,
                // data_activity, data_state and is_network_roaming required. Arguments are
                // evaluated left to right, so a missing one throws before the later values are
                // read, and the catch below makes the whole telephony section null.
                TelephonyResult(
                    jsonObject2.getInt("call_state"),
                    jsonObject2.getInt("data_activity"),
                    jsonObject2.getInt("data_state"),
                    jsonObject2.getBoolean("is_network_roaming"),
                    JsonFieldReader.readString(jsonObject2, "network_operator"),
                    JsonFieldReader.readString(jsonObject2, "sim_operator"),
                    JsonFieldReader.readString(jsonObject2, "network_operator_name"),
                    JsonFieldReader.readString(jsonObject2, "sim_operator_name"),
                    JsonFieldReader.readInt(jsonObject2, "network_type"),
                    JsonFieldReader.readInt(jsonObject2, "voice_network_type"),
                    JsonFieldReader.readInt(jsonObject2, "active_modem_count"),
                    JsonFieldReader.readInt(jsonObject2, "supported_modem_count"),
                    JsonFieldReader.readBoolean(jsonObject2, "is_data_capable"),
                    JsonFieldReader.readBoolean(jsonObject2, "is_data_connection_allowed"),
                    JsonFieldReader.readString(jsonObject2, "data_disabled_reasons"),
                    JsonFieldReader.readBoolean(jsonObject2, "capability_slicing_supported"),
                    JsonFieldReader.readString(jsonObject2, "equivalent_home_plmns"),
                    JsonFieldReader.readBoolean(jsonObject2, "is_active_network_metered"),
                    JsonFieldReader.readInt(jsonObject2, "restrict_background_status"),
                    JsonFieldReader.readInt(jsonObject2, "sim_state"),
                    JsonFieldReader.readString(jsonObject2, "sim_group_id_level1"),
                    JsonFieldReader.readString(jsonObject2, "access_point_name"),
                    JsonFieldReader.readString(jsonObject2, "dns_servers"),
                    JsonFieldReader.readString(jsonObject2, "premium_capability_available_for_purchase"),
                    JsonFieldReader.readBoolean(jsonObject2, "is_data_enabled")
                )
            } catch (e: JSONException) {
                ResultLogger.error("TelephonyCoreResult", "Trying to parse invalid JSON: $telephonyDataString")
                null
            }
        }
        // EXPERIMENTAL is read here, between the telephony and system status sections, and passed
        // on unparsed. Like CELLS_INFO, it has no blank gate and no logging.
        val experimental = JsonFieldReader.readString(jsonObject, "EXPERIMENTAL")
        val systemStatusJson: SystemStatusResult?
        val systemStatusString = JsonFieldReader.readString(jsonObject, "SYSTEM_STATUS")
        if (systemStatusString == null || systemStatusString.isEmpty() || systemStatusString.isBlank()
        ) {
            systemStatusJson = null
            ResultLogger.warn("SystemStatusCoreResult", "Null or blank JSON")
        } else {
            systemStatusJson = try {
                val jsonObject2 = JSONObject(systemStatusString)
                val foreground = JsonFieldReader.readBoolean(jsonObject2, "foreground_app_process")
                val idle = JsonFieldReader.readBoolean(jsonObject2, "is_device_idle")
                val powerSave = JsonFieldReader.readBoolean(jsonObject2, "is_power_save_mode")
                val appInActive = JsonFieldReader.readBoolean(jsonObject2, "is_app_inactive")
                val appStandbyBucket = JsonFieldReader.readInt(jsonObject2, "app_standby_bucket")
                val ignoreBatteryOptimization = JsonFieldReader.readBoolean(jsonObject2, "is_ignoring_battery_optimizations")

                // Five of the six arguments are booleans. Only appStandbyBucket is an Int, so the
                // compiler would catch that one being moved, but not a reordering among the
                // booleans.
                SystemStatusResult(
                    foreground,
                    idle,
                    powerSave,
                    appInActive,
                    appStandbyBucket,
                    ignoreBatteryOptimization
                )
            } catch (e: JSONException) {
                ResultLogger.error("SystemStatusCoreResult",
                    "Trying to parse invalid JSON: $systemStatusString"
                )
                null
            }
        }
        val wifiStatusJson: WifiStatusResult?
        val wifiStatusString = JsonFieldReader.readString(jsonObject, "WIFI_STATUS")
        if (wifiStatusString == null || wifiStatusString.isEmpty() || wifiStatusString.isBlank()
        ) {
            wifiStatusJson = null
            ResultLogger.warn("WifiStatusResult", "Null or blank JSON")
        } else {
            wifiStatusJson = try {
                val jsonObject2 = JSONObject(wifiStatusString)
                // Thirty-one values feed WifiStatusResult. Several keys do not match their local
                // names, for example operator_name fills operatorFriendlyName and
                // wifi_provisioner_carrier_name fills wifiCarrier, so a field has to be found here
                // by its JSON key.
                val bssid = JsonFieldReader.readString(jsonObject2, "bssid")
                val frequency = JsonFieldReader.readInt(jsonObject2, "frequency")
                val ssid = JsonFieldReader.readString(jsonObject2, "ssid")
                val isHiddenSsid = JsonFieldReader.readBoolean(jsonObject2, "is_hidden_ssid")
                val linkPsd = JsonFieldReader.readInt(jsonObject2, "link_psd")
                val rssi = JsonFieldReader.readInt(jsonObject2, "rssi")
                val ip = JsonFieldReader.readInt(jsonObject2, "ip")
                val supplicantState = JsonFieldReader.readString(jsonObject2, "supplicant_state")
                val capabilities = JsonFieldReader.readString(jsonObject2, "capabilities")
                val centerFq0 = JsonFieldReader.readInt(jsonObject2, "center_fq_0")
                val centerFq1 = JsonFieldReader.readInt(jsonObject2, "center_fq_1")
                val channelWidth = JsonFieldReader.readInt(jsonObject2, "channel_width")
                // freq is a separate key from frequency, read above. Both are kept and passed as
                // distinct constructor arguments.
                val freq = JsonFieldReader.readInt(jsonObject2, "freq")
                val is80211mcResponder = JsonFieldReader.readBoolean(jsonObject2, "is_80211mc_responder")
                val isPassPoint = JsonFieldReader.readBoolean(jsonObject2, "is_passpoint")
                val level = JsonFieldReader.readInt(jsonObject2, "level")
                val operatorFriendlyName = JsonFieldReader.readString(jsonObject2, "operator_name")
                val venueName = JsonFieldReader.readString(jsonObject2, "venue_name")
                val scanAge = JsonFieldReader.readLong(jsonObject2, "scan_age")
                val wifiOn = JsonFieldReader.readBoolean(jsonObject2, "wifi_on")
                val wifiStandard = JsonFieldReader.readInt(jsonObject2, "wifi_standard")
                val subscriptionId = JsonFieldReader.readInt(jsonObject2, "subscription_id")
                val txLinkSpeedMbps = JsonFieldReader.readInt(jsonObject2, "wifi_tx_link_speed_mbps")
                val rxLinkSpeedMbps = JsonFieldReader.readInt(jsonObject2, "wifi_rx_link_speed_mbps")
                val wifiCarrier = JsonFieldReader.readString(jsonObject2, "wifi_provisioner_carrier_name")
                val currentSecurityType = JsonFieldReader.readInt(jsonObject2, "wifi_current_security_type")
                val infoString = JsonFieldReader.readString(jsonObject2, "wifi_info_string")
                val ipDuration = JsonFieldReader.readLong(jsonObject2, "wifi_obtaining_ip_address_duration")
                val authDuration = JsonFieldReader.readLong(jsonObject2, "wifi_authenticating_duration")
                val lastBssid = JsonFieldReader.readString(jsonObject2, "wifi_last_bssid")
                val lastBssidUpdate = JsonFieldReader.readLong(jsonObject2, "wifi_last_bssid_timestamp")

                // The arguments are positional, with long runs of Int values such as centerFq0,
                // centerFq1, channelWidth and freq. Their order must match WifiStatusResult
                // exactly, because the compiler cannot tell them apart.
                WifiStatusResult(
                    bssid,
                    frequency,
                    ssid,
                    isHiddenSsid,
                    linkPsd,
                    rssi,
                    ip,
                    supplicantState,
                    capabilities,
                    centerFq0,
                    centerFq1,
                    channelWidth,
                    freq,
                    is80211mcResponder,
                    isPassPoint,
                    level,
                    operatorFriendlyName,
                    venueName,
                    scanAge,
                    wifiOn,
                    wifiStandard,
                    subscriptionId,
                    txLinkSpeedMbps,
                    rxLinkSpeedMbps,
                    wifiCarrier,
                    currentSecurityType,
                    infoString,
                    ipDuration,
                    authDuration,
                    lastBssid,
                    lastBssidUpdate
                )
            } catch (e: JSONException) {
                // As in every section, the caught JSONException only nulls the Wi-Fi result.
                // DHCP_STATUS and the sections after it are still parsed.
                ResultLogger.error("WifiStatusResult",
                    "Trying to parse invalid JSON: $wifiStatusString"
                )
                null
            }
        }
        val dhcpStatusJson: DhcpStatusResult?
        val dhcpStatusString = JsonFieldReader.readString(jsonObject, "DHCP_STATUS")
        if (dhcpStatusString == null || dhcpStatusString.isEmpty() || dhcpStatusString.isBlank()
        ) {
            dhcpStatusJson = null
            ResultLogger.warn("DhcpStatusResult", "Null or blank JSON")
        } else {
            dhcpStatusJson = try {
                val jsonObject2 = JSONObject(dhcpStatusString)
                // All seven DHCP values are read with readInt, including the DNS, gateway,
                // address, netmask and server entries, and they are passed to DhcpStatusResult in
                // the order read.
                val dns1 = JsonFieldReader.readInt(jsonObject2, "dns1")
                val dns2 = JsonFieldReader.readInt(jsonObject2, "dns2")
                val gateway = JsonFieldReader.readInt(jsonObject2, "gateway")
                val ipAddress = JsonFieldReader.readInt(jsonObject2, "dhcp_ip")
                val leaseDuration = JsonFieldReader.readInt(jsonObject2, "lease_dur")
                val subnet = JsonFieldReader.readInt(jsonObject2, "netmask")
                val serverIpAddress = JsonFieldReader.readInt(jsonObject2, "server_address")

                DhcpStatusResult(
                    dns1,
                    dns2,
                    gateway,
                    ipAddress,
                    leaseDuration,
                    subnet,
                    serverIpAddress
                )
            } catch (e: JSONException) {
                ResultLogger.error("DhcpStatusResult",
                    "Trying to parse invalid JSON: $dhcpStatusString"
                )
                null
            }
        }
        val networkCapabilityJson: NetworkCapabilityResult?
        val networkCapabilityString = JsonFieldReader.readString(jsonObject, "NETWORK_CAPABILITY")
        if (networkCapabilityString == null || networkCapabilityString.isEmpty() || networkCapabilityString.isBlank()
        ) {
            networkCapabilityJson = null
            ResultLogger.warn("NetworkCapabilityCoreResult", "Null or blank JSON")
        } else {
            networkCapabilityJson = try {
                val jsonObject2 = JSONObject(networkCapabilityString)
                // Thirty-four values: 31 booleans, the two bandwidth ints and one capabilities
                // string. They reach NetworkCapabilityResult purely by position, so adding or
                // moving a flag means editing both the reads and the argument list in the same
                // order.
                val captivePortal = JsonFieldReader.readBoolean(jsonObject2, "is_captive_portal")
                val cbsReachable = JsonFieldReader.readBoolean(jsonObject2, "is_cbs_reachable")
                val dunEmergencyReachable =
                    JsonFieldReader.readBoolean(jsonObject2, "is_dun_emergency_reachable")
                val eimsEmergencyReachable =
                    JsonFieldReader.readBoolean(jsonObject2, "is_eims_emergencyReachable")
                val foregroundable = JsonFieldReader.readBoolean(jsonObject2, "is_running_foreground")
                val fotaReachable = JsonFieldReader.readBoolean(jsonObject2, "is_fota_reachable")
                val iaReachable = JsonFieldReader.readBoolean(jsonObject2, "is_ia_reachable")
                val imsReachable = JsonFieldReader.readBoolean(jsonObject2, "is_ims_reachable")
                val capabilityInternet = JsonFieldReader.readBoolean(jsonObject2, "is_internet_reachable")
                val mmsReachable = JsonFieldReader.readBoolean(jsonObject2, "is_mms_reachable")
                val notCongested = JsonFieldReader.readBoolean(jsonObject2, "is_not_congested")
                val internetMetered = JsonFieldReader.readBoolean(jsonObject2, "is_not_metered")
                val capabilityNotRestricted = JsonFieldReader.readBoolean(jsonObject2, "is_not_restricted")
                val capabilityNotRoaming = JsonFieldReader.readBoolean(jsonObject2, "is_not_roaming")
                val notSuspended = JsonFieldReader.readBoolean(jsonObject2, "is_not_suspended")
                val notVpn = JsonFieldReader.readBoolean(jsonObject2, "is_not_vpn")
                val rcsReachable = JsonFieldReader.readBoolean(jsonObject2, "is_rcs_reachable")
                val suplReachable = JsonFieldReader.readBoolean(jsonObject2, "is_supl_reachable")
                val trusted = JsonFieldReader.readBoolean(jsonObject2, "is_trusted")
                val internetValidated = JsonFieldReader.readBoolean(jsonObject2, "is_validated")
                val capabilityWifiP2p = JsonFieldReader.readBoolean(jsonObject2, "is_wifi_p2p_reachable")
                val xcapReachable = JsonFieldReader.readBoolean(jsonObject2, "is_xcap_reachable")
                val isTransportBluetooth = JsonFieldReader.readBoolean(jsonObject2, "is_transport_bluetooth")
                val isTransportCellular = JsonFieldReader.readBoolean(jsonObject2, "is_transport_cellular")
                val isTransportEthernet = JsonFieldReader.readBoolean(jsonObject2, "is_transport_ethernet")
                val isTransportLowpan = JsonFieldReader.readBoolean(jsonObject2, "is_transport_lowpan")
                val transportVpn = JsonFieldReader.readBoolean(jsonObject2, "is_transport_vpn")
                val transportWifi = JsonFieldReader.readBoolean(jsonObject2, "is_transport_wifi")
                val transportWifiAware = JsonFieldReader.readBoolean(jsonObject2, "is_transport_wifi_aware")
                // The upstream and downstream bandwidth values are the only ints in this section.
                // Their keys carry a kbps suffix, and they are passed through without conversion.
                val upstreamBandwidth = JsonFieldReader.readInt(jsonObject2, "upstream_bandwidth_kbps")
                val downLinkBandwidth =
                    JsonFieldReader.readInt(jsonObject2, "downstream_bandwidth_kbps")
                val networkEnterprise = JsonFieldReader.readBoolean(jsonObject2, "is_network_enterprise")
                val connectedToHeadUnit =
                    JsonFieldReader.readBoolean(jsonObject2, "is_connected_to_head_unit")
                // The capabilities key here belongs to the NETWORK_CAPABILITY text. It is separate
                // from the Wi-Fi section's capabilities key, since each section is parsed from its
                // own JSONObject.
                val capability = JsonFieldReader.readString(jsonObject2, "capabilities")

                NetworkCapabilityResult(
                    captivePortal,
                    cbsReachable,
                    dunEmergencyReachable,
                    eimsEmergencyReachable,
                    foregroundable,
                    fotaReachable,
                    iaReachable,
                    imsReachable,
                    capabilityInternet,
                    mmsReachable,
                    notCongested,
                    internetMetered,
                    capabilityNotRestricted,
                    capabilityNotRoaming,
                    notSuspended,
                    notVpn,
                    rcsReachable,
                    suplReachable,
                    trusted,
                    internetValidated,
                    capabilityWifiP2p,
                    xcapReachable,
                    isTransportBluetooth,
                    isTransportCellular,
                    isTransportEthernet,
                    isTransportLowpan,
                    transportVpn,
                    transportWifi,
                    transportWifiAware,
                    upstreamBandwidth,
                    downLinkBandwidth,
                    networkEnterprise,
                    connectedToHeadUnit,
                    capability
                )
            } catch (e: JSONException) {
                ResultLogger.error("NetworkCapabilityCoreResult",
                    "Trying to parse invalid JSON: $networkCapabilityString"
                )
                null
            }
        }
        val batteryStatusJson: BatteryStatusResult?
        val batterystatusString = JsonFieldReader.readString(jsonObject, "BATTERY_STATUS")
        if (batterystatusString == null || batterystatusString.isEmpty() || batterystatusString.isBlank()
        ) {
            batteryStatusJson = null
            ResultLogger.warn("BatteryStatusCoreResult", "Null or blank JSON")
        } else {
            batteryStatusJson = try {
                val jsonObject2 = JSONObject(batterystatusString)
                // Fourteen battery values. Level, scale, plugged, status, temperature, health and
                // voltage are ints, technology is a string, present is a boolean, the four
                // current, charge and energy counters are longs, and the cycle count is an int
                // again.
                val batLevel = JsonFieldReader.readInt(jsonObject2, "current_battery_level")
                val batScale = JsonFieldReader.readInt(jsonObject2, "current_battery_scale")
                val batPlugged = JsonFieldReader.readInt(jsonObject2, "current_battery_plugged")
                val batStatusInt = JsonFieldReader.readInt(jsonObject2, "current_battery_status")
                val batTech = JsonFieldReader.readString(jsonObject2, "current_battery_technology")
                val batTemperature = JsonFieldReader.readInt(jsonObject2, "current_battery_temperature")
                val batHealth = JsonFieldReader.readInt(jsonObject2, "current_battery_health")
                val batVoltage = JsonFieldReader.readInt(jsonObject2, "current_battery_voltage")
                val batPresent = JsonFieldReader.readBoolean(jsonObject2, "current_battery_present")
                val batCurrentAverage = JsonFieldReader.readLong(jsonObject2, "battery_current_average")
                val batCurrentNow = JsonFieldReader.readLong(jsonObject2, "battery_current_now")
                val batChargeCounter = JsonFieldReader.readLong(jsonObject2, "battery_charge_counter")
                val batEnergyCounter = JsonFieldReader.readLong(jsonObject2, "battery_energy_counter")
                val batChargingCycle = JsonFieldReader.readInt(jsonObject2, "battery_charging_cycle_count")

                // Level and scale are passed separately, and nothing here combines them into a
                // percentage. The four long counters sit together, so their relative order
                // matters.
                BatteryStatusResult(
                    batLevel,
                    batScale,
                    batPlugged,
                    batStatusInt,
                    batTech,
                    batTemperature,
                    batHealth,
                    batVoltage,
                    batPresent,
                    batCurrentAverage,
                    batCurrentNow,
                    batChargeCounter,
                    batEnergyCounter,
                    batChargingCycle
                )
            } catch (e: JSONException) {
                ResultLogger.error("BatteryStatusCoreResult", "Trying to parse invalid JSON: $batterystatusString")
                null
            }
        }

        val cellInfoGsmJson: CellInfoGsmResult?
        val cellInfoGsmString = JsonFieldReader.readString(jsonObject, "CELL_INFO_GSM")
        if (cellInfoGsmString == null || cellInfoGsmString.isEmpty() || cellInfoGsmString.isBlank()
            ) {
            cellInfoGsmJson = null
            ResultLogger.warn("CellInfoGsmCoreResult", "Null or blank JSON")
        } else {
            cellInfoGsmJson = try {
                val jsonObject2 = JSONObject(cellInfoGsmString)
                // The nine GSM values are all read with readInt (cid, lac, mcc, mnc, arfcn, bsic,
                // asu, dbm, level), so the constructor call below depends wholly on argument
                // order.
                val cid = JsonFieldReader.readInt(jsonObject2, "gsm_cid")
                val lac = JsonFieldReader.readInt(jsonObject2, "gsm_lac")
                val mcc = JsonFieldReader.readInt(jsonObject2, "gsm_mcc")
                val mnc = JsonFieldReader.readInt(jsonObject2, "gsm_mnc")
                val arfcn = JsonFieldReader.readInt(jsonObject2, "gsm_arfcn")
                val bsic = JsonFieldReader.readInt(jsonObject2, "gsm_bsic")
                val gsmAsu = JsonFieldReader.readInt(jsonObject2, "gsm_asu")
                val gsmDbm = JsonFieldReader.readInt(jsonObject2, "gsm_dbm")
                val gsmLevel = JsonFieldReader.readInt(jsonObject2, "gsm_level")
                CellInfoGsmResult(
                    cid,
                    lac,
                    mcc,
                    mnc,
                    arfcn,
                    bsic,
                    gsmAsu,
                    gsmDbm,
                    gsmLevel
                )
            } catch (e: JSONException) {
                ResultLogger.error("CellInfoGsmCoreResult", "Trying to parse invalid JSON: $cellInfoGsmString")
                null
            }
        }
        // The LTE and CDMA sections are not parsed inline. Their raw string, which may be null,
        // goes to the result type's own fromJson, so this method adds no blank gate, logging or
        // catch for them.
        val cellInfoLteJson =
            CellInfoLteResult.fromJson(JsonFieldReader.readString(jsonObject, "CELL_INFO_LTE"))
        val cellInfoCdmaJson =
            CellInfoCdmaResult.fromJson(JsonFieldReader.readString(jsonObject, "CELL_INFO_CDMA"))

        val cellInfoWcdmaJson: CellInfoWcdmaResult?
        val cellInfoWcdmaString = JsonFieldReader.readString(jsonObject, "CELL_INFO_WCDMA")
        if (cellInfoWcdmaString == null || cellInfoWcdmaString.isEmpty() || cellInfoWcdmaString.isBlank()
        ) {
            cellInfoWcdmaJson = null
            ResultLogger.warn("CellInfoWcdmaCoreResult", "Null or blank JSON")
        } else {
            cellInfoWcdmaJson = try {
                val jsonObject2 = JSONObject(cellInfoWcdmaString)
                // Same nine-int layout as GSM, but with psc and uarfcn where GSM has arfcn and
                // bsic. The signal keys carry a cs_wcdma_ prefix instead of wcdma_.
                val cid = JsonFieldReader.readInt(jsonObject2, "wcdma_cid")
                val lac = JsonFieldReader.readInt(jsonObject2, "wcdma_lac")
                val mcc = JsonFieldReader.readInt(jsonObject2, "wcdma_mcc")
                val mnc = JsonFieldReader.readInt(jsonObject2, "wcdma_mnc")
                val psc = JsonFieldReader.readInt(jsonObject2, "wcdma_psc")
                val wcdmaUrafcn = JsonFieldReader.readInt(jsonObject2, "wcdma_uarfcn")
                val csWcdmaAsu = JsonFieldReader.readInt(jsonObject2, "cs_wcdma_asu")
                val csWcdmaDbm = JsonFieldReader.readInt(jsonObject2, "cs_wcdma_dbm")
                val csWcdmaLevel = JsonFieldReader.readInt(jsonObject2, "cs_wcdma_level")
                CellInfoWcdmaResult(
                    cid,
                    lac,
                    mcc,
                    mnc,
                    psc,
                    wcdmaUrafcn,
                    csWcdmaAsu,
                    csWcdmaDbm,
                    csWcdmaLevel
                )
            } catch (e: JSONException) {
                ResultLogger.error("CellInfoWcdmaCoreResult", "Trying to parse invalid JSON: $cellInfoWcdmaString")
                null
            }
        }

        val simCarrierJson: SimCarrierResult?
        val simCarrierString = JsonFieldReader.readString(jsonObject, "SIM_CARRIER")
        if (simCarrierString == null || simCarrierString.isEmpty() || simCarrierString.isBlank()
        ) {
            simCarrierJson = null
            ResultLogger.warn("SimCarrierCoreResult", "Null or blank JSON")
        } else {
            simCarrierJson = try {
                val jsonObject2 = JSONObject(simCarrierString)
                // sim_state, sim_group_id_level1 and access_point_name use the same key names as
                // the telephony section. They are read here from the separate SIM_CARRIER text, so
                // each result holds its own copy.
                val carrierId = JsonFieldReader.readInt(jsonObject2, "sim_carrier_id")
                val carrierName = JsonFieldReader.readString(jsonObject2, "sim_carrier_name")
                val specificCarrierId =
                    JsonFieldReader.readInt(jsonObject2, "sim_specific_carrier_id")
                val specificCarrierName =
                    JsonFieldReader.readString(jsonObject2, "sim_specific_carrier_name")
                val simState = JsonFieldReader.readInt(jsonObject2, "sim_state")
                val simGroupIdLevel1 = JsonFieldReader.readString(jsonObject2, "sim_group_id_level1")
                val accessPointName = JsonFieldReader.readString(jsonObject2, "access_point_name")

                SimCarrierResult(
                    carrierId,
                    carrierName,
                    specificCarrierId,
                    specificCarrierName,
                    simState,
                    simGroupIdLevel1,
                    accessPointName
                )
            } catch (e: JSONException) {
                ResultLogger.error("SimCarrierCoreResult", "Trying to parse invalid JSON: $simCarrierString")
                null
            }
        }
        val screenStatusJson: ScreenStatusResult?
        val screenStatusString = JsonFieldReader.readString(jsonObject, "SCREEN_STATUS")
        if (screenStatusString == null || screenStatusString.isEmpty() || screenStatusString.isBlank()
        ) {
            screenStatusJson = null
            ResultLogger.warn("ScreenStatusCoreResult", "Null or blank JSON")
        } else {
            screenStatusJson = try {
                val jsonObject2 = JSONObject(screenStatusString)
                // Two flags, passed to the constructor as screen-on first and locked second.
                val screenOn = JsonFieldReader.readBoolean(jsonObject2, "is_screen_on")
                val locked = JsonFieldReader.readBoolean(jsonObject2, "is_screen_locked")

                ScreenStatusResult(screenOn, locked)
            } catch (e: JSONException) {
                ResultLogger.error("ScreenStatusCoreResult",
                    "Trying to parse invalid JSON: $screenStatusString"
                )
                null
            }
        }
        val esimStatusJson: EsimStatusResult?
        val esimStatusString = JsonFieldReader.readString(jsonObject, "ESIM_STATUS")
        if (esimStatusString == null || esimStatusString.isEmpty() || esimStatusString.isBlank()
        ) {
            esimStatusJson = null
            ResultLogger.warn("EsimStatusCoreResult", "Null or blank JSON")
        } else {
            esimStatusJson = try {
                val jsonObject2 = JSONObject(esimStatusString)
                // The enabled flag, OS version string and default card id form the whole eSIM
                // section, in constructor order.
                val isEnable = JsonFieldReader.readBoolean(jsonObject2, "esim_is_enabled")
                val osVersion = JsonFieldReader.readString(jsonObject2, "esim_os_version")
                val cardId = JsonFieldReader.readInt(jsonObject2, "esim_card_id_for_default_euicc")

                EsimStatusResult(isEnable, osVersion, cardId)
            } catch (e: JSONException) {
                ResultLogger.error("EsimStatusCoreResult",
                    "Trying to parse invalid JSON: $esimStatusString"
                )
                null
            }
        }
        val deviceSettingsJson: DeviceSettingsResult?
        val deviceSettingsString = JsonFieldReader.readString(jsonObject, "DEVICE_SETTINGS")
        if (deviceSettingsString == null || deviceSettingsString.isEmpty() || deviceSettingsString.isBlank()
        ) {
            deviceSettingsJson = null
            ResultLogger.warn("DeviceSettingsCoreResult", "Null or blank JSON")
        } else {
            deviceSettingsJson = try {
                val jsonObject2 = JSONObject(deviceSettingsString)
                // Keys in this section are upper case, unlike the other nested sections. JSON key
                // lookup is case-sensitive, so a lower-case "is_data_enabled" would not match
                // here.
                val dataEnable = JsonFieldReader.readBoolean(jsonObject2, "IS_DATA_ENABLED")
                val prefNetworkMode = JsonFieldReader.readInt(jsonObject2, "PREFERRED_NETWORK_MODE")
                val adaptiveConnectivity =
                    JsonFieldReader.readBoolean(jsonObject2, "IS_ADAPTIVE_CONNECTIVITY_ENABLED")
                val airplaneModeOn =
                    JsonFieldReader.readBoolean(jsonObject2, "KEY_IS_AIRPLANE_MODE_ON")
                val isTethering = JsonFieldReader.readBoolean(jsonObject2, "IS_TETHERING")

                DeviceSettingsResult(
                    dataEnable,
                    prefNetworkMode,
                    adaptiveConnectivity,
                    airplaneModeOn,
                    isTethering
                )
            } catch (e: JSONException) {
                ResultLogger.error("DeviceSettingsCoreResult",
                    "Trying to parse invalid JSON: $deviceSettingsString"
                )
                null
            }
        }
        val signalStrengthFieldsJson: SignalStrengthFieldsResult?
        val signalStrengthString = JsonFieldReader.readString(jsonObject, "SIGNAL_STRENGTH_FIELDS")
        if (signalStrengthString == null || signalStrengthString.isEmpty() || signalStrengthString.isBlank()
        ) {
            signalStrengthFieldsJson = null
            ResultLogger.warn("SignalStrengthFieldsCoreResult", "Null or blank JSON")
        } else {
            signalStrengthFieldsJson = try {
                val jsonObject2 = JSONObject(signalStrengthString)
                val gsmBitError = JsonFieldReader.readInt(jsonObject2, "gsm_bit_error_rate")
                val gsmSignalStrength = JsonFieldReader.readInt(jsonObject2, "gsm_signal_strength")
                val cdmaDbm = JsonFieldReader.readInt(jsonObject2, "cdma_dbm")
                val cdmaEcio = JsonFieldReader.readInt(jsonObject2, "cdma_ecio")
                val evdoDbm = JsonFieldReader.readInt(jsonObject2, "evdo_dbm")
                val evdoEcio = JsonFieldReader.readInt(jsonObject2, "evdo_ecio")
                val evdoSnr = JsonFieldReader.readInt(jsonObject2, "evdo_snr")
                // This local shadows the outer raw section string only inside the try block. The
                // catch below is outside that scope, so its log still prints the raw
                // SIGNAL_STRENGTH_FIELDS text.
                val signalStrengthString =
                    JsonFieldReader.readString(jsonObject2, "signal_strength_string")
                val time = JsonFieldReader.readLong(jsonObject2, "signal_strength_time")

                SignalStrengthFieldsResult(
                    gsmBitError,
                    gsmSignalStrength,
                    cdmaDbm,
                    cdmaEcio,
                    evdoDbm,
                    evdoEcio,
                    evdoSnr,
                    signalStrengthString,
                    time
                )
            } catch (e: JSONException) {
                ResultLogger.error("SignalStrengthFieldsCoreResult",
                    "Trying to parse invalid JSON: $signalStrengthString"
                )
                null
            }
        }
        val dataUsageString = JsonFieldReader.readString(jsonObject, "DATA_USAGE")
        // DATA_USAGE, like the LTE and CDMA sections, is handed as raw and possibly null text to
        // DataUsageResult.fromJson, with no gate or catch in this method.
        val dataUsageJson = DataUsageResult.fromJson(dataUsageString)
        val telephonyDisplayInfoJson: TelephonyDisplayInfoResult?
        val telephonyDisplayInfoString = JsonFieldReader.readString(jsonObject, "TELEPHONY_DISPLAY_INFO")
        if (telephonyDisplayInfoString == null || telephonyDisplayInfoString.isEmpty() || telephonyDisplayInfoString.isBlank()
        ) {
            telephonyDisplayInfoJson = null
            ResultLogger.warn("TelephonyDisplayInfoCoreResult", "Null or blank JSON")
        } else {
            telephonyDisplayInfoJson = try {
                val jsonObject2 = JSONObject(telephonyDisplayInfoString)
                // The display network type and override type are both ints, followed by a long
                // update time. All three go through JsonFieldReader.
                val networkTypeInt =
                    JsonFieldReader.readInt(jsonObject2, "display_network_type_int")
                val overrideNetworkTypeInt =
                    JsonFieldReader.readInt(jsonObject2, "display_override_network_type_int")
                val networkTypeTime =
                    JsonFieldReader.readLong(jsonObject2, "display_network_type_update_time")

                TelephonyDisplayInfoResult(networkTypeInt, overrideNetworkTypeInt, networkTypeTime)
            } catch (e: JSONException) {
                ResultLogger.error("TelephonyDisplayInfoCoreResult",
                    "Trying to parse invalid JSON: $telephonyDisplayInfoString"
                )
                null
            }
        }
        // toJson writes LAST_PUBLIC_IP when the record has one; an absent section is null with a
        // warning.
        val lastPublicIpJson: LastPublicIpResult?
        val lastPublicIpString = JsonFieldReader.readString(jsonObject, "LAST_PUBLIC_IP")
        if (lastPublicIpString == null || lastPublicIpString.isEmpty() || lastPublicIpString.isBlank()
        ) {
            lastPublicIpJson = null
            ResultLogger.warn("LastPublicIpCoreResult", "Null or blank JSON")
        } else {
            lastPublicIpJson = try {
                val jsonObject2 = JSONObject(lastPublicIpString)
                // last_public_ip and last_public_ips are separate keys, and both are kept as text.
                // The timestamp between them is read as a long.
                val lastPublicIp = JsonFieldReader.readString(jsonObject2, "last_public_ip")
                val timestamp = JsonFieldReader.readLong(jsonObject2, "last_public_ip_timestamp")
                val publicIps = JsonFieldReader.readString(jsonObject2, "last_public_ips")

                LastPublicIpResult(lastPublicIp, timestamp, publicIps)
            } catch (e: JSONException) {
                ResultLogger.error("LastPublicIpCoreResult", "Trying to parse invalid JSON: $lastPublicIpString")
                null
            }
        }
        val physicalChannelConfigJson: TelephonyPhysicalChannelConfigResult?
        val physicalChannelConfigString =
            JsonFieldReader.readString(jsonObject, "TELEPHONY_PHYSICAL_CHANNEL_CONFIG")
        if (physicalChannelConfigString == null || physicalChannelConfigString.isEmpty() || physicalChannelConfigString.isBlank()
        ) {
            physicalChannelConfigJson = null
            ResultLogger.warn("TelephonyPhysicalChannelConfigCoreResult", "Null or blank JSON")
        } else {
            physicalChannelConfigJson = try {
                val jsonObject2 = JSONObject(physicalChannelConfigString)
                // The physical channel config arrives as one string plus a long timestamp, and
                // this method does not parse the string any further.
                val stringValue =
                    JsonFieldReader.readString(jsonObject2, "physical_channel_config_string")
                val physicalChannelConfigTimestamp =
                    JsonFieldReader.readLong(jsonObject2, "physical_channel_config_timestamp")

                TelephonyPhysicalChannelConfigResult(stringValue, physicalChannelConfigTimestamp)
            } catch (e: JSONException) {
                ResultLogger.error("TelephonyPhysicalChannelConfigCoreResult",
                    "Trying to parse invalid JSON: $physicalChannelConfigString"
                )
                null
            }
        }
        // ELAPSED_REAL_TIME is optional and read through JsonFieldReader, which matches toJson
        // writing it only when present.
        val elapsedRealtime = JsonFieldReader.readLong(jsonObject, "ELAPSED_REAL_TIME")
        // AUDIO_MODE is the one required top-level key read after the sections. A missing value
        // throws JSONException here and discards every section already parsed.
        val audioMode =
            jsonObject.getInt("AUDIO_MODE")
        val deviceConnectionJson: DeviceConnectionResult?
        val deviceConnectionString = JsonFieldReader.readString(jsonObject, "DEVICE_CONNECTION")
        // DEVICE_CONNECTION is another section whose absence is not logged. Only a parse failure
        // is logged.
        if (deviceConnectionString == null || deviceConnectionString.isEmpty() || deviceConnectionString.isBlank()
        ) {
            deviceConnectionJson = null
        } else {
            deviceConnectionJson = try {
                val jsonObject2 = JSONObject(deviceConnectionString)
                val connectionId = JsonFieldReader.readString(jsonObject2, "connection_id")
                val connectionStartTime = JsonFieldReader.readLong(jsonObject2, "connection_start_time")
                DeviceConnectionResult(connectionId, connectionStartTime)
            } catch (e: JSONException) {
                ResultLogger.error("DeviceConnectionCoreResult",
                    "Trying to parse invalid JSON: $deviceConnectionString"
                )
                null
            }
        }
        // Like LAST_PUBLIC_IP, an absent DEVICE_INFO section is null with a logged warning.
        val deviceInfoJson: DeviceInfoResult?
        val deviceInfoString = JsonFieldReader.readString(jsonObject, "DEVICE_INFO")
        if (deviceInfoString == null || deviceInfoString.isEmpty() || deviceInfoString.isBlank()
        ) {
            deviceInfoJson = null
            ResultLogger.warn("DeviceInfoCoreResult", "Null or blank JSON")
        } else {
            deviceInfoJson = try {
                val jsonObject2 = JSONObject(deviceInfoString)
                // Four byte counts, all longs, for free and used storage and then free and used
                // RAM, passed in that order.
                val deviceStorageFreeBytes =
                    JsonFieldReader.readLong(jsonObject2, "DEVICE_STORAGE_FREE_BYTES")
                val deviceStorageUsedBytes =
                    JsonFieldReader.readLong(jsonObject2, "DEVICE_STORAGE_USED_BYTES")
                val deviceRamFreeBytes = JsonFieldReader.readLong(jsonObject2, "DEVICE_RAM_FREE_BYTES")
                val deviceRamUsedBytes = JsonFieldReader.readLong(jsonObject2, "DEVICE_RAM_USED_BYTES")
                DeviceInfoResult(
                    deviceStorageFreeBytes,
                    deviceStorageUsedBytes,
                    deviceRamFreeBytes,
                    deviceRamUsedBytes
                )
            } catch (e: JSONException) {
                ResultLogger.error("DeviceInfoCoreResult", "Trying to parse invalid JSON: $deviceInfoString")
                null
            }
        }
        val lightSensorJson: LightSensorResult?
        val lightSensorString = JsonFieldReader.readString(jsonObject, "LIGHT_SENSOR")
        // isBlank alone also covers the empty string, so this shorter gate sends the same inputs
        // to null as the three-part conditions above.
        if (lightSensorString == null || lightSensorString.isBlank()) {
            lightSensorJson = null
            ResultLogger.warn("LightSensorCoreResult", "Null or blank JSON")
        } else {
            lightSensorJson = try {
                val jsonObject2 = JSONObject(lightSensorString)
                val lightAcc = JsonFieldReader.readInt(jsonObject2, "light_acc")
                val light = JsonFieldReader.readFloat(jsonObject2, "light")
                LightSensorResult(lightAcc, light)
            } catch (e: JSONException) {
                ResultLogger.error("LightSensorCoreResult", "Trying to parse invalid JSON: $lightSensorString")
                null
            }
        }
        // IS_CONNECTED is read last, through JsonFieldReader, which matches the conditional write
        // in toJson.
        val isConnected = JsonFieldReader.readBoolean(jsonObject, "IS_CONNECTED")

        // The arguments are positional and do not follow the read order. deviceSettingsJson comes
        // right after telephonyDataJson with cellsInfo after it, and dataUsageJson follows
        // lastPublicIpJson. Neighbours often share types, for example the readString results
        // cellsInfo and experimental or the int config values, so keep this list aligned with the
        // CoreResult constructor when adding a field.
        return CoreResult(
            baseMeta.id,
            baseMeta.taskId,
            baseMeta.taskName,
            baseMeta.jobType,
            baseMeta.timeOfResult,
            baseMeta.dataEndpoint,
            deviceSdkInt,
            versionCode,
            clientCode,
            dataCoreCode,
            androidVrs,
            dbVrsCode,
            reportConfigRevision,
            reportConfigId,
            configHash,
            cohortId,
            serviceStateJsonResult,
            permissionJson,
            locationDataJson,
            locationSettingsJson,
            subscriptionsJson,
            telephonyDataJson,
            deviceSettingsJson,
            cellsInfo,
            networkConnectionType,
            systemStatusJson,
            experimental,
            wifiStatusJson,
            dhcpStatusJson,
            networkCapabilityJson,
            batteryStatusJson,
            cellInfoGsmJson,
            cellInfoLteJson,
            cellInfoCdmaJson,
            cellInfoWcdmaJson,
            simCarrierJson,
            screenStatusJson,
            esimStatusJson,
            signalStrengthFieldsJson,
            telephonyDisplayInfoJson,
            lastPublicIpJson,
            dataUsageJson,
            physicalChannelConfigJson,
            elapsedRealtime,
            audioMode,
            deviceConnectionJson,
            deviceInfoJson,
            lightSensorJson,
            isConnected
        )
    }
}
