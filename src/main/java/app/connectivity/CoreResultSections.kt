/*
 * Defines the sections a CoreResult is built from, one immutable data class per group of device,
 * radio and network readings. Each section turns itself into JSON text by handing jsonText a fixed
 * key for every property. Three of them, the LTE cell, CDMA cell and data usage sections, also
 * parse themselves back. They do this through readSection, which guards the parse and passes a
 * JSONObject to a lambda that rebuilds the object field by field with JsonFieldReader. Each
 * section's text depends only on its own properties.
 */
package app.connectivity

import org.json.JSONException
import org.json.JSONObject

// The sections of a CoreResult. Each toJsonString writes exactly the keys that
// CoreResultJsonConverter.fromJson (or the class's own fromJson) reads back.

data class ServiceStateResult(
    val isManual: Boolean,
    val operatorAlphaLong: String?,
    val operatorNumeric: String?,
    val isRoaming: Boolean,
    val state: Int?,
    val isUsingCarrierAggregation: Boolean?,
    val serviceStateContent: String?,
    val cellBandwidths: String?,
    val serviceStateUpdateTime: Long?,
    val networkRegistrationInfo: String?
) {
    /**
     * isManual and isRoaming are the only non-null properties, so they always reach jsonText with
     * a value; the other eight may pass null, each under its snake_case name, e.g.
     * serviceStateUpdateTime as service_state_update_time.
     */
    fun toJsonString(): String? = jsonText(
        "is_manual" to isManual, "operator_alpha_long" to operatorAlphaLong,
        "operator_numeric" to operatorNumeric, "is_roaming" to isRoaming, "state" to state,
        "is_using_carrier_aggregation" to isUsingCarrierAggregation,
        "service_state_content" to serviceStateContent, "cell_bandwidths" to cellBandwidths,
        "service_state_update_time" to serviceStateUpdateTime,
        "network_registration_info" to networkRegistrationInfo
    )
}

/**
 * Permission fields are Ints rather than Booleans; readPhoneState, fineLocation and coarseLocation
 * are required, while readBasicPhoneState and backgroundLocation may be null.
 */
data class PermissionResult(
    val readPhoneState: Int,
    val readBasicPhoneState: Int?,
    val fineLocation: Int,
    val coarseLocation: Int,
    val backgroundLocation: Int?
) {
    /**
     * Each Int goes under a has_ key as given, with no conversion to Boolean here;
     * backgroundLocation is written as has_access_background_location.
     */
    fun toJsonString(): String? = jsonText(
        "has_read_phone_state" to readPhoneState, "has_read_basic_phone_state" to readBasicPhoneState,
        "has_fine_location" to fineLocation, "has_coarse_location" to coarseLocation,
        "has_access_background_location" to backgroundLocation
    )
}

/**
 * Every property may be null; the two altitude accuracy fields are Floats, so a reader must narrow
 * them back, as JsonFieldReader.readFloat does by reading a Double and calling toFloat.
 */
data class LocationResult(
    val altitude: Double?,
    val latitude: Double?,
    val longitude: Double?,
    val accuracy: Double?,
    val age: Long?,
    val mockingEnabled: Boolean?,
    val speed: Double?,
    val time: Long?,
    val provider: String?,
    val mslAltitudeMeters: Double?,
    val mslAltitudeAccuracyMeters: Float?,
    val altitudeAccuracyMeters: Float?
) {
    /**
     * Twelve keys, one per property in declaration order, e.g. mslAltitudeAccuracyMeters as
     * msl_altitude_accuracy_meters.
     */
    fun toJsonString(): String? = jsonText(
        "altitude" to altitude, "latitude" to latitude, "longitude" to longitude,
        "accuracy" to accuracy, "age" to age, "mocking_enabled" to mockingEnabled, "speed" to speed,
        "time" to time, "provider" to provider, "msl_altitude_meters" to mslAltitudeMeters,
        "msl_altitude_accuracy_meters" to mslAltitudeAccuracyMeters,
        "altitude_accuracy_meters" to altitudeAccuracyMeters
    )
}

/**
 * A single nullable flag, so its one location_enabled entry may carry null.
 */
data class LocationSettingsResult(val locationEnabled: Boolean?) {
    fun toJsonString(): String? = jsonText("location_enabled" to locationEnabled)
}

/**
 * All fifteen properties are nullable; activeCount and activeDataId sit beside the fields of one
 * subscription.
 */
data class SubscriptionResult(
    val activeCount: Int?,
    val carrierName: String?,
    val dataRoaming: Int?,
    val displayName: String?,
    val subscriptionId: Int?,
    val isDataSim: Boolean?,
    val isDefaultSim: Boolean?,
    val isSmsSim: Boolean?,
    val isVoiceSim: Boolean?,
    val mccmncList: String?,
    val networkId: String?,
    val slotIndex: Int?,
    val cardId: Int?,
    val isEmbedded: Boolean?,
    val activeDataId: Int?
) {
    /**
     * subscriptionId goes under subscription_id, the same key WifiStatusResult uses for its own
     * subscriptionId; mccmncList is one String, so any list structure lives inside that text.
     */
    fun toJsonString(): String? = jsonText(
        "active_count" to activeCount, "carrier_name" to carrierName, "data_roaming" to dataRoaming,
        "display_name" to displayName, "subscription_id" to subscriptionId, "is_data_sim" to isDataSim,
        "is_default_sim" to isDefaultSim, "is_sms_sim" to isSmsSim, "is_voice_sim" to isVoiceSim,
        "mccmnc_list" to mccmncList, "network_id" to networkId, "slot_index" to slotIndex,
        "card_id" to cardId, "is_embedded" to isEmbedded, "active_data_id" to activeDataId
    )
}

/**
 * callState, dataActivity, dataState and isNetworkRoaming are required; the other twenty-one
 * properties may be null.
 */
data class TelephonyResult(
    val callState: Int,
    val dataActivity: Int,
    val dataState: Int,
    val isNetworkRoaming: Boolean,
    val networkOperator: String?,
    val simOperator: String?,
    val networkOperatorName: String?,
    val simOperatorName: String?,
    val networkType: Int?,
    val voiceNetworkType: Int?,
    val activeModemCount: Int?,
    val supportedModemCount: Int?,
    val isDataCapable: Boolean?,
    val isDataConnectionAllowed: Boolean?,
    val dataDisabledReasons: String?,
    val capabilitySlicingSupported: Boolean?,
    val equivalentHomePlmns: String?,
    val isActiveNetworkMetered: Boolean?,
    val restrictBackgroundStatus: Int?,
    val simState: Int?,
    val simGroupIdLevel1: String?,
    val accessPointName: String?,
    val dnsServers: String?,
    val premiumCapabilityAvailableForPurchase: String?,
    val isDataEnabled: Boolean?
) {
    /**
     * simState, simGroupIdLevel1 and accessPointName go under the same three keys SimCarrierResult
     * writes; isDataEnabled uses lower-case is_data_enabled, a different key from
     * DeviceSettingsResult's IS_DATA_ENABLED.
     */
    fun toJsonString(): String? = jsonText(
        "call_state" to callState, "data_activity" to dataActivity, "data_state" to dataState,
        "is_network_roaming" to isNetworkRoaming, "network_operator" to networkOperator,
        "sim_operator" to simOperator, "network_operator_name" to networkOperatorName,
        "sim_operator_name" to simOperatorName, "network_type" to networkType,
        "voice_network_type" to voiceNetworkType, "active_modem_count" to activeModemCount,
        "supported_modem_count" to supportedModemCount, "is_data_capable" to isDataCapable,
        "is_data_connection_allowed" to isDataConnectionAllowed,
        "data_disabled_reasons" to dataDisabledReasons,
        "capability_slicing_supported" to capabilitySlicingSupported,
        "equivalent_home_plmns" to equivalentHomePlmns,
        "is_active_network_metered" to isActiveNetworkMetered,
        "restrict_background_status" to restrictBackgroundStatus, "sim_state" to simState,
        "sim_group_id_level1" to simGroupIdLevel1, "access_point_name" to accessPointName,
        "dns_servers" to dnsServers,
        "premium_capability_available_for_purchase" to premiumCapabilityAvailableForPurchase,
        "is_data_enabled" to isDataEnabled
    )
}

/**
 * Six nullable power and foreground readings; appStandbyBucket is the only Int among them.
 */
data class SystemStatusResult(
    val foregroundAppProcess: Boolean?,
    val isDeviceIdle: Boolean?,
    val isPowerSaveMode: Boolean?,
    val isAppInactive: Boolean?,
    val appStandbyBucket: Int?,
    val isIgnoringBatteryOptimizations: Boolean?
) {
    /**
     * One key per property, in the same order, each its snake_case name.
     */
    fun toJsonString(): String? = jsonText(
        "foreground_app_process" to foregroundAppProcess, "is_device_idle" to isDeviceIdle,
        "is_power_save_mode" to isPowerSaveMode, "is_app_inactive" to isAppInactive,
        "app_standby_bucket" to appStandbyBucket,
        "is_ignoring_battery_optimizations" to isIgnoringBatteryOptimizations
    )
}

/**
 * Thirty-one nullable properties; frequency and freq are separate properties with separate keys,
 * and ip is held as an Int.
 */
data class WifiStatusResult(
    val bssid: String?,
    val frequency: Int?,
    val ssid: String?,
    val isHiddenSsid: Boolean?,
    val linkPsd: Int?,
    val rssi: Int?,
    val ip: Int?,
    val supplicantState: String?,
    val capabilities: String?,
    val centerFq0: Int?,
    val centerFq1: Int?,
    val channelWidth: Int?,
    val freq: Int?,
    val is80211mcResponder: Boolean?,
    val isPasspoint: Boolean?,
    val level: Int?,
    val operatorFriendlyName: String?,
    val venueName: String?,
    val scanAge: Long?,
    val wifiOn: Boolean?,
    val wifiStandard: Int?,
    val subscriptionId: Int?,
    val txLinkSpeedMbps: Int?,
    val rxLinkSpeedMbps: Int?,
    val provisionerCarrierName: String?,
    val currentSecurityType: Int?,
    val infoString: String?,
    val obtainingIpAddressDuration: Long?,
    val authenticatingDuration: Long?,
    val lastBssid: String?,
    val lastBssidTimestamp: Long?
) {
    /**
     * Keys do not all follow the property names: operatorFriendlyName goes out as operator_name,
     * centerFq0 as center_fq_0, and each field from txLinkSpeedMbps on takes a wifi_ prefix, e.g.
     * lastBssid as wifi_last_bssid.
     */
    fun toJsonString(): String? = jsonText(
        "bssid" to bssid, "frequency" to frequency, "ssid" to ssid, "is_hidden_ssid" to isHiddenSsid,
        "link_psd" to linkPsd, "rssi" to rssi, "ip" to ip, "supplicant_state" to supplicantState,
        "capabilities" to capabilities, "center_fq_0" to centerFq0, "center_fq_1" to centerFq1,
        "channel_width" to channelWidth, "freq" to freq, "is_80211mc_responder" to is80211mcResponder,
        "is_passpoint" to isPasspoint, "level" to level, "operator_name" to operatorFriendlyName,
        "venue_name" to venueName, "scan_age" to scanAge, "wifi_on" to wifiOn,
        "wifi_standard" to wifiStandard, "subscription_id" to subscriptionId,
        "wifi_tx_link_speed_mbps" to txLinkSpeedMbps, "wifi_rx_link_speed_mbps" to rxLinkSpeedMbps,
        "wifi_provisioner_carrier_name" to provisionerCarrierName,
        "wifi_current_security_type" to currentSecurityType, "wifi_info_string" to infoString,
        "wifi_obtaining_ip_address_duration" to obtainingIpAddressDuration,
        "wifi_authenticating_duration" to authenticatingDuration, "wifi_last_bssid" to lastBssid,
        "wifi_last_bssid_timestamp" to lastBssidTimestamp
    )
}

/**
 * Seven nullable Ints; the addresses are held as Ints, not as text.
 */
data class DhcpStatusResult(
    val dns1: Int?,
    val dns2: Int?,
    val gateway: Int?,
    val ipAddress: Int?,
    val leaseDuration: Int?,
    val netmask: Int?,
    val serverAddress: Int?
) {
    /**
     * ipAddress and leaseDuration are renamed to dhcp_ip and lease_dur; the other five keep their
     * property names.
     */
    fun toJsonString(): String? = jsonText(
        "dns1" to dns1, "dns2" to dns2, "gateway" to gateway, "dhcp_ip" to ipAddress,
        "lease_dur" to leaseDuration, "netmask" to netmask, "server_address" to serverAddress
    )
}

/**
 * Thirty-four nullable properties: reachability and transport flags, two bandwidth Ints in kbps,
 * and the capabilities text.
 */
data class NetworkCapabilityResult(
    val isCaptivePortal: Boolean?,
    val isCbsReachable: Boolean?,
    val isDunEmergencyReachable: Boolean?,
    val isEimsEmergencyReachable: Boolean?,
    val isRunningForeground: Boolean?,
    val isFotaReachable: Boolean?,
    val isIaReachable: Boolean?,
    val isImsReachable: Boolean?,
    val isInternetReachable: Boolean?,
    val isMmsReachable: Boolean?,
    val isNotCongested: Boolean?,
    val isNotMetered: Boolean?,
    val isNotRestricted: Boolean?,
    val isNotRoaming: Boolean?,
    val isNotSuspended: Boolean?,
    val isNotVpn: Boolean?,
    val isRcsReachable: Boolean?,
    val isSuplReachable: Boolean?,
    val isTrusted: Boolean?,
    val isValidated: Boolean?,
    val isWifiP2pReachable: Boolean?,
    val isXcapReachable: Boolean?,
    val isTransportBluetooth: Boolean?,
    val isTransportCellular: Boolean?,
    val isTransportEthernet: Boolean?,
    val isTransportLowpan: Boolean?,
    val isTransportVpn: Boolean?,
    val isTransportWifi: Boolean?,
    val isTransportWifiAware: Boolean?,
    val upstreamBandwidthKbps: Int?,
    val downstreamBandwidthKbps: Int?,
    val isNetworkEnterprise: Boolean?,
    val isConnectedToHeadUnit: Boolean?,
    val capabilities: String?
) {
    /**
     * A reader must use each key exactly as written here; capabilities shares its key with
     * WifiStatusResult.capabilities.
     */
    fun toJsonString(): String? = jsonText(
        "is_captive_portal" to isCaptivePortal, "is_cbs_reachable" to isCbsReachable,
        "is_dun_emergency_reachable" to isDunEmergencyReachable,
        "is_eims_emergencyReachable" to isEimsEmergencyReachable,
        "is_running_foreground" to isRunningForeground, "is_fota_reachable" to isFotaReachable,
        "is_ia_reachable" to isIaReachable, "is_ims_reachable" to isImsReachable,
        "is_internet_reachable" to isInternetReachable, "is_mms_reachable" to isMmsReachable,
        "is_not_congested" to isNotCongested, "is_not_metered" to isNotMetered,
        "is_not_restricted" to isNotRestricted, "is_not_roaming" to isNotRoaming,
        "is_not_suspended" to isNotSuspended, "is_not_vpn" to isNotVpn,
        "is_rcs_reachable" to isRcsReachable, "is_supl_reachable" to isSuplReachable,
        "is_trusted" to isTrusted, "is_validated" to isValidated,
        "is_wifi_p2p_reachable" to isWifiP2pReachable, "is_xcap_reachable" to isXcapReachable,
        "is_transport_bluetooth" to isTransportBluetooth, "is_transport_cellular" to isTransportCellular,
        "is_transport_ethernet" to isTransportEthernet, "is_transport_lowpan" to isTransportLowpan,
        "is_transport_vpn" to isTransportVpn, "is_transport_wifi" to isTransportWifi,
        "is_transport_wifi_aware" to isTransportWifiAware,
        "upstream_bandwidth_kbps" to upstreamBandwidthKbps,
        "downstream_bandwidth_kbps" to downstreamBandwidthKbps,
        "is_network_enterprise" to isNetworkEnterprise,
        "is_connected_to_head_unit" to isConnectedToHeadUnit, "capabilities" to capabilities
    )
}

/**
 * Fourteen nullable battery readings: the current and counter fields are Longs, technology is a
 * String, present is a Boolean and the rest are Ints.
 */
data class BatteryStatusResult(
    val level: Int?,
    val scale: Int?,
    val plugged: Int?,
    val status: Int?,
    val technology: String?,
    val temperature: Int?,
    val health: Int?,
    val voltage: Int?,
    val present: Boolean?,
    val currentAverage: Long?,
    val currentNow: Long?,
    val chargeCounter: Long?,
    val energyCounter: Long?,
    val chargingCycleCount: Int?
) {
    /**
     * The first nine properties go under current_battery_ keys and the last five under battery_
     * keys, so level becomes current_battery_level and chargeCounter becomes
     * battery_charge_counter.
     */
    fun toJsonString(): String? = jsonText(
        "current_battery_level" to level, "current_battery_scale" to scale,
        "current_battery_plugged" to plugged, "current_battery_status" to status,
        "current_battery_technology" to technology, "current_battery_temperature" to temperature,
        "current_battery_health" to health, "current_battery_voltage" to voltage,
        "current_battery_present" to present, "battery_current_average" to currentAverage,
        "battery_current_now" to currentNow, "battery_charge_counter" to chargeCounter,
        "battery_energy_counter" to energyCounter, "battery_charging_cycle_count" to chargingCycleCount
    )
}

/**
 * Nine nullable Ints for one GSM cell.
 */
data class CellInfoGsmResult(
    val cid: Int?, val lac: Int?, val mcc: Int?, val mnc: Int?, val arfcn: Int?,
    val bsic: Int?, val asu: Int?, val dbm: Int?, val level: Int?
) {
    /**
     * Every key takes a gsm_ prefix, which keeps these apart from the other cell sections' keys,
     * e.g. dbm as gsm_dbm.
     */
    fun toJsonString(): String? = jsonText(
        "gsm_cid" to cid, "gsm_lac" to lac, "gsm_mcc" to mcc, "gsm_mnc" to mnc, "gsm_arfcn" to arfcn,
        "gsm_bsic" to bsic, "gsm_asu" to asu, "gsm_dbm" to dbm, "gsm_level" to level
    )
}

/**
 * Nine nullable Ints for one WCDMA cell.
 */
data class CellInfoWcdmaResult(
    val cid: Int?, val lac: Int?, val mcc: Int?, val mnc: Int?, val psc: Int?,
    val uarfcn: Int?, val asu: Int?, val dbm: Int?, val level: Int?
) {
    /**
     * The first six keys take wcdma_ but asu, dbm and level take cs_wcdma_, so dbm is found only
     * under cs_wcdma_dbm.
     */
    fun toJsonString(): String? = jsonText(
        "wcdma_cid" to cid, "wcdma_lac" to lac, "wcdma_mcc" to mcc, "wcdma_mnc" to mnc,
        "wcdma_psc" to psc, "wcdma_uarfcn" to uarfcn, "cs_wcdma_asu" to asu, "cs_wcdma_dbm" to dbm,
        "cs_wcdma_level" to level
    )
}

/**
 * Parses one section's JSON text for the sections that read themselves: null or blank text gives
 * null with a warning, text that fails to parse gives null with an error. Never throws JSONException.
 */
internal inline fun <T> readSection(tag: String, text: String?, read: (JSONObject) -> T): T? {
    // Blank text such as three spaces counts the same as null, so neither reaches the JSONObject
    // constructor.
    if (text.isNullOrBlank()) {
        ResultLogger.warn(tag, "Null or blank JSON")
        return null
    }
    // Only JSONException is caught. Both a malformed document like { and a present value the
    // reader cannot coerce end here, so {"lte_ci":"abc"} discards the whole section rather than
    // that one field. Any other exception from read propagates.
    return try {
        read(JSONObject(text))
    } catch (e: JSONException) {
        ResultLogger.error(tag, "Trying to parse invalid JSON: $text")
        null
    }
}

/**
 * Eleven nullable Ints for one LTE cell; this section both writes and reads its own JSON.
 */
data class CellInfoLteResult(
    val ci: Int?, val pci: Int?, val tac: Int?, val mcc: Int?, val mnc: Int?, val earfcn: Int?,
    val rsrp: Int?, val rsrq: Int?, val rssnr: Int?, val dbm: Int?, val level: Int?
) {
    /**
     * These keys pair one-to-one with those fromJson reads; since an absent key reads as null,
     * changing a key on only one side turns that field into null on every round trip.
     */
    fun toJsonString(): String? = jsonText(
        "lte_ci" to ci, "lte_pci" to pci, "lte_tac" to tac, "lte_mcc" to mcc, "lte_mnc" to mnc,
        "lte_earfcn" to earfcn, "lte_rsrp" to rsrp, "lte_rsrq" to rsrq, "lte_rssnr" to rssnr,
        "lte_dbm" to dbm, "lte_level" to level
    )

    companion object {
        // For example {"lte_ci":12,"lte_pci":301} gives ci 12, pci 301 and the other nine fields
        // null, while empty text gives null with a warning.
        fun fromJson(json: String?): CellInfoLteResult? = readSection("CellInfoLteCoreResult", json) {
            // Arguments are positional, so their order must match the constructor: ci, pci, tac,
            // mcc, mnc, earfcn, rsrp, rsrq, rssnr, dbm, level.
            CellInfoLteResult(
                JsonFieldReader.readInt(it, "lte_ci"), JsonFieldReader.readInt(it, "lte_pci"),
                JsonFieldReader.readInt(it, "lte_tac"), JsonFieldReader.readInt(it, "lte_mcc"),
                JsonFieldReader.readInt(it, "lte_mnc"), JsonFieldReader.readInt(it, "lte_earfcn"),
                JsonFieldReader.readInt(it, "lte_rsrp"), JsonFieldReader.readInt(it, "lte_rsrq"),
                JsonFieldReader.readInt(it, "lte_rssnr"), JsonFieldReader.readInt(it, "lte_dbm"),
                JsonFieldReader.readInt(it, "lte_level")
            )
        }
    }
}

/**
 * Eight nullable Ints for one CDMA cell, with latitude and longitude also held as Ints.
 */
data class CellInfoCdmaResult(
    val baseStationId: Int?, val networkId: Int?, val systemId: Int?, val latitude: Int?,
    val longitude: Int?, val dbm: Int?, val ecio: Int?, val level: Int?
) {
    /**
     * dbm and ecio go out as cdma_cell_dbm and cdma_cell_ecio, not as the cdma_dbm and cdma_ecio
     * keys that SignalStrengthFieldsResult writes.
     */
    fun toJsonString(): String? = jsonText(
        "cdma_base_station_id" to baseStationId, "cdma_network_id" to networkId,
        "cdma_system_id" to systemId, "cdma_latitude" to latitude, "cdma_longitude" to longitude,
        "cdma_cell_dbm" to dbm, "cdma_cell_ecio" to ecio, "cdma_level" to level
    )

    companion object {
        // Reads the same eight keys back by position; e.g. {"cdma_system_id":4} gives systemId 4
        // with every other field null.
        fun fromJson(json: String?): CellInfoCdmaResult? = readSection("CellInfoCdmaCoreResult", json) {
            CellInfoCdmaResult(
                JsonFieldReader.readInt(it, "cdma_base_station_id"),
                JsonFieldReader.readInt(it, "cdma_network_id"), JsonFieldReader.readInt(it, "cdma_system_id"),
                JsonFieldReader.readInt(it, "cdma_latitude"), JsonFieldReader.readInt(it, "cdma_longitude"),
                JsonFieldReader.readInt(it, "cdma_cell_dbm"), JsonFieldReader.readInt(it, "cdma_cell_ecio"),
                JsonFieldReader.readInt(it, "cdma_level")
            )
        }
    }
}

/**
 * Four nullable byte counters held as Longs, so totals past Int range such as 5000000000 bytes
 * fit.
 */
data class DataUsageResult(
    val mobileRxBytes: Long?, val mobileTxBytes: Long?, val totalRxBytes: Long?, val totalTxBytes: Long?
) {
    fun toJsonString(): String? = jsonText(
        "mobile_rx_bytes" to mobileRxBytes, "mobile_tx_bytes" to mobileTxBytes,
        "total_rx_bytes" to totalRxBytes, "total_tx_bytes" to totalTxBytes
    )

    companion object {
        // readLong keeps the full 64-bit value: {"total_rx_bytes":5000000000} reads back as
        // totalRxBytes 5000000000, with the other three null.
        fun fromJson(json: String?): DataUsageResult? = readSection("DataUsageCoreResult", json) {
            DataUsageResult(
                JsonFieldReader.readLong(it, "mobile_rx_bytes"), JsonFieldReader.readLong(it, "mobile_tx_bytes"),
                JsonFieldReader.readLong(it, "total_rx_bytes"), JsonFieldReader.readLong(it, "total_tx_bytes")
            )
        }
    }
}

/**
 * Seven nullable SIM carrier fields.
 */
data class SimCarrierResult(
    val carrierId: Int?,
    val carrierName: String?,
    val specificCarrierId: Int?,
    val specificCarrierName: String?,
    val simState: Int?,
    val simGroupIdLevel1: String?,
    val accessPointName: String?
) {
    /**
     * The four carrier fields take a sim_ prefix, e.g. specificCarrierName as
     * sim_specific_carrier_name.
     */
    fun toJsonString(): String? = jsonText(
        "sim_carrier_id" to carrierId, "sim_carrier_name" to carrierName,
        "sim_specific_carrier_id" to specificCarrierId, "sim_specific_carrier_name" to specificCarrierName,
        "sim_state" to simState, "sim_group_id_level1" to simGroupIdLevel1,
        "access_point_name" to accessPointName
    )
}

/**
 * Two independent nullable flags, so any of the nine null, true and false combinations can be
 * written.
 */
data class ScreenStatusResult(val isScreenOn: Boolean?, val isScreenLocked: Boolean?) {
    fun toJsonString(): String? = jsonText("is_screen_on" to isScreenOn, "is_screen_locked" to isScreenLocked)
}

/**
 * Every key takes an esim_ prefix; cardIdForDefaultEuicc is the one Int.
 */
data class EsimStatusResult(val isEnabled: Boolean?, val osVersion: String?, val cardIdForDefaultEuicc: Int?) {
    fun toJsonString(): String? = jsonText(
        "esim_is_enabled" to isEnabled, "esim_os_version" to osVersion,
        "esim_card_id_for_default_euicc" to cardIdForDefaultEuicc
    )
}

/**
 * Four nullable flags and the nullable Int preferredNetworkMode.
 */
data class DeviceSettingsResult(
    val isDataEnabled: Boolean?,
    val preferredNetworkMode: Int?,
    val adaptiveConnectivity: Boolean?,
    val airplaneModeOn: Boolean?,
    val isTethering: Boolean?
) {
    /**
     * The upper-case keys do not derive from the property names by one rule: airplaneModeOn
     * becomes KEY_IS_AIRPLANE_MODE_ON and adaptiveConnectivity becomes
     * IS_ADAPTIVE_CONNECTIVITY_ENABLED.
     */
    fun toJsonString(): String? = jsonText(
        "IS_DATA_ENABLED" to isDataEnabled, "PREFERRED_NETWORK_MODE" to preferredNetworkMode,
        "IS_ADAPTIVE_CONNECTIVITY_ENABLED" to adaptiveConnectivity,
        "KEY_IS_AIRPLANE_MODE_ON" to airplaneModeOn, "IS_TETHERING" to isTethering
    )
}

/**
 * Per-technology signal numbers as nullable Ints, plus a text form and a Long time.
 */
data class SignalStrengthFieldsResult(
    val gsmBitErrorRate: Int?,
    val gsmSignalStrength: Int?,
    val cdmaDbm: Int?,
    val cdmaEcio: Int?,
    val evdoDbm: Int?,
    val evdoEcio: Int?,
    val evdoSnr: Int?,
    val signalStrengthString: String?,
    val time: Long?
) {
    /**
     * time goes out as signal_strength_time; the CDMA pair uses cdma_dbm and cdma_ecio, distinct
     * from CellInfoCdmaResult's cdma_cell_ keys.
     */
    fun toJsonString(): String? = jsonText(
        "gsm_bit_error_rate" to gsmBitErrorRate, "gsm_signal_strength" to gsmSignalStrength,
        "cdma_dbm" to cdmaDbm, "cdma_ecio" to cdmaEcio, "evdo_dbm" to evdoDbm, "evdo_ecio" to evdoEcio,
        "evdo_snr" to evdoSnr, "signal_strength_string" to signalStrengthString,
        "signal_strength_time" to time
    )
}

data class TelephonyDisplayInfoResult(val networkType: Int?, val overrideNetworkType: Int?, val updateTime: Long?) {
    /**
     * Both network types are Ints written under _int keys, and updateTime becomes
     * display_network_type_update_time.
     */
    fun toJsonString(): String? = jsonText(
        "display_network_type_int" to networkType,
        "display_override_network_type_int" to overrideNetworkType,
        "display_network_type_update_time" to updateTime
    )
}

data class LastPublicIpResult(val lastPublicIp: String?, val timestamp: Long?, val publicIps: String?) {
    /**
     * timestamp becomes last_public_ip_timestamp, and publicIps is plain text written as
     * last_public_ips.
     */
    fun toJsonString(): String? = jsonText(
        "last_public_ip" to lastPublicIp, "last_public_ip_timestamp" to timestamp,
        "last_public_ips" to publicIps
    )
}

data class TelephonyPhysicalChannelConfigResult(val configString: String?, val timestamp: Long?) {
    /**
     * Both keys share the physical_channel_config_ prefix.
     */
    fun toJsonString(): String? = jsonText(
        "physical_channel_config_string" to configString, "physical_channel_config_timestamp" to timestamp
    )
}

data class DeviceConnectionResult(val connectionId: String?, val connectionStartTime: Long?) {
    /**
     * connectionStartTime is a Long written under connection_start_time.
     */
    fun toJsonString(): String? =
        jsonText("connection_id" to connectionId, "connection_start_time" to connectionStartTime)
}

data class DeviceInfoResult(
    val storageFreeBytes: Long?,
    val storageUsedBytes: Long?,
    val ramFreeBytes: Long?,
    val ramUsedBytes: Long?
) {
    /**
     * Byte counts as Longs, written under upper-case DEVICE_ keys.
     */
    fun toJsonString(): String? = jsonText(
        "DEVICE_STORAGE_FREE_BYTES" to storageFreeBytes, "DEVICE_STORAGE_USED_BYTES" to storageUsedBytes,
        "DEVICE_RAM_FREE_BYTES" to ramFreeBytes, "DEVICE_RAM_USED_BYTES" to ramUsedBytes
    )
}

data class LightSensorResult(val lightAcc: Int?, val light: Float?) {
    /**
     * lightAcc is an Int and light a Float.
     */
    fun toJsonString(): String? = jsonText("light_acc" to lightAcc, "light" to light)
}
