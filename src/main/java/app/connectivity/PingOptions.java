/*
 * Holder for ping command fragments filled by PingOptionsBuilder: fromConfig turns a PingConfig
 * into option strings that each start with a space so they can be concatenated, and ipv6 picks the
 * executable.
 */
package app.connectivity;

import java.util.Locale;

// Builds the arguments of a ping command.
public final class PingOptions {
    public String executable;
    public String countArgument;
    public String countArgumentV6;
    public String sizeArgument;
    public String intervalArgument;
    public String intervalArgumentV6;
    public String extraArgs = "";
    /**
     * Neither builder method sets target or suffix, so both stay at their field defaults unless
     * assigned directly.
     */
    public String target;
    public String suffix = null;
    
    public static final class PingOptionsBuilder
    {
        public PingOptions options;
        
        public PingOptionsBuilder() {
            this.options = new PingOptions();
        }
        
        public final PingOptionsBuilder fromConfig(final PingConfig config) {
            this.options.countArgument = String.format(Locale.ENGLISH, " -c %d", config.count);
            this.options.countArgumentV6 = String.format(Locale.ENGLISH, " -c %d", config.countV6);
            this.options.sizeArgument = String.format(Locale.ENGLISH, " -s %d", config.packetSize);
            // Locale.ENGLISH keeps a dot as the decimal separator; an interval of 0.2 becomes " -i
            // 0.200000" because %f prints six decimals.
            this.options.intervalArgument = String.format(Locale.ENGLISH, " -i %f", config.interval);
            this.options.intervalArgumentV6 = String.format(Locale.ENGLISH, " -i %f", config.intervalV6);
            String extraArguments = config.extraArguments;
            if (extraArguments == null) {
                extraArguments = "";
            }
            // Extra arguments are used only if non-empty and containing a dash, and are then
            // prefixed with a space; "-W 2" becomes " -W 2", while "W 2" keeps the previous
            // extraArgs value.
            this.options.extraArgs = (!extraArguments.equals("") && extraArguments.contains("-")) ? (" " + extraArguments) : this.options.extraArgs;
            return this;
        }
        
        public final PingOptionsBuilder ipv6(final boolean ipv6) {
            // true gives /system/bin/ping6 and false gives /system/bin/ping.
            this.options.executable = String.format(Locale.ENGLISH, "/system/bin/ping%s", ipv6 ? "6" : "");
            return this;
        }
    }
}
