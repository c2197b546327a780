/*
 * TextView that always renders in the Proxima asset font from FontCache3, replacing whatever
 * Typeface a caller or style supplies.
 */
package com.belvonix.stylishcreator.Custome;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView3 extends TextView {
    public CustomTextView3(Context context)
    {
        super(context);
    }

    public CustomTextView3(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomTextView3(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf)
    {
        // The argument is ignored; the asset is read on first use and shared by every instance
        // afterwards.
        super.setTypeface(FontCache3.getFont(this.getContext(), "Font/proxima.ttf"));
    }

}
