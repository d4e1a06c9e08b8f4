/*
 * Requests runtime permissions through BaseActivity.requestAppPermissions and reports the outcome
 * through two small callback interfaces. Each argument, a permission or an
 * "android.permission-group." name, is stripped of that prefix and expanded by
 * PermissionConstants.getPermissions before the request. On denial the optional denied listener
 * runs and a no_permission toast is shown.
 */
package com.platform.info.util;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {
    public interface OnPermissionGrantedListener {
        void onGranted();
    }

    public interface OnPermissionDeniedListener {
        void onDenied();
    }

    public static void requestPermissions(final OnPermissionGrantedListener granted, String... permissions) {
        // Passes no denied listener, so a denial only shows the toast.
        requestPermissions(granted, null, permissions);
    }

    public static void requestPermissions(final OnPermissionGrantedListener granted,
                                          final OnPermissionDeniedListener denied,
                                          String... permissions) {
        List<String> wanted = new ArrayList<>();
        for (String permission : permissions) {
            // Group names ("android.permission-group.CAMERA") expand to their permissions.
            wanted.addAll(Arrays.asList(PermissionConstants.getPermissions(permission.replace("android.permission-group.", ""))));
        }
        BaseActivity.requestAppPermissions(wanted.toArray(new String[0]), new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // granted has no null check, so callers must always pass one.
                        granted.onGranted();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied) {
                        // ObjectUtils.isEmpty is true for null, which is how the null listener
                        // from the two-argument overload gets skipped.
                        if (!ObjectUtils.isEmpty(denied)) {
                            denied.onDenied();
                        }
                        com.blankj.utilcode.util.ToastUtils.showShort(R.string.no_permission);
                    }
                });
    }
}
