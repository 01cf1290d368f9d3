/*
 * Holds an x/y pair as a vector, reusing PointF's fields, and measures the angle that turns one
 * vector onto another.
 */
package app.gesture;

import android.graphics.PointF;

/**
 * A point used as a vector, for the span between two fingers.
 */
public class Vector2D extends PointF {

    public Vector2D() {
        super();
    }

    public Vector2D(float x, float y) {
        super(x, y);
    }

    /**
     * The signed angle in degrees that turns {@code from} onto {@code to} (positive is clockwise on
     * screen, where y grows downwards).
     */
    public static float getAngle(Vector2D from, Vector2D to) {
        double fromAngle = Math.atan2(from.y, from.x);
        double toAngle = Math.atan2(to.y, to.x);
        // The result is not wrapped: from (1,0) to (0,1) gives 90, but from a vector at 170° to
        // one at -170° gives -340, not 20, because each atan2 value lies in (-180, 180].
        return (float) Math.toDegrees(toAngle - fromAngle);
    }
}
