/*
 * Wraps the Properties object it is given without copying it, so later changes made through
 * another reference show through. getValue looks up one key as a string.
 */
package com.dorrivan.integrate.bean;

import java.util.Properties;

/**
 * The developer config read from assets/dyb_developer_config.properties.
 */
public class SDKConfigData {
    private final Properties properties;

    public SDKConfigData(Properties properties) {
        this.properties = properties;
    }

    /**
     * Null for a key the config lacks.
     */
    public String getValue(String key) {
        return properties.getProperty(key);
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
