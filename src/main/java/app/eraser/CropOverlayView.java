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
public class CropOverlayView extends AppCompatImageView {

    /**
     * bitmapSize is 150 dp and halfSize 75 dp, in pixels. At density 2 on a 1080 px wide display,
     * the right-hand magnifier spans x 780..1080 with its center at 930.
     */
    public int bitmapSize, halfSize, viewWidth, handleRadius;
    public Paint borderPaint = null;
    public boolean squareShape = false;
    public boolean showHandle = false, showCropOverlay = false;
    /**
     * Nothing is drawn while circlePaint is null, even with showHandle set.
     */
    public Paint linePaint = new Paint(), circlePaint = null;
    public Bitmap handleBitmap;

    public CropOverlayView(Context context) {
        super(context, null);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        viewWidth = displayMetrics.widthPixels;
        bitmapSize = UiUtils.dpToPx(context, 150);
        halfSize = UiUtils.dpToPx(context, 75);
        linePaint.setColor(Color.RED);
        // Stroke widths are 1.5 times a whole-pixel dp size. At density 2 the lines are 3 px and
        // the border is 6 px.
        linePaint.setStrokeWidth((float) ((double) (UiUtils.dpToPx(getContext(), 1)) * 1.5));

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.RED);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeJoin(Paint.Join.MITER);
        borderPaint.setStrokeWidth((float) ((double) (UiUtils.dpToPx(getContext(), 2)) * 1.5));

        handleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.circle1);
        // Scaled to the full bitmapSize square, so the handle image covers the magnifier exactly.
        handleBitmap = Bitmap.createScaledBitmap(handleBitmap, bitmapSize, bitmapSize, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showHandle) {
            if (circlePaint != null) {
                // The magnifier sits in the left corner or, otherwise, in the right corner
                if (showCropOverlay) {
                    // Drawn unscaled at the corner. RemoveBackgroundActivity.originalBitmap must
                    // be non-null whenever the handle is shown.
                    canvas.drawBitmap(RemoveBackgroundActivity.originalBitmap, 0, 0, null);
                    canvas.drawCircle(halfSize, halfSize, halfSize, circlePaint);
                    // Modes 2 and 3 draw a circle with a crosshair. Other modes draw a square or a
                    // circle according to squareShape, with handleRadius as the radius or
                    // half-side.
                    if (EraserView.mode == 2 || EraserView.mode == 3) {
                        canvas.drawCircle(halfSize, halfSize, handleRadius, borderPaint);
                        canvas.drawLine(halfSize - handleRadius, halfSize, halfSize + handleRadius, halfSize, linePaint);
                        canvas.drawLine(halfSize, halfSize - handleRadius, halfSize, halfSize + handleRadius, linePaint);
                    } else if (squareShape) {
                        canvas.drawRect(halfSize - handleRadius, halfSize - handleRadius, halfSize + handleRadius, halfSize + handleRadius, borderPaint);
                    } else {
                        canvas.drawCircle(halfSize, halfSize, handleRadius, borderPaint);
                    }
                    canvas.drawBitmap(handleBitmap, 0, 0, null);
                } else {
                    // Mirrors the left branch, offset by viewWidth - bitmapSize so the magnifier
                    // touches the right edge.
                    canvas.drawBitmap(RemoveBackgroundActivity.originalBitmap, viewWidth - bitmapSize, 0, null);
                    canvas.drawCircle(viewWidth - halfSize, halfSize, halfSize, circlePaint);
                    if (EraserView.mode == 2 || EraserView.mode == 3) {
                        canvas.drawCircle(viewWidth - halfSize, halfSize, handleRadius, borderPaint);
                        canvas.drawLine(viewWidth - halfSize - handleRadius, halfSize, viewWidth - halfSize + handleRadius, halfSize, linePaint);
                        canvas.drawLine(viewWidth - halfSize, halfSize - handleRadius, viewWidth - halfSize, halfSize + handleRadius, linePaint);
                    } else if (squareShape) {
                        canvas.drawRect(viewWidth - halfSize - handleRadius, halfSize - handleRadius, viewWidth - halfSize + handleRadius, halfSize + handleRadius, borderPaint);
                    } else {
                        canvas.drawCircle(viewWidth - halfSize, halfSize, handleRadius, borderPaint);
                    }
                    canvas.drawBitmap(handleBitmap, viewWidth - bitmapSize, 0, null);
                }
            }
        }
    }

}
