/*
 * Reads the dyb_plugin.xml asset with a pull parser and turns each plugin element into a
 * PluginBean. Parsing state lives in two locals: plugin is the bean being built and map is the
 * current configs map. Child elements must therefore sit inside their plugin and configs parents.
 * Any exception, such as a missing asset, is logged, and the beans finished so far are returned,
 * so the result is never null.
 */
package com.dorrivan.integrate.plugin;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class XMLParser {
    private static final String Tag = "DYB_SDK";
    private static final String PLUGIN_CONFIG_FILE = "dyb_plugin.xml";

    public static ArrayList<PluginBean> getPluginConfig(Context context) {
        ArrayList<PluginBean> plugins = new ArrayList<>();
        PluginBean plugin = null;
        Map<String, String> map = null;


        AssetManager manager = context.getAssets();
        XmlPullParser parser = Xml.newPullParser();

        try (InputStream in = manager.open(PLUGIN_CONFIG_FILE)) {
            parser.setInput(in, "utf-8");
            int type = parser.getEventType();

            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        String attrName = parser.getAttributeValue(null, "name");
                        // Example: a plugin element named a, holding a className of x.Y and a
                        // configs block with one config named k whose text is v, yields a bean
                        // named a with className x.Y and maps {k=v}.
                        if (TextUtils.equals(tagName, "plugin")) {
                            plugin = new PluginBean();
                            plugin.setName(attrName);
                        }
                        if (TextUtils.equals("applicationName", tagName)) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, which the following next() steps past.
                            plugin.setApplicationName(parser.nextText());
                        }
                        if (TextUtils.equals("className", tagName)) {
                            plugin.setClassName(parser.nextText());
                        }
                        if (TextUtils.equals("configs", tagName)) {
                            map = new HashMap<>();
                        }
                        if (TextUtils.equals("config", tagName)) {
                            map.put(attrName, parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String toTag = parser.getName();
                        if (TextUtils.equals(toTag, "plugin")) {
                            Log.i(Tag, "PluginBean=" + plugin.toString());
                            plugins.add(plugin);
                        }
                        if (TextUtils.equals(toTag, "configs")) {
                            // The map is attached only when configs closes; a plugin with no
                            // configs element never has setMaps called.
                            plugin.setMaps(map);
                        }

                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            Log.i(Tag, e.getMessage());
            e.printStackTrace();
        }

        Log.i(Tag, "PluginBeans size=" + plugins.size());

        return plugins;
    }
}
