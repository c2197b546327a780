/*
 * TextView that always renders in the Helvetica Neue Bold asset font, taking it from
 * BoldFontCache3 whatever Typeface a caller passes.
 */
package com.belvonix.stylishcreator.Custome;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomBoldTextView2 extends TextView{
    public CustomBoldTextView2(Context context)
    {
        super(context);
    }

    public CustomBoldTextView2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomBoldTextView2(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf)
    {
        // The argument is dropped; the first call loads Font/HelveticaNeueBold.ttf, later calls
        // reuse it, and a missing asset makes the call throw.
        super.setTypeface(BoldFontCache3.getFont(this.getContext(), "Font/HelveticaNeueBold.ttf"));
    }
}
