/*
 * Implements every IActivityListener method as a no-op. A subclass overrides only the lifecycle
 * events it cares about and still compiles while ignoring the rest.
 */
package com.dorrivan.integrate.adapter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dorrivan.integrate.callback.IActivityListener;

/**
 * Empty IActivityListener, so a channel overrides only the lifecycle calls it needs.
 */
public class ActivityListenerAdapter implements IActivityListener {

    /**
     * Every method here, this one included, does nothing, so an override has no super call it
     * needs to keep.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * The arrays are the same three values that PermissionBean stores; here they are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onBackPressed() {
    }
}
