// Stand-in for the real AndroidSwipeLayout library, written for this project.
package com.daimajia.swipe;

/** A SwipeListener with empty methods, to override. */
public class SimpleSwipeListener implements SwipeLayout.SwipeListener {
    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
