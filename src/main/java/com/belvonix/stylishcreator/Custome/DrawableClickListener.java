/*
 * Callback for taps on an EditText's compound drawables, naming which side was hit.
 */
package com.belvonix.stylishcreator.Custome;

public interface DrawableClickListener {

    public static enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT, };
    public void onClick(DrawablePosition target);

}
