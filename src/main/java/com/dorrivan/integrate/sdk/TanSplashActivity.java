/*
 * Splash screen built on QuickSdkSplashActivity with a white background; when the splash stops it
 * opens AppActivity and finishes itself.
 */
package com.dorrivan.integrate.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

import org.cocos2dx.lua.AppActivity;

public class TanSplashActivity extends QuickSdkSplashActivity {
    public TanSplashActivity() {
    }

    public void onSplashStop() {
        Intent intent = new Intent(this, AppActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
