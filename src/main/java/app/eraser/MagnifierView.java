/*
 * Draws a magnifier overlay in the top-left or top-right corner of this view, on top of whatever
 * the image view itself draws. Other code drives it through public fields: showMagnifier and
 * magnifierPaint gate drawing, magnifierOnLeft picks the corner, and brushRadius and squareShape
 * shape the brush outline. It also reads the static EraserView.mode and
 * RemoveBackgroundActivity.patternBitmap. Each corner is drawn bottom to top: pattern bitmap,
 * filled circle, brush outline, then the frame bitmap. Sizes and the display width are fixed once
 * in the constructor.
 */
package app.eraser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import app.imageutils.UiUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

/**
 * super.onDraw runs first, so the magnifier is drawn on top of the view's own content.
 */
public class MagnifierView extends AppCompatImageView {

    /**
     * magnifierSize is 150 dp and halfSize 75 dp, in pixels. At density 2 on a 1080 px wide display,
     * the right-hand magnifier spans x 780..1080 with its center at 930.
     */
    public int magnifierSize, halfSize, viewWidth, brushRadius;
    /**
     * Stroke-only outline of the brush, drawn around the magnifier center; it is anti-aliased, and
     * the miter join keeps the square outline's corners sharp.
     */
    public Paint borderPaint = null;
    /**
     * Picks a square outline over a circle, but only when EraserView.mode is neither 2 nor 3.
     */
    public boolean squareShape = false;
    /**
     * Both flags default to false, so nothing is drawn until other code sets showMagnifier.
     */
    public boolean showMagnifier = false, magnifierOnLeft = false;
    /**
     * Nothing is drawn while magnifierPaint is null, even with showMagnifier set.
     */
    public Paint linePaint = new Paint(), magnifierPaint = null;
    /**
     * Holds only the copy scaled to magnifierSize; the decoded original is dropped.
     */
    public Bitmap frameBitmap;

    /**
     * The context must be an Activity, because the cast below throws ClassCastException for any
     * other Context.
     */
    public MagnifierView(Context context) {
        super(context, null);

        // Uses the display width rather than the view width, so the right-hand magnifier lands on
        // the view's edge only when the view spans the whole display. It is read once and not
        // updated afterwards.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        viewWidth = displayMetrics.widthPixels;
        magnifierSize = UiUtils.dpToPx(context, 150);
        // Comes from its own dpToPx call rather than from halving magnifierSize.
        halfSize = UiUtils.dpToPx(context, 75);
        // Red is the color of the crosshair lines used in modes 2 and 3.
        linePaint.setColor(Color.RED);
        // Stroke widths are 1.5 times a whole-pixel dp size. At density 2 the lines are 3 px and
        // the border is 6 px.
        linePaint.setStrokeWidth((float) ((double) (UiUtils.dpToPx(getContext(), 1)) * 1.5));

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.RED);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeJoin(Paint.Join.MITER);
        borderPaint.setStrokeWidth((float) ((double) (UiUtils.dpToPx(getContext(), 2)) * 1.5));

        // Decoded here once and reused on every draw.
        frameBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.circle1);
        // Scaled to the full magnifierSize square, so the frame image covers the magnifier exactly.
        frameBitmap = Bitmap.createScaledBitmap(frameBitmap, magnifierSize, magnifierSize, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showMagnifier) {
            if (magnifierPaint != null) {
                // The magnifier sits in the left corner or, otherwise, in the right corner
                if (magnifierOnLeft) {
                    // Drawn unscaled at the corner. RemoveBackgroundActivity.patternBitmap must
                    // be non-null whenever the magnifier is shown.
                    canvas.drawBitmap(RemoveBackgroundActivity.patternBitmap, 0, 0, null);
                    // The radius equals halfSize and the circle is centered in the square, so it
                    // fills the magnifier area. At density 2 it is centered at (150, 150) with
                    // radius 150, and magnifierPaint supplies the fill.
                    canvas.drawCircle(halfSize, halfSize, halfSize, magnifierPaint);
                    // Modes 2 and 3 draw a circle with a crosshair. Other modes draw a square or a
                    // circle according to squareShape, with brushRadius as the radius or
                    // half-side.
                    if (EraserView.mode == 2 || EraserView.mode == 3) {
                        // This outline circle shares its center with the crosshair, and each
                        // crosshair line spans its diameter.
                        canvas.drawCircle(halfSize, halfSize, brushRadius, borderPaint);
                        // The horizontal line runs 2 * brushRadius wide. With halfSize 150 and
                        // brushRadius 20 it goes from x 130 to x 170 at y 150.
                        canvas.drawLine(halfSize - brushRadius, halfSize, halfSize + brushRadius, halfSize, linePaint);
                        canvas.drawLine(halfSize, halfSize - brushRadius, halfSize, halfSize + brushRadius, linePaint);
                    } else if (squareShape) {
                        // The square's side is 2 * brushRadius, so it spans the same width and
                        // height as the circle it replaces.
                        canvas.drawRect(halfSize - brushRadius, halfSize - brushRadius, halfSize + brushRadius, halfSize + brushRadius, borderPaint);
                    } else {
                        canvas.drawCircle(halfSize, halfSize, brushRadius, borderPaint);
                    }
                    // The frame is drawn last so it covers the edges of the pattern and the fill.
                    canvas.drawBitmap(frameBitmap, 0, 0, null);
                } else {
                    // Mirrors the left branch, offset by viewWidth - magnifierSize so the magnifier
                    // touches the right edge.
                    canvas.drawBitmap(RemoveBackgroundActivity.patternBitmap, viewWidth - magnifierSize, 0, null);
                    // With viewWidth 1080 and halfSize 150 the circle is centered at (930, 150).
                    canvas.drawCircle(viewWidth - halfSize, halfSize, halfSize, magnifierPaint);
                    if (EraserView.mode == 2 || EraserView.mode == 3) {
                        canvas.drawCircle(viewWidth - halfSize, halfSize, brushRadius, borderPaint);
                        canvas.drawLine(viewWidth - halfSize - brushRadius, halfSize, viewWidth - halfSize + brushRadius, halfSize, linePaint);
                        canvas.drawLine(viewWidth - halfSize, halfSize - brushRadius, viewWidth - halfSize, halfSize + brushRadius, linePaint);
                    } else if (squareShape) {
                        canvas.drawRect(viewWidth - halfSize - brushRadius, halfSize - brushRadius, viewWidth - halfSize + brushRadius, halfSize + brushRadius, borderPaint);
                    } else {
                        canvas.drawCircle(viewWidth - halfSize, halfSize, brushRadius, borderPaint);
                    }
                    // The frame's left edge is viewWidth - magnifierSize, 780 in the example,
                    // matching the pattern bitmap's position.
                    canvas.drawBitmap(frameBitmap, viewWidth - magnifierSize, 0, null);
                }
            }
        }
    }

}
