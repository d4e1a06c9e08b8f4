// Stand-in for the Aliyun interaction SDK (com.aliyun.aliinteraction): device helpers.
package com.aliyun.aliinteraction.util;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class CommonUtil {
    private CommonUtil() {
    }

    /** An id of this device that stays the same across runs, made from the build's own fields. */
    public static String getDeviceId() {
        String seed = Build.MANUFACTURER + "/" + Build.BRAND + "/" + Build.MODEL + "/" + Build.DEVICE + "/" + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
