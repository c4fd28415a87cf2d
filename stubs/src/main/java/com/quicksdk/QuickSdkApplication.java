// Stand-in for the QuickSDK channel SDK's application base class (channel SDK, which can't be had
// here): the stand-in needs no set-up of its own, so Application's handling is all there is.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
