/*
 * Text view that sets its typeface from the font asset fonts/digital.ttf when constructed; the
 * shorter constructors chain into the three-argument one, so both code creation and layout
 * inflation reach applyDigitalFont.
 */
package com.dranotor.boardingpax.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class DigitTextView extends TextView {

    public DigitTextView(Context context) {
        this(context, null);
    }

    public DigitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDigitalFont(context);
    }

    private void applyDigitalFont(Context context) {
        // A new Typeface is loaded from the assets for each instance.
        setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/digital.ttf"));
    }
}
