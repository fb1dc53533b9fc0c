package p.haeg.ads;

/**
 * A request that RequestSender sends. typeClass is a Java field, since subclasses both override
 * getTypeClass() and read the field.
 */
public abstract class BaseRequest<T> {

    protected Class<T> typeClass;

    private final Object requestOptions;

    public BaseRequest(Object requestOptions) {
        this.requestOptions = requestOptions;
    }

    public abstract NetworkRequest<T> buildRequest();

    public boolean isRetryable() {
        return true;
    }

    public Class<T> getTypeClass() {
        return typeClass;
    }

    public Object getRequestOptions() {
        return requestOptions;
    }
}
