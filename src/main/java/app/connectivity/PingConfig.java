package app.connectivity;

/** The ping settings PingOptions builds its argument fragments from. */
public final class PingConfig {
    public int count;
    public int countV6;
    public int packetSize;
    public double interval;
    public double intervalV6;
    public String extraArguments;
}
