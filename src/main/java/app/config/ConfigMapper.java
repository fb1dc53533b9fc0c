/*
 * Builds a Config from a SourceConfig by passing its first, second and third values, in that
 * order, to the Config constructor; mapConfig only delegates to toConfig.
 */
package app.config;

import model.Config;

import source.SourceConfig;

public abstract class ConfigMapper {
    public static final Config mapConfig(SourceConfig sourceConfig) {
        return toConfig(sourceConfig);
    }

    public static final Config toConfig(SourceConfig sourceConfig) {
        return new Config(sourceConfig.getFirst(), sourceConfig.getSecond(), sourceConfig.getThird());
    }
}
