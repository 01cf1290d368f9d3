/*
 * Two-finger pinch tracker. onTouchEvent is fed a view's events, measures the first two pointers
 * into focus, span vector and span, and drives the listener through begin, scale and end. The
 * listener's return values decide whether a gesture starts and whether the span baseline moves,
 * and getScaleFactor compares the current span with that baseline.
 */
package app.gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger scale and rotate detector that hands the touched view to its listener. The span and
 * focus are read in the coordinates of the events it is given.
 */
public class MultiTouchDetector {

    public interface OnScaleListener {
        boolean onScaleBegin(View view, MultiTouchDetector detector);

        boolean onScale(View view, MultiTouchDetector detector);

        void onScaleEnd(View view, MultiTouchDetector detector);
    }

    /**
     * Accepts every gesture start, never moves the baseline, and ignores the end.
     */
    public static class SimpleListener implements OnScaleListener {
        @Override
        public boolean onScaleBegin(View view, MultiTouchDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(View view, MultiTouchDetector detector) {
            return false;
        }

        @Override
        public void onScaleEnd(View view, MultiTouchDetector detector) {
        }
    }

    public final OnScaleListener listener;
    /** True while a two-finger gesture runs. */
    public boolean gestureInProgress;
    /** Midpoint of the first two pointers. */
    public float focusX, focusY;
    /** Vector from the first pointer to the second. */
    public final Vector2D currentSpanVector = new Vector2D();
    /**
     * currentSpan is the latest distance between the two pointers; previousSpan is the baseline
     * that getScaleFactor divides by.
     */
    public float currentSpan, previousSpan;

    public MultiTouchDetector(OnScaleListener listener) {
        this.listener = listener;
    }

    /**
     * The span the factor is measured from is kept until onScale returns true.
     */
    public float getScaleFactor() {
        // A span of 300 over a baseline of 200 gives 1.5; a zero baseline, as when both fingers
        // touch one point, gives 1.
        return previousSpan > 0 ? currentSpan / previousSpan : 1.0f;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!gestureInProgress && event.getPointerCount() >= 2) {
                    measure(event);
                    // The baseline equals the first span, so the first factor read is 1.
                    previousSpan = currentSpan;
                    // A false return from onScaleBegin keeps the gesture from starting.
                    gestureInProgress = listener.onScaleBegin(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureInProgress && event.getPointerCount() >= 2) {
                    measure(event);
                    if (listener.onScale(view, this)) {
                        // With false the baseline stays at the start span, so the factor measures
                        // the whole gesture instead of each move.
                        previousSpan = currentSpan;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the gesture.
                if (gestureInProgress && event.getPointerCount() <= 2) {
                    endGesture(view);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (gestureInProgress) {
                    endGesture(view);
                }
                break;
        }
        // Every event is reported as consumed, whatever the state.
        return true;
    }

    private void endGesture(View view) {
        gestureInProgress = false;
        listener.onScaleEnd(view, this);
    }

    private void measure(MotionEvent event) {
        // Reads pointer indices 0 and 1 of this event.
        float x0 = event.getX(0), y0 = event.getY(0);
        float x1 = event.getX(1), y1 = event.getY(1);
        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
        currentSpanVector.set(x1 - x0, y1 - y0);
        currentSpan = currentSpanVector.length();
    }
}
