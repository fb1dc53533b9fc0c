package p.haeg.ads;

/**
 * The loader's event handler, a Java field so that Kotlin subclasses may assign it and call it
 * directly, or through ?. before a load has set it.
 */
public abstract class AdLoaderFields {

    public AdEventHandler callback;
}
