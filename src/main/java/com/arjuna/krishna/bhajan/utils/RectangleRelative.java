/*
 * A RelativeLayout that ignores the height its parent offers and forces a 4:1 width-to-height box,
 * narrower than the available width by a fixed margin.
 */
package com.arjuna.krishna.bhajan.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RectangleRelative extends RelativeLayout
{
    public RectangleRelative(Context context) {
        super(context);
    }

    public RectangleRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectangleRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Width is the available width minus 240px; height is a quarter of that width
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // 16*15 is 240 raw pixels, not scaled for screen density: a 1080 px wide slot gives a
        // layout 840 px wide and 210 px high.
        int adjustedWidthWithAllAvailableWidth = MeasureSpec.getSize(widthMeasureSpec)-(16*15);
        int desiredHeight = adjustedWidthWithAllAvailableWidth / 4;
        // Both specs are EXACTLY, so children are measured against this fixed box whatever size
        // the parent offered.
        super.onMeasure(    MeasureSpec.makeMeasureSpec(adjustedWidthWithAllAvailableWidth, MeasureSpec.EXACTLY) ,
                MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY) );
    }
}
