package com.platform.info.util;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.platform.info.R;

import java.util.List;

public class PermissionHelper {
    public interface OnPermissionGrantedListener {
        void onGranted();
    }

    public interface OnPermissionDeniedListener {
        void onDenied();
    }

    public static void requestPermissions(final OnPermissionGrantedListener granted, String... permissions) {
        // No denied listener is passed.
        requestPermissions(granted, null, permissions);
    }

    public static void requestPermissions(final OnPermissionGrantedListener granted,
                                          final OnPermissionDeniedListener denied,
                                          String... permissions) {
        // Every rationale prompt is answered with again(true), so the request goes ahead without
        // showing an explanation.
        PermissionUtils.permission(permissions)
                .rationale((PermissionUtils.OnRationaleListener) shouldRequest -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Called without a null check, so granted must not be null.
                        granted.onGranted();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The denied listener is optional; the no_permission toast shows either
                        // way.
                        if (!ObjectUtils.b(denied)) {
                            denied.onDenied();
                        }
                        com.blankj.utilcode.util.ToastUtils.i(R.string.no_permission);
                    }
                })
                .request();
    }
}
