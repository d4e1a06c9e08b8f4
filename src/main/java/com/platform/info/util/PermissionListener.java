/*
 * Callback receiving a permission request's result, with the denied permissions on failure.
 */
package com.platform.info.util;

import java.util.List;

public interface PermissionListener {
    //同意权限
    void onGranted();

    //拒绝权限(拒绝的权限)
    void onDenied(List<String> deniedPermission);
}
