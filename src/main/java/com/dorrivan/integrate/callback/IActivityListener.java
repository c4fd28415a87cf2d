/*
 * The activity lifecycle and result events a listener can receive, each with the platform's own
 * arguments. ActivityListenerAdapter gives every method an empty body, so an implementer can
 * override just some of them.
 */
package com.dorrivan.integrate.callback;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRestart();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onSaveInstanceState(Bundle outState);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onBackPressed();
}
