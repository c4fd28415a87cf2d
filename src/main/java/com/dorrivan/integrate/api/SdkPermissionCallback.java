/*
 * Listens for the full SDK permission request and, whatever the grant results, resumes setup
 * through the owner's componentInit.
 */
package com.dorrivan.integrate.api;

import com.dorrivan.integrate.permission.OnPermission;

class SdkPermissionCallback implements OnPermission {
    private final SDKDYB owner;

    SdkPermissionCallback(SDKDYB owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        owner.componentInit();
    }
}
