/*
 * TextView that always renders in the Helvetica Neue asset font from FontCache2, replacing
 * whatever Typeface a caller or style supplies.
 */
package com.belvonix.stylishcreator.Custome;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView2 extends TextView {
    public CustomTextView2(Context context)
    {
        super(context);
    }

    public CustomTextView2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomTextView2(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf)
    {
        // The argument is ignored; the first call reads the asset and later calls reuse the cached
        // Typeface.
        super.setTypeface(FontCache2.getFont(this.getContext(), "Font/helvetica_neue.ttf"));
    }
}
