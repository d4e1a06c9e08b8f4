// Stand-in for MarqueeView (com.sunfusheng.marqueeview): a ViewFlipper that shows a list of lines
// one at a time, sliding each up out of view every few seconds, and reports taps on a line.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.platform.info.R;

import java.util.List;

/**
 * Builds one TextView child per message, styled by the interval, text size, colour and single-line
 * settings read once in the constructor (3000 ms, 14sp and #333333 when unset). It slides through
 * the lines every interval, with a 500 ms slide up, only when there are two or more. A tap reports
 * the line's index to whichever listener is set at the time of the tap.
 */
public class MarqueeView extends ViewFlipper {

    private static final int ANIM_DURATION = 500;

    private int interval = 3000;
    private float textSizePx;
    private int textColor = Color.parseColor("#333333");
    private boolean singleLine = true;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
            interval = a.getInteger(R.styleable.MarqueeView_mvInterval, interval);
            textSizePx = a.getDimension(R.styleable.MarqueeView_mvTextSize, textSizePx);
            textColor = a.getColor(R.styleable.MarqueeView_mvTextColor, textColor);
            singleLine = a.getBoolean(R.styleable.MarqueeView_mvSingleLine, singleLine);
            a.recycle();
        }
        setFlipInterval(interval);
    }

    /** Shows these lines in turn, from the first, replacing any shown before. */
    public void startWithList(List<? extends CharSequence> messages) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        if (messages == null || messages.isEmpty()) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            final int position = i;
            final TextView line = new TextView(getContext());
            line.setText(messages.get(i));
            line.setTextColor(textColor);
            line.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            line.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            if (singleLine) {
                line.setSingleLine(true);
                line.setEllipsize(TextUtils.TruncateAt.END);
            }
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, line);
                    }
                }
            });
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setDisplayedChild(0);
        if (messages.size() > 1) {
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public interface OnItemClickListener {
        /** A tap on the line at position, shown in textView. */
        void onItemClick(int position, TextView textView);
    }
}
