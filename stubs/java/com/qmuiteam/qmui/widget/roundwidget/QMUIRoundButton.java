// Stand-in for QMUI Android (com.qmuiteam.qmui): QMUIRoundButton, a Button drawn on a rounded
// background (qmui_backgroundColor, qmui_borderColor, qmui_borderWidth, qmui_radius; without a
// radius the corners are half the height). A layout's own android:background is kept.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.platform.info.R;

public class QMUIRoundButton extends Button {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private GradientDrawable roundBackground;
    private boolean radiusAdjustBounds;

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        // No platform button style: the look comes from the round background below.
        super(context, attrs, 0);
        ColorStateList fill = null;
        ColorStateList border = null;
        int borderWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        int radius = -1;
        radiusAdjustBounds = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUIRoundButton);
            fill = a.getColorStateList(R.styleable.QMUIRoundButton_qmui_backgroundColor);
            border = a.getColorStateList(R.styleable.QMUIRoundButton_qmui_borderColor);
            borderWidth = a.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_borderWidth, borderWidth);
            radius = a.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radius, -1);
            radiusAdjustBounds = a.getBoolean(R.styleable.QMUIRoundButton_qmui_isRadiusAdjustBounds, radius < 0);
            a.recycle();
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        // Unlike this stub, QMUIRoundButton in the library always replaces the view's background
        // with its own round drawable, even when the layout sets android:background.
        if (attrs != null && attrs.getAttributeValue(ANDROID_NS, "background") != null) {
            return;
        }
        roundBackground = new GradientDrawable();
        roundBackground.setShape(GradientDrawable.RECTANGLE);
        setFill(fill != null ? fill : ColorStateList.valueOf(Color.TRANSPARENT));
        if (border != null) {
            setBorder(borderWidth, border);
        } else if (fill == null) {
            // Neither colour given: outline in the text colour, as the library does by default.
            setBorder(borderWidth, getTextColors());
        }
        if (radius >= 0 && !radiusAdjustBounds) {
            roundBackground.setCornerRadius(radius);
        }
        setBackground(roundBackground);
    }

    private void setFill(ColorStateList colors) {
        if (Build.VERSION.SDK_INT >= 21) {
            roundBackground.setColor(colors);
        } else {
            // Below API 21 this stub keeps only the list's default colour, so pressed or disabled
            // colours never show; the library's drawable follows the view state on those versions
            // too.
            roundBackground.setColor(colors.getDefaultColor());
        }
    }

    private void setBorder(int width, ColorStateList colors) {
        if (Build.VERSION.SDK_INT >= 21) {
            roundBackground.setStroke(width, colors);
        } else {
            roundBackground.setStroke(width, colors.getDefaultColor());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (roundBackground != null && radiusAdjustBounds) {
            roundBackground.setCornerRadius(Math.min(w, h) / 2f);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAlpha();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        updateAlpha();
    }

    /** Faded while pressed or disabled, as the library's alpha buttons are. */
    private void updateAlpha() {
        setAlpha(isEnabled() && !isPressed() ? 1f : 0.5f);
    }
}
