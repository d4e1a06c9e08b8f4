/*
 * Draws a column of index labels that share the view's padded height equally, and maps a touch's y
 * position to one of them. currentIndex is the state shared by drawing and touch handling:
 * onTouchEvent updates it and invalidates, and onDraw draws that entry in bold. The listener is
 * called on each change of entry while the finger moves, or only once on lift when lazyRespond is
 * set. setIndexItems replaces the labels and clears the highlight.
 */
package com.platform.info.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar (A–Z, #) beside a list. Touching an entry reports its position and text;
 * with lazy respond on, only the entry where the finger is lifted is reported.
 */
public class EasySideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(int index, String value);
    }

    /**
     * Default labels: 26 letters plus "#", 27 entries in all.
     */
    private String[] indexItems = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean lazyRespond;
    /**
     * -1 means no entry is highlighted; any real index is 0 or more, so the first touch always
     * counts as a change.
     */
    private int currentIndex = -1;
    private OnSelectIndexItemListener listener;

    public EasySideBar(Context context) {
        this(context, null);
    }

    public EasySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setIndexItems(String... items) {
        // A null argument becomes an empty array, so onDraw and onTouchEvent take their early
        // return instead of dividing by zero.
        indexItems = items == null ? new String[0] : items;
        currentIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setLazyRespond(boolean lazyRespond) {
        this.lazyRespond = lazyRespond;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width wanted is twice the text size plus horizontal padding. For example, 12sp at a
        // density of 2 gives 24px of text, so 48px plus padding.
        int wanted = (int) (paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        // Height is whatever the parent offers; the bar then splits that height among the entries.
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexItems.length == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres each label vertically in its slot: top is negative and bottom positive. With
        // itemHeight 40, top -22 and bottom 6, the offset is (40 - 6 + 22) / 2 = 28.
        float baselineOffset = (itemHeight - metrics.bottom - metrics.top) / 2f;
        for (int i = 0; i < indexItems.length; i++) {
            float top = getPaddingTop() + itemHeight * i;
            // Set for every entry, so only the current one is bold and the paint does not carry
            // bold over to the next label.
            paint.setFakeBoldText(i == currentIndex);
            canvas.drawText(indexItems[i], x, top + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0) {
            return false;
        }
        // Example: paddingTop 10, itemHeight 20, y = 55 gives (55 - 10) / 20 = 2, which is "C". A
        // touch above the padding gives a negative or truncated-to-zero value.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
        // Clamps touches above or below the labels to the first or last entry, so report never
        // indexes outside the array.
        index = Math.max(0, Math.min(indexItems.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moving within the same entry neither redraws nor reports again.
                if (index != currentIndex) {
                    currentIndex = index;
                    invalidate();
                    if (!lazyRespond) {
                        report(index);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // On lift the entry stays highlighted. In lazy mode it is reported even if it
                // equals the last entry reported.
                currentIndex = index;
                if (lazyRespond) {
                    report(index);
                }
                invalidate();
                return true;
            // A cancelled gesture keeps the highlight and reports nothing.
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                return true;
            default:
                // Returning true for every action keeps the stream of MOVE and UP events coming to
                // this view.
                return true;
        }
    }

    private void report(int index) {
        if (listener != null) {
            listener.onSelectIndexItem(index, indexItems[index]);
        }
    }

    private float itemHeight() {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // The floor of 1 stops a division by zero, and an item height of zero, before the view has
        // been laid out (height 0).
        return Math.max(1f, available / indexItems.length);
    }
}
