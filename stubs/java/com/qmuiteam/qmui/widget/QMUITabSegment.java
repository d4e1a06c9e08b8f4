// Stand-in for QMUI Android (com.qmuiteam.qmui): QMUITabSegment, a row of equal-width tabs, each
// an icon over a title, with normal and selected colours; tapping a tab (or selectTab) selects it
// and tells the listeners. Only the members the app uses.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out each added tab as an equal-weight TextView with its icon above the title, and recolours
 * and re-tints every tab whenever the selection or a colour changes. selectTab tells listeners
 * about the old tab being unselected before the new one is selected, or reports a reselect when
 * the tab is already current. A second tap on the selected tab within 300 ms reports a double tap
 * instead. Listeners are notified from a copy of the list.
 */
public class QMUITabSegment extends LinearLayout {

    private static final long DOUBLE_TAP_TIMEOUT = 300;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int normalColor = Color.parseColor("#666666");
    private int selectedColor = Color.parseColor("#3F51B5");
    private int selectedIndex = -1;
    private int lastTapIndex = -1;
    private long lastTapTime;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        refreshTabs();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        refreshTabs();
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = tabs.size();
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setSingleLine(true);
        view.setCompoundDrawablePadding(dp(2));
        view.setPadding(0, dp(4), 0, dp(4));
        view.setText(tab.text);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabTapped(index);
            }
        });
        tabViews.add(view);
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        refreshTab(index);
        return this;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Selects the tab at index and tells the listeners (reselected if it already was). */
    public void selectTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        if (index == selectedIndex) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(index);
            }
            return;
        }
        int old = selectedIndex;
        selectedIndex = index;
        refreshTabs();
        if (old >= 0) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabUnselected(old);
            }
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            l.onTabSelected(index);
        }
    }

    private void onTabTapped(int index) {
        long now = SystemClock.uptimeMillis();
        boolean doubleTap = index == lastTapIndex && now - lastTapTime < DOUBLE_TAP_TIMEOUT;
        lastTapIndex = index;
        lastTapTime = now;
        if (doubleTap && index == selectedIndex) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onDoubleTap(index);
            }
            return;
        }
        selectTab(index);
    }

    private void refreshTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            refreshTab(i);
        }
    }

    private void refreshTab(int index) {
        Tab tab = tabs.get(index);
        TextView view = tabViews.get(index);
        boolean selected = index == selectedIndex;
        int color = selected ? selectedColor : normalColor;
        view.setTextColor(color);
        Drawable icon = selected && tab.selectedIcon != null ? tab.selectedIcon : tab.normalIcon;
        if (icon != null) {
            if (tab.intrinsicSize || icon.getBounds().isEmpty()) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
            if (tab.dynamicChangeIconColor) {
                icon = icon.mutate();
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
        view.setCompoundDrawables(null, icon, null, null);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /** One tab: its icons for the normal and selected state, and its title. */
    public static class Tab {
        final Drawable normalIcon;
        final Drawable selectedIcon;
        final CharSequence text;
        final boolean dynamicChangeIconColor;
        final boolean intrinsicSize;

        /**
         * @param dynamicChangeIconColor tint the icon with the tab's normal or selected colour
         * @param setIntrinsicSize       give the icons their intrinsic size instead of the bounds
         *                               the caller set
         */
        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text,
                   boolean dynamicChangeIconColor, boolean setIntrinsicSize) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.text = text;
            this.dynamicChangeIconColor = dynamicChangeIconColor;
            this.intrinsicSize = setIntrinsicSize;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }
}
