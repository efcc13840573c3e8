/*
 * Turns vertical drags on a view into onSwipeUp or onSwipeDown calls that subclasses override.
 * onTouch feeds each event to a GestureDetector. GestureListener clears its flag on each new touch
 * and checks the vertical distance on every scroll step. The class is Parcelable so it can travel
 * in fragment arguments, though it writes nothing into the parcel.
 */
package com.lanlevio.chronodrive.main.search.custom;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener, Parcelable {

    private GestureDetector gestureDetector;

    public OnSwipeTouchListener (Context ctx){
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Minimum vertical travel in pixels: a start y of 300 and a current y of 420 differ by 120
         * and count as a swipe down, while 300 to 250 does not count.
         */
        private static final int SWIPE_THRESHOLD = 100;

        private boolean swiped;

        @Override
        public boolean onDown(MotionEvent event) {
            // A new touch clears the flag, so each drag can trigger one swipe.
            swiped = false;
            return super.onDown(event);
        }



        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            boolean result = false;
            if (!swiped && event2 != null && event1 != null && (Math.abs(event2.getY() - event1.getY()) > SWIPE_THRESHOLD )) {
                swiped = true;
                if (event2.getY() - event1.getY() > 0) {
                    onSwipeDown();
                } else {
                    onSwipeUp();
                }
            }

            // This always returns false, and onScroll runs for each move. Once past the threshold,
            // the swipe callback fires only once until the next drag begins.
            return result;
        }
    }

    /**
     * Empty hooks, so a subclass overrides only the direction it needs.
     */
    public void onSwipeDown() {
    }

    public void onSwipeUp() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns whatever the detector reports and false when there is no detector.
        return gestureDetector != null && gestureDetector.onTouchEvent(event);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads nothing, so gestureDetector stays null here and onTouch returns false for instances
     * made this way.
     */
    protected OnSwipeTouchListener(Parcel in) {

    }

    public static final Creator<OnSwipeTouchListener> CREATOR = new Creator<OnSwipeTouchListener>() {
        @Override
        public OnSwipeTouchListener createFromParcel(Parcel in) {
            return new OnSwipeTouchListener(in);
        }

        @Override
        public OnSwipeTouchListener[] newArray(int size) {
            return new OnSwipeTouchListener[size];
        }
    };
}
