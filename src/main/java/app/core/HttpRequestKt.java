/*
 * Small OkHttp helpers that build request bodies, requests and media types.
 */
package app.core;

public abstract class HttpRequestKt {
    public static final okhttp3.RequestBody buildBody(okhttp3.MediaType type, String content) {
        try {
            // Tries the content-first create overload first and falls back to the type-first
            // argument order on any failure.
            return okhttp3.RequestBody.create(content, type);
        } catch (Throwable unused) {
            return okhttp3.RequestBody.create(type, content);
        }
    }

    public static final okhttp3.Request buildRequest(okhttp3.Request.Builder builder) {
        return builder.build();
    }

    public static final okhttp3.MediaType parseMediaType(String value) {
        return okhttp3.MediaType.get(value);
    }
}
