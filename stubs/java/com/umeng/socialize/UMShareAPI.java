// Stand-in for the Umeng share SDK (com.umeng.socialize): the per-app share entry point.
// The stand-in opens no platform screen, so there is never a pending share result to pick up.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Hands a platform screen's result back to a share; the stand-in starts none, so there is none to hand. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
