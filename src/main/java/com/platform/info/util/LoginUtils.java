package com.platform.info.util;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.ui.login.LoginActivity;

import java.util.Arrays;
import java.util.List;

public class LoginUtils {

    /**
     * 判断是否处于登录状态
     * @return true が登录状态, false が未登录状态
     */
    public static boolean isLoggedIn() {
        return SPManager.isFullLogin();
    }

    /**
     * 启动登录画面
     * @param context 上下文
     */
    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", "toFullLogin");
        ActivityUtils.startActivity(intent);
    }

    /**
     * 检查登录状态，如果未登录则启动登录画面
     * @param context 上下文
     * @return true が登录済，false が未登录
     */
    public static boolean checkLoginOrStart(Context context) {
        if (!SPManager.isFullLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("type", "toFullLogin");
            ActivityUtils.startActivity(intent);
        }
        // Reads the flag again after opening the login screen, so a logged-out caller still gets
        // false.
        return SPManager.isFullLogin();
    }

    /**
     * 根据类型检查登录状态，未登录时只有免登录的类型可以进入
     * @param context 上下文
     * @param btnType 类型
     * @return true が可以进入，false が登录が必要
     */
    public static boolean requireLoginForType(Context context, String btnType) {
        // 类型为 1、3、5、6 的时候无需完整登录
        List<String> loginRequiredTypes = Arrays.asList("1", "3", "5", "6");

        // 未登录 且 类型为空或不在免登录列表中 → 跳转登录页
        if (!SPManager.isFullLogin() &&
            (StringUtils.isEmpty(btnType) || !loginRequiredTypes.contains(btnType))) {
            // Reached only while logged out with a null, empty or non-exempt type. False tells the
            // caller not to continue.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("type", "toFullLogin");
            ActivityUtils.startActivity(intent);
            return false;
        }
        // Either logged in, or the type is one of "1", "3", "5", "6".
        return true;
    }
}
