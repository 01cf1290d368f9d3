/*
 * Lets the touched view be dragged with one finger and scaled, rotated and panned with two, by
 * changing its translation, scale and rotation properties. onTouch first passes every event to a
 * MultiTouchDetector, whose GestureScaleRotateListener applies the two-finger changes. It then
 * tracks a single active pointer for dragging and skips drag moves while the detector reports a
 * gesture in progress. When the touch ends and an instruction listener is set, it restores the
 * editing layout and shows an instruction dialog. Flags and scale bounds on the outer instance
 * decide which transforms apply.
 */
package app.eraser;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import app.gesture.MultiTouchDetector;
import app.gesture.Vector2D;
import app.handlers.ActivityNavigator;
import app.handlers.TutorialDismissClick;

import com.garlelio.removebackgroundfromimage.R;

public class GestureTouchListener implements View.OnTouchListener {
    public final MultiTouchDetector gestureDetector =
            new MultiTouchDetector(new GestureScaleRotateListener());

    public boolean rotationEnabled = true;
    /**
     * rotationEnabled only decides whether an angle is measured, and the view turns only when this
     * is also true.
     */
    public boolean applyRotation = false;
    public boolean scalingEnabled = true;
    public boolean translationEnabled = true;
    /**
     * Bounds on the view's absolute scale, applied in onScale. For example, scaleX 6 times a
     * factor of 1.5 gives 9, which is clamped to 8.
     */
    public float maxScale = 8.0f;
    public float minScale = 0.5f;
    public InstructionListener instructionListener = null;

    /**
     * Not updated on ACTION_MOVE: translating the view by the delta moves its content back under
     * the finger, so each later local position is again measured against this start point.
     */
    public float startX;
    public float startY;
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every event reaches the detector first, even when translation is disabled, so scaling
        // and rotation keep working.
        gestureDetector.onTouchEvent(view, event);

        if (translationEnabled) {
            int action = event.getAction();

            // Masking strips the pointer index bits so that secondary pointer actions match the
            // ACTION_POINTER_UP case.
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    startX = event.getX();
                    startY = event.getY();
                    activePointerId = event.getPointerId(0);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Returns -1 when the tracked id is not in this event, for example after a
                    // cancel, and the move is then ignored.
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    if (pointerIndex != -1) {
                        float currentX = event.getX(pointerIndex);
                        float currentY = event.getY(pointerIndex);

                        // Single-finger dragging pauses during a two-finger gesture because
                        // onScale already applies the movement of the focus point.
                        if (!gestureDetector.gestureInProgress) {
                            translateView(view, currentX - startX, currentY - startY);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // The index of the pointer leaving the screen is packed into the action bits.
                    int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int pointerId = event.getPointerId(pointerIndex);
                    // The active pointer went up: continue with the other one
                    if (pointerId == activePointerId) {
                        // Takes the other one of the first two pointers, so only index 0 or 1 is
                        // ever chosen.
                        int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        // Restarting from the remaining finger's position keeps the view from
                        // jumping by the distance between the two fingers.
                        startX = event.getX(newPointerIndex);
                        startY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    if (instructionListener != null) {
                        // Restore the editing controls and show the instruction dialog
                        ActivityNavigator navigator = (ActivityNavigator) instructionListener;
                        navigator.activity.downLayout.setVisibility(View.VISIBLE);
                        navigator.activity.tutorialDescLayout.setVisibility(View.GONE);
                        navigator.activity.tutorialDescLayout.setVisibility(View.GONE);
                        navigator.activity.tutorialDescLayout.clearAnimation();
                        Dialog dialog = new Dialog(navigator.activity, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.setCancelable(true);
                        dialog.getActionBar();
                        dialog.setContentView(R.layout.dialog_instruction);
                        dialog.findViewById(R.id.instruction_done).setOnClickListener(new TutorialDismissClick(navigator, dialog));
                        // Setting windowAnimations before show gives the dialog its enter and exit
                        // animation.
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.show();
                    }
                    break;
                }
            }
        }
        return true;
    }

    /**
     * The deltas are in the view's local coordinates. mapVectors passes them through the view's
     * scale and rotation, but not its translation, to give parent coordinates before they are
     * added. At scale 2, a local delta of 10 moves the view by 20 pixels.
     */
    public static void translateView(View view, float deltaX, float deltaY) {
        float[] point = {deltaX, deltaY};
        view.getMatrix().mapVectors(point);

        float translationX = view.getTranslationX() + point[0];
        float translationY = view.getTranslationY() + point[1];

        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
    }

    public class GestureScaleRotateListener extends MultiTouchDetector.SimpleListener {
        public final Vector2D startSpanVector = new Vector2D(0, 0);
        public float focusX;
        public float focusY;

        @Override
        public boolean onScaleBegin(View view, MultiTouchDetector detector) {
            // Focus and span vector are captured once per gesture. startSpanVector is never updated
            // afterwards, so the rotation angle is measured from the gesture start.
            focusX = detector.focusX;
            focusY = detector.focusY;
            startSpanVector.set(detector.currentSpanVector);
            return true;
        }

        @Override
        public boolean onScale(View view, MultiTouchDetector detector) {
            // A disabled transform falls back to a neutral value: factor 1, angle 0 or no shift.
            float scaleFactor = scalingEnabled ? detector.getScaleFactor() : 1.0f;
            float rotationDelta = rotationEnabled ? Vector2D.getAngle(startSpanVector, detector.currentSpanVector) : 0.0f;
            // Measured against the focus point from the start of the gesture, the same way the
            // one-finger drag uses its start point.
            float deltaX = translationEnabled ? detector.focusX - focusX : 0.0f;
            float deltaY = translationEnabled ? detector.focusY - focusY : 0.0f;

            float pivotX = focusX;
            float pivotY = focusY;
            float lowerBound = minScale;
            float upperBound = maxScale;

            // Move the pivot to the gesture focus without visually shifting the view
            if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
                // Maps the view's local origin to parent coordinates before and after the pivot
                // change. The difference is the visible shift the new pivot would cause, and
                // subtracting it from the translation cancels that shift.
                float[] inputPoint = {0.0f, 0.0f};
                view.getMatrix().mapPoints(inputPoint);
                view.setPivotX(pivotX);
                view.setPivotY(pivotY);
                float[] outputPoint = {0.0f, 0.0f};
                view.getMatrix().mapPoints(outputPoint);

                float deltaYPivot = outputPoint[1] - inputPoint[1];
                float deltaXPivot = outputPoint[0] - inputPoint[0];

                float translationX = view.getTranslationX() - deltaXPivot;
                float translationY = view.getTranslationY() - deltaYPivot;

                // Update the translation of the view
                view.setTranslationX(translationX);
                view.setTranslationY(translationY);
            }

            translateView(view, deltaX, deltaY);
            // The detector's factor multiplies the current scaleX and the product is clamped to
            // minScale..maxScale. scaleY gets the same value, so scaling stays uniform.
            scaleFactor = Math.max(lowerBound, Math.min(upperBound, view.getScaleX() * scaleFactor));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Rotation is applied only when applyRotation is set, and is kept within -180..180.
            // For example, 170 + 20 = 190 becomes -170.
            if (applyRotation) {
                float rotation = view.getRotation() + rotationDelta;
                rotation = rotation > 180 ? rotation - 360 : rotation < -180 ? rotation + 360 : rotation;
                view.setRotation(rotation);
            }

            return false;
        }
    }

    /**
     * Empty type. onTouch only checks it for null and casts it.
     */
    public interface InstructionListener {
    }
}
