// Stand-in for SuperTextView (com.coorchice.library): a TextView that can draw a rounded, filled
// and outlined background from stv_corner, stv_solid, stv_stroke_width and stv_stroke_color.
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.platform.info.R;

public class SuperTextView extends TextView {

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            return;
        }
        // Only corner, solid fill and stroke are read here; the library's other stv_ attributes,
        // such as its drawables and text stroke, do nothing in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        boolean styled = a.hasValue(R.styleable.SuperTextView_stv_corner)
                || a.hasValue(R.styleable.SuperTextView_stv_solid)
                || a.hasValue(R.styleable.SuperTextView_stv_stroke_width);
        if (styled) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(a.getDimension(R.styleable.SuperTextView_stv_corner, 0));
            background.setColor(a.getColor(R.styleable.SuperTextView_stv_solid, Color.TRANSPARENT));
            int strokeWidth = a.getDimensionPixelSize(R.styleable.SuperTextView_stv_stroke_width, 0);
            if (strokeWidth > 0) {
                background.setStroke(strokeWidth, a.getColor(R.styleable.SuperTextView_stv_stroke_color, Color.BLACK));
            }
            setBackground(background);
        }
        a.recycle();
    }
}
