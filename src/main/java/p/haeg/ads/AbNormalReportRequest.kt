/*
 * Builds a JSON POST, never retried, that reports a list of abnormal ads. The URL joins a
 * configured API base and endpoint. The body wraps the Gson-serialized ads in SDK, app and
 * platform metadata, and createSerializer supplies a serializer that prunes placeholder fields
 * from each ad.
 */
package p.haeg.ads

import com.appharbr.sdk.engine.features.abnormalads.AbNormalAd
import com.appharbr.unity.mediation.AHUnityMediators
import com.google.gson.GsonBuilder
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class AbNormalReportRequest<T>(
    val ads: List<AbNormalAd>
) : BaseRequest<T>(null) {

    override fun buildRequest(): NetworkRequest<T> {
        return NetworkRequest<T>(
            HttpMethod.POST,
            buildUrl(),
            buildBody(),
            getRequestOptions()
        ).apply {

            val headers = HashMap<String, String>().apply {
                put("Content-type", "application/json")
            }
            setHeaders(headers, false)
        }
    }

    override fun isRetryable(): Boolean {
        return false
    }

    override fun getTypeClass(): Class<T> {
        return typeClass
    }

    fun buildUrl(): String {
        // The scheme is prefixed to a protocol-relative base read from settings, and the endpoint
        // is appended with no separator, so the base must end with a slash.
        return "https:" + AppConfig.getSettings()
            .getString("apiUrl", "//gw.example/api/") +
                (AppConfig.getSettings()
                    .getString(
                        "abnormalEndpoint",
                        "v2/sdkabn"
                    ))
    }

    fun buildBody(): JSONObject {
        val gson = GsonBuilder()
            .registerTypeAdapter(List::class.java, createSerializer())
            .create()
        // The type token passes the element type to Gson, which would otherwise see only an erased
        // List.
        val jsonElement = gson.toJsonTree(
            ads,
            object : TypeToken<List<AbNormalAd>>() {}.type
        )
        return JSONObject().apply {
            put(
                "key",
                SdkInfo.getApiKey()
            )
            put(
                "client_ver",
                SdkInfo.getAppVersion()
            )
            put(
                "ua",
                SdkInfo.getUserAgent()
            )
            put(
                "sdk_ver",
                "2.19.3"
            )
            // With org.json, putting a null value removes the key, so u_ver is left out when the
            // Unity class is absent, and the check keeps AHUnityMediators from being touched.
            put(
                "u_ver",
                if (ClassUtils.isClassAvailable("com.appharbr.unity.mediation.AHUnityMediators"))
                    AHUnityMediators.getUnityVersion()
                else null
            )
            put(
                "platform",
                "android-sdk"
            )
            put(
                "i_time_limit",
                ConfigHolder.getSdkConfiguration()
                    ?.getTimeLimit()
            )
            put(
                "bundle_id",
                SdkInfo.getBundleId()
            )
            put(
                "bundle_ver",
                SdkInfo.getAppVersion()
            )
            put(
                "schema_ver",
                "1.0.4"
            )
            // The Gson tree goes through its string form because org.json cannot take a
            // JsonElement directly.
            put(
                "abnormal_ads",
                JSONArray(jsonElement.toString())
            )
        }
    }

    // Drops entries whose values are -1 or empty sets from every serialized ad
    fun createSerializer(): JsonSerializer<List<*>> {
        return JsonSerializer<List<*>> { src, typeOfSrc, context ->
            val jsonElement = context.serialize(src)
            // Each element is read as a JSON object, so the list must hold objects; the entries
            // are removed in place before the tree is returned.
            jsonElement.asJsonArray.forEach { it ->
                it.asJsonObject.entrySet()
                    .removeAll(AbNormalEntryFilter)
            }
            jsonElement
        }
    }

}
