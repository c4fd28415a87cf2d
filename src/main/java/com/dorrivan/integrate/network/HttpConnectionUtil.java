/*
 * Runs one HTTP request per asyncConnect call on a new thread. connect encodes the params as a
 * form query and sends it in the body for POST or in the url for GET, returning the body text or
 * null. asyncConnect turns null into onFault and any text into onComplete with the caller's tag,
 * so each request answers exactly one of the two.
 */
package com.dorrivan.integrate.network;

import com.dorrivan.integrate.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form-encoded HTTP calls on a background thread. The callback runs on that thread.
 */
public class HttpConnectionUtil {

    public enum HttpMethod {GET, POST}

    public interface HttpConnectionCallback {
        void onComplete(String result, Object tag);

        void onFault();
    }

    /**
     * Returns at once, since each call starts its own thread. The tag is passed back untouched so
     * a caller can tell answers apart.
     */
    public static void asyncConnect(final String url, final Map params, final HttpMethod method, final Object tag,
                                    final HttpConnectionCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = connect(url, params, method);
                if (result == null) {
                    callback.onFault();
                } else {
                    callback.onComplete(result, tag);
                }
            }
        }).start();
    }

    /**
     * The answer's body for HTTP 200, null for anything else.
     */
    private static String connect(String url, Map params, HttpMethod method) {
        HttpURLConnection connection = null;
        try {
            String query = encode(params);
            // GET adds the query to the url, joining with & when the url already has a ?. For
            // example, base?x=1 plus a=2 becomes base?x=1&a=2.
            if (method == HttpMethod.GET && query.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows ten seconds to connect and ten for each read. A timeout throws and ends as
            // null through the catch.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method.name());
            if (method == HttpMethod.POST) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes("utf-8"));
                out.close();
            }
            // Any other code, even 201 or 204, returns null and reaches the caller as onFault.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.e("http " + connection.getResponseCode() + " " + url);
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("utf-8");
        } catch (Exception e) {
            LogUtil.e("http fault " + url + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Joins entries as key=value with & between them, in the map's iteration order, and encodes
     * both parts with URLEncoder, so {name: "a b"} gives name=a+b. A null value is sent as the
     * text null, and an empty map gives an empty query.
     */
    private static String encode(Map params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (Object key : params.keySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(String.valueOf(key), "utf-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(params.get(key)), "utf-8"));
        }
        return query.toString();
    }
}
