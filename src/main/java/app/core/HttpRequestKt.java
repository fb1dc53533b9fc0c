package app.core;

public abstract class HttpRequestKt {
    /**
     * Tries the content-first overload and falls back to the type-first one if it throws.
     */
    public static final dg.C_2 buildBody(dg.x_2 type, String content) {
        try {
            return dg.C_2.create(content, type);
        } catch (Throwable unused) {
            return dg.C_2.create(type, content);
        }
    }

    public static final dg.E_2 buildRequest(dg.D_2 request) {
        return request.a();
    }

    public static final dg.x_2 buildUrl(String value) {
        return dg.x_2.g(value);
    }
}
