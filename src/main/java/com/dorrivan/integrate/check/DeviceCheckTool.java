/*
 * Two separate lookups behind a lazily made singleton: a system property read through reflection,
 * and the count of all sensors the device reports.
 */
package com.dorrivan.integrate.check;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Reads the device facts the emulator check sends.
 */
public class DeviceCheckTool {
    private static DeviceCheckTool mInstance;

    public static DeviceCheckTool getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceCheckTool();
        }
        return mInstance;
    }

    /**
     * A system property through android.os.SystemProperties, which apps reach only by reflection;
     * empty when it can't be read.
     */
    public String getProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            // get is a static method, so invoke takes null as its target. Any failure, from a
            // missing class to a refused call, returns an empty string instead of throwing.
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }

    public int getSensorNumber(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return manager.getSensorList(Sensor.TYPE_ALL).size();
    }
}
