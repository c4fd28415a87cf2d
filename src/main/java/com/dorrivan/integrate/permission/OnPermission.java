/*
 * Callback handed a permission request's code, permission names and grant results.
 */
package com.dorrivan.integrate.permission;

public interface OnPermission {
    void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
