/*
 * EditText that reports taps on its compound drawables to a DrawableClickListener and always draws
 * its text in the Avenir Next Condensed Regular asset font. setCompoundDrawables records each
 * side's drawable. onTouchEvent then tests an ACTION_DOWN point against those drawables' bounds:
 * bottom first, then top, then left and right with a tap margin. Taps reach a listener only after
 * setDrawableClickListener has been called.
 */
package com.belvonix.stylishcreator.Custome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class CustomRegularEditText extends EditText {
    
    /**
     * Last ACTION_DOWN position in view coordinates, truncated to int.
     */
    int touchX;
    int touchY;
    private Drawable drawableTop;
    private Drawable drawableRight;
    private Drawable drawableBottom;
    private Drawable drawableLeft;
    private DrawableClickListener clickListener;
    
    public CustomRegularEditText(Context context) {
        super(context);
    }

    public CustomRegularEditText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public CustomRegularEditText(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    
    /**
     * Drops the drawable references before passing on to the superclass finalizer; any Throwable
     * it raises is printed and swallowed.
     */
    protected void finalize(){
      drawableRight = null;
      drawableBottom = null;
      drawableLeft = null;
      drawableTop = null;
      
      try {
        super.finalize();
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    
    
    protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
    }
    
    
    
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
    }
    
    public boolean onTouchEvent(MotionEvent event) {
       // Only the down event is tested; moves and releases go straight to the superclass.
       if (event.getAction() == MotionEvent.ACTION_DOWN) {
         touchX = (int) event.getX();
         touchY = (int) event.getY();
         
         DrawableClickListener.DrawablePosition touchPosition = null;
         
         if (drawableBottom!=null && drawableBottom.getBounds().contains(touchX, touchY)) {
             touchPosition = DrawableClickListener.DrawablePosition.BOTTOM;
         }
         else
         if (drawableTop!=null && drawableTop.getBounds().contains(touchX, touchY)) {
             touchPosition = DrawableClickListener.DrawablePosition.TOP;
         }
         else {
             if (drawableLeft!=null){
                 Rect bounds = drawableLeft.getBounds();
                 
                 int delta = 13;
                 
                 // A 13 dp slop in pixels: at density 2.0 it is 26.5, cast to 26 below.
                 double scale = getResources().getDisplayMetrics().density * delta + 0.5;
                 
                 int x = touchX;
                 int y = touchY;
                 
                 // Outside the drawable: retry with the touch point shifted by a density-scaled slop
                 if (!bounds.contains(touchX, touchY)) {
                     x = touchX - (int) scale;
                     y = touchY - (int) scale;
                     x = (x>0)? x : touchX;
                     y = (y>0)? y : touchY;
                     // y then takes the smaller of the two values. For example, touch (40, 30) at
                     // density 2.0 gives x = 14 and y = 4, so the point (14, 4) is tested.
                     y = (x<y)? x : y ;
                 }
                 
                 if (bounds.contains(x, y)) {
                     if (clickListener!=null) {
                         clickListener.onClick(DrawableClickListener.DrawablePosition.LEFT);
                         // The event is rewritten to ACTION_CANCEL and false is returned, so the
                         // superclass never handles this down event; with no listener set, a hit
                         // falls through to the right-side check.
                         event.setAction(MotionEvent.ACTION_CANCEL);
                         return false;
                     }
                 }
             }
             
             if (drawableRight!=null) {
                 Rect bounds = drawableRight.getBounds();
                 
                 int delta = 13;
            
                 int y = touchY - delta;
                 // x is measured back from the right edge with a 13 px margin. For example, width
                 // 500 and touchX 480 give 500 - 493 = 7; if x is not positive, 13 is added back.
                 int x = this.getWidth() - (touchX + delta);
                 
                 x = (x>0)? x : x + delta ;
                 y = (y>0)? y : touchY ;
        
                 if (bounds.contains(x, y)) {
                     if (clickListener!=null) {
                         clickListener.onClick(DrawableClickListener.DrawablePosition.RIGHT);
                         event.setAction(MotionEvent.ACTION_CANCEL);
                         return false;
                     }
                 }
                 
                 // With a right drawable set, any tap that misses both side drawables ends here.
                 return super.onTouchEvent(event);
             }
         }
         
         // Top and bottom hits notify the listener but, unlike left and right, still pass the
         // event to the superclass.
         if (clickListener!=null && touchPosition!=null) {
             clickListener.onClick(touchPosition);
             return super.onTouchEvent(event);
         }
       }
       
       
       return super.onTouchEvent(event);
    }
    
    
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // A null argument removes the stored drawable, so a hidden icon takes no part in hit tests.
        drawableLeft = left;
        drawableRight = right;
        drawableTop = top;
        drawableBottom = bottom;
        super.setCompoundDrawables(left, top, right, bottom);
    } 
    
    
    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }
    
    @Override
    public void setTypeface(Typeface tf)
    {
        // The Typeface argument is ignored, and FontCache supplies the same font on every call.
        super.setTypeface(FontCache.getFont(this.getContext(), "Font/AvenirNextCondensedRegular.ttf"));
    }
}
