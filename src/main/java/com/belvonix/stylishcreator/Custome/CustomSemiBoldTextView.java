/*
 * TextView that always renders in the Avenir Next Condensed SemiBold asset font, which it takes
 * from SemiBoldFontCache in place of any Typeface it is given.
 */
package com.belvonix.stylishcreator.Custome;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomSemiBoldTextView extends TextView{
    public CustomSemiBoldTextView(Context context)
    {
        super(context);
    }

    public CustomSemiBoldTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomSemiBoldTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf)
    {
        // The passed Typeface is discarded; the asset is read once and shared by every instance
        // afterwards.
        super.setTypeface(SemiBoldFontCache.getFont(this.getContext(), "Font/AvenirNextCondensedSemiBold.ttf"));
    }
}
