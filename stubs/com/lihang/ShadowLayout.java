// Replacement for the ShadowLayout library (not served by any registry): a FrameLayout whose
// background, once one of the setters is called, is a drawable of the colour (white until
// setLayoutBackground), stroke and corner radius set on it.
package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private int layoutBackground = 0xFFFFFFFF;
    private int strokeColor;
    private int cornerRadius;

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws a 1dp border of this colour. */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateBackground();
    }

    public void setLayoutBackground(int layoutBackground) {
        this.layoutBackground = layoutBackground;
        updateBackground();
    }

    /** Corner radius in px. */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        updateBackground();
    }

    private void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(layoutBackground);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(Math.round(getResources().getDisplayMetrics().density), strokeColor);
        setBackground(drawable);
    }
}
