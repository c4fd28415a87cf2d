/*
 * Holds two lazily worked-out facts for the rest of the SDK: the properties file from the app's
 * assets, wrapped as SDKConfigData, and whether the channel SDK class can be loaded. Each is
 * worked out on the first call and then reused. isChannelPacked reads false until init has run
 * once.
 */
package com.dorrivan.integrate;

import android.app.Activity;
import android.content.Context;

import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.util.LogUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Loads the developer config once and tells the components whether the channel SDK is packaged.
 */
public class ComponentFactory {
    private static final String CONFIG_FILE = "dyb_developer_config.properties";
    private static final String CHANNEL_SDK_CLASS = "com.quicksdk.QuickSDK";
    private static ComponentFactory mInstance;
    private SDKConfigData mConfigData;
    /**
     * Boxed so that null can mean not yet checked, apart from true and false.
     */
    private Boolean mChannelPacked;

    public static ComponentFactory getInstance() {
        if (mInstance == null) {
            mInstance = new ComponentFactory();
        }
        return mInstance;
    }

    /**
     * A missing or unreadable config is logged and gives an empty one.
     */
    public SDKConfigData getSDKConfigData(Context context) {
        if (mConfigData == null) {
            Properties properties = new Properties();
            try {
                InputStream in = context.getAssets().open(CONFIG_FILE);
                // Read through a UTF-8 Reader, because Properties.load on a raw stream would
                // decode the bytes as ISO-8859-1.
                properties.load(new InputStreamReader(in, "utf-8"));
                in.close();
            } catch (Exception e) {
                LogUtil.e("load " + CONFIG_FILE + " fail: " + e.getMessage());
            }
            // Built even after a failure, with whatever was loaded, so later calls return this
            // same object instead of trying again. Keys it lacks then read as null.
            mConfigData = new SDKConfigData(properties);
        }
        return mConfigData;
    }

    /**
     * Checks once, by reflection as SDKImpl.setLbPrivacyChecked does, whether the channel SDK is
     * packaged.
     */
    public void init(Activity activity) {
        if (mChannelPacked == null) {
            try {
                Class.forName(CHANNEL_SDK_CLASS);
                mChannelPacked = true;
            } catch (ClassNotFoundException e) {
                mChannelPacked = false;
            }
            LogUtil.i("channel sdk packaged: " + mChannelPacked);
        }
    }

    public boolean isChannelPacked() {
        // The null check makes a call before init return false rather than fail on unboxing.
        return mChannelPacked != null && mChannelPacked;
    }
}
