/*
 * A text view that switches to the MANGAL.TTF font from the app's assets whenever it is built with
 * XML attributes; views built from code alone keep the default typeface.
 */
package com.arjuna.krishna.bhajan.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.arjuna.krishna.bhajan.R;

public class TextFontBold extends AppCompatTextView
{
    public TextFontBold(Context context)
    {
        super(context);
        // With no attributes, init leaves the typeface as it is.
        init(null);
    }

    public TextFontBold(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public TextFontBold(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        if (attrs != null)
        {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            String fontName = "MANGAL.TTF";//in Assets folder
            // The font is loaded from assets again for each XML-inflated instance, and
            // createFromAsset throws if the file is missing.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontName));
            // Recycling is required after obtainStyledAttributes so that the array goes back to
            // the shared pool.
            typedArray.recycle();
        }
    }
}
