/*
 * Shows a custom-layout Toast from the application context, two thirds of the way down the screen,
 * with a long or short duration.
 */
package com.platform.info.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.platform.info.R;
import com.platform.info.base.App;

public class MyToast {

    /**
     * Overwritten on every call with the text view of the newest toast.
     */
    private static TextView toastText;

    public static void showLong(String msg) {
        showToast(true, msg);
    }

    public static void showShort(String msg) {
        showToast(false, msg);
    }

    private static void showToast(boolean showLong, String msg) {

        // A fresh layout is inflated for each toast.
        LayoutInflater inflater = LayoutInflater.from(App.getAppContext());
        View layout = inflater.inflate(R.layout.lay_toast, null);

        toastText = layout.findViewById(R.id.txt_toast);
        toastText.setText(msg);

        Toast toast = new Toast(App.getAppContext());

        WindowManager wm = (WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        // Example: a height of 1920 gives 1920 / 3 * 2 = 1280 pixels from the top. Integer
        // division truncates first, so a height of 1000 gives 666.
        int height = wm.getDefaultDisplay().getHeight();

        //设置Toast显示位置，顶部，向下偏移height / 3 * 2
        toast.setGravity(Gravity.TOP, 0, height / 3 * 2);
        toast.setDuration(showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

        //设置布局
        toast.setView(layout);
        toast.show();
    }


}
