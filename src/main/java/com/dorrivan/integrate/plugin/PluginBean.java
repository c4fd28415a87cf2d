/*
 * Setter-filled record of a plugin's name, application class, class name and string settings,
 * which toString prints whole for logs.
 */
package com.dorrivan.integrate.plugin;

import java.util.Map;

/**
 * One plugin entry of dyb_plugin.xml.
 */
public class PluginBean {
    /**
     * Written by setName and read only by toString.
     */
    private String name;
    private String applicationName;
    private String className;
    private Map<String, String> maps;

    public String getApplicationName() {
        return applicationName;
    }

    public String getClassName() {
        return className;
    }

    public Map<String, String> getMaps() {
        return maps;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Stores the given map itself, so later changes to it show through getMaps and toString.
     */
    public void setMaps(Map<String, String> maps) {
        this.maps = maps;
    }

    @Override
    public String toString() {
        return "PluginBean{name=" + name + ", applicationName=" + applicationName + ", className=" + className
                + ", maps=" + maps + "}";
    }
}
