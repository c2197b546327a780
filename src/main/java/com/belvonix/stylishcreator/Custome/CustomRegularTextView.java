/*
 * TextView that always renders in the Avenir Next Condensed Regular asset font, served from
 * BoldFontCache no matter which Typeface is requested.
 */
package com.belvonix.stylishcreator.Custome;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomRegularTextView extends TextView {
  public CustomRegularTextView(Context context) {
    super(context);
  }

  public CustomRegularTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomRegularTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setTypeface(Typeface tf) {
    // The argument is unused; the font loads on the first call and a missing asset makes the call
    // throw.
    super.setTypeface(BoldFontCache.getFont(this.getContext(), "Font/AvenirNextCondensedRegular.ttf"));
  }
}
