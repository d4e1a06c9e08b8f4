package com.platform.info.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.platform.info.config.Constant;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: keeps its context for the utilities and sets up the libraries they use.
 */
public class App extends Application {
    /**
     * WeChat entry used by ShareUtils; registered with Constant.WX_APP_ID.
     */
    public static IWXAPI wxApi;

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Utils.init(this);
        wxApi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, true);
        wxApi.registerApp(Constant.WX_APP_ID);
    }
}
