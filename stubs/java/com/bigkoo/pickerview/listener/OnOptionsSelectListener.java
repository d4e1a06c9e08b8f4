// Stand-in for Android-PickerView (com.bigkoo.pickerview): the choice confirmed in an options picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Indexes chosen in the first, second and third column (0 for a column not shown). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
