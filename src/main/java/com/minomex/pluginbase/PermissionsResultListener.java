/*
 * Callback that receives one of two outcomes of a permission request: granted or denied.
 */
package com.minomex.pluginbase;

public interface PermissionsResultListener {
    public void onPermissionGranted();
    public void onPermissionDenied();

}
