// Stand-in for QMUI Android (com.qmuiteam.qmui): display unit conversion.
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {

    private QMUIDisplayHelper() {
    }

    /** dp to whole pixels for this context's screen density. */
    public static int dp2px(Context context, int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
