/*
 * Listens for the READ_PHONE_STATE request result and, granted or denied, resumes SDK setup
 * through the owner's componentInit.
 */
package com.dorrivan.integrate.api;

import com.dorrivan.integrate.permission.OnPermission;

class PhoneStatePermissionCallback implements OnPermission {
    private final SDKDYB owner;

    PhoneStatePermissionCallback(SDKDYB owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        owner.componentInit();
    }
}
