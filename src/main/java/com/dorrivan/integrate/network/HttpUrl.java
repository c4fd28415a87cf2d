/*
 * Process-wide holder of the server base url. getUrl returns null until setUrl runs, and callers
 * join it directly with paths such as api/update.
 */
package com.dorrivan.integrate.network;

/**
 * The base url of the SDK's server (config value logUrl, ending in "/").
 */
public class HttpUrl {
    private static HttpUrl mInstance;
    private String url;

    public static HttpUrl getInstance() {
        if (mInstance == null) {
            mInstance = new HttpUrl();
        }
        return mInstance;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
