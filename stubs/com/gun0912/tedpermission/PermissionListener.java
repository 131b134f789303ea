package com.gun0912.tedpermission;

import java.util.ArrayList;

/** Stand-in for TedPermission 2.x (that API is not on Maven Central): told the outcome of check(). */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
