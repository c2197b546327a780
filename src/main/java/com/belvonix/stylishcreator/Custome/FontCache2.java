/*
 * Caches asset Typefaces by path in a static map separate from the other cache classes, so each
 * path is read only once here.
 */
package com.belvonix.stylishcreator.Custome;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

class FontCache2 {
    private static Map<String, Typeface> fontMap = new HashMap<String, Typeface>();
 
    public static Typeface getFont(Context context, String fontPath)
    {
 
        if (fontMap.containsKey(fontPath))
        {
            return fontMap.get(fontPath);
        }
 
        // Nothing is stored if loading throws, so a later call retries.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);
        fontMap.put(fontPath, tf);
        return tf;
    }
}
