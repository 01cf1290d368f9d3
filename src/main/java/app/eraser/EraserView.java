/*
 * Turns touches into edits of a bitmap. Each event is converted from view to bitmap pixels, and
 * manual and restore strokes are drawn onto workingBitmap as the finger moves. A lasso is only
 * outlined until applyLassoCut, while an auto erase runs a flood fill in AutoEraseTask and swaps
 * in the result. Every finished edit goes through addAction, which keeps historyActions,
 * historyPaths and currentIndex in step and notifies the listeners. mode and taskMode are static,
 * so all instances share one tool.
 */
package app.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import java.util.ArrayList;
import java.util.List;

import app.imageutils.UiUtils;

/**
 * The picture being cut out. It keeps the picture as loaded (sourceBitmap) and a working copy that
 * every action draws on. Modes: 0 zoom (no drawing), 1 manual erase, 2 auto (colour) erase,
 * 3 lasso, 4 restore. Each finished action is one history entry; undo and redo reset the working
 * copy to the source and replay the entries up to currentIndex.
 */
public class EraserView extends AppCompatImageView {

    /** The current tool; MagnifierView reads it to pick the loupe's cursor. */
    public static int mode = 0;
    /**
     * What the threshold slider re-runs: 1 when the entry at currentIndex is an auto erase (it is
     * redone with the new threshold), 0 when there is none (the threshold waits for the next tap).
     */
    public static int taskMode = 0;
    /**
     * taskMode only ever holds TASK_NONE or TASK_RERUN; TASK_TAP names the kind of AutoEraseTask
     * that a tap starts.
     */
    static final int TASK_NONE = 0, TASK_RERUN = 1, TASK_TAP = 2;

    /**
     * It is set once, by the first setImageBitmap, as an immutable copy, and a TASK_RERUN rebuilds
     * from it.
     */
    public Bitmap sourceBitmap;
    /**
     * A mutable copy that every action draws on; setImageBitmap and AutoEraseTask replace it with
     * a new bitmap.
     */
    public Bitmap workingBitmap;
    /**
     * True from the start of a tap's auto erase until its onPostExecute; taps in auto mode are
     * ignored meanwhile.
     */
    public boolean taskRunning = false;
    /**
     * Changing this field does not set brushChanged, so whoever changes it must also set that
     * flag, or onDraw keeps the old outline.
     */
    public boolean roundBrush = false;
    public boolean brushChanged = true;
    public boolean isTouching = false;
    /**
     * Index of the last applied entry, or -1 for none; the entries above it form the redo stack.
     */
    public int currentIndex = -1;
    /** One path per history entry (the stroke, the lasso loop, or the tapped point). */
    public final List<Path> historyPaths = new ArrayList<>();
    /** The settings of each history entry, parallel to historyPaths. */
    public final List<Action> historyActions = new ArrayList<>();
    public UndoRedoListener undoRedoListener;
    public ActionListener actionListener;
    public MagnifierView magnifierView;

    /**
     * Starts false, so touches pass through until the owner enables drawing.
     */
    public boolean drawingEnabled = false;
    /**
     * offset and radius are screen pixels divided by imageScale before use; threshold is the
     * largest per-channel difference, 0 to 255, that an auto erase accepts.
     */
    public int offset = 75, radius = 20, threshold = 30;
    public float imageScale = 1.0f;
    /** The working point in bitmap pixels: the finger shifted up by the offset. */
    public float pointX, pointY;
    /**
     * The stroke or lasso being built, in bitmap pixels, or null between actions; once recorded,
     * the path belongs to the history.
     */
    public Path currentPath;
    public Action currentAction;
    public boolean lassoClosed = false;

    /**
     * Used only in onDraw on the view's canvas, so outlines never reach the bitmap.
     */
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path brushShape = new Path();

    public EraserView(Context context) {
        super(context);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.RED);
        outlinePaint.setStrokeWidth(UiUtils.dpToPx(context, 2));
    }

    /** One history entry. */
    public static class Action {
        /**
         * The mode decides which fields matter: radius and round for strokes, inside for a lasso,
         * and x, y and threshold for an auto erase.
         */
        public final int mode;
        /**
         * Stored in bitmap pixels and fixed when the stroke began, so replaying it ignores later
         * zoom changes.
         */
        public final float radius;
        public final boolean round;
        public final boolean inside;
        public final float x, y;
        /**
         * Not final, because a TASK_RERUN writes the new threshold back into the entry it redid.
         */
        public int threshold;

        public Action(int mode, float radius, boolean round, boolean inside, float x, float y, int threshold) {
            this.mode = mode;
            this.radius = radius;
            this.round = round;
            this.inside = inside;
            this.x = x;
            this.y = y;
            this.threshold = threshold;
        }
    }

    public interface UndoRedoListener {
        void updateUndo(boolean enabled, int count);

        void updateRedo(boolean enabled, int count);
    }

    public interface ActionListener {
        /** 0 when a touch starts (hide the slider panel), 1 when it ends (show it again). */
        void onPanelStateChanged(int state);

        /** The mode of each finished action, or 5 when a lasso loop has been closed. */
        void onProgressStepChanged(int state);
    }

    /**
     * Shows a mutable copy of the bitmap; the first bitmap given is kept as the source. The
     * caller may recycle its bitmap afterwards.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Later calls, such as the reset before a replay, leave the source untouched.
        if (sourceBitmap == null) {
            sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        // The copy must be mutable because actions draw on it through Canvas, which rejects
        // immutable bitmaps.
        workingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        super.setImageBitmap(workingBitmap);
    }

    /** Replays the history entries 0..currentIndex onto the working copy. */
    public void redrawChanges() {
        // Draws onto the current working copy without clearing it, so a setImageBitmap of the
        // source must come first; the size check covers an out-of-range currentIndex.
        for (int i = 0; i <= currentIndex && i < historyActions.size(); i++) {
            drawAction(workingBitmap, historyActions.get(i), historyPaths.get(i));
        }
        updateTaskMode();
        invalidate();
    }

    public void setMode(int mode) {
        EraserView.mode = mode;
        // Switching tools drops an unfinished stroke or lasso, so it is never applied under the
        // new mode.
        currentPath = null;
        lassoClosed = false;
    }

    /** False (zoom) lets every touch through to the image layout's gesture listener. */
    public void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        brushChanged = true;
    }

    public void setThreshold(int threshold) {
        // The value is only stored here: a task reads it when it is constructed, so a task that is
        // already running keeps the old value.
        this.threshold = threshold;
    }

    /** The scale of the zoomed image layout, so that the brush and offset keep their screen size. */
    public void setImageScale(float scale) {
        imageScale = scale;
        brushChanged = true;
    }

    public void setMagnifierView(MagnifierView magnifierView) {
        this.magnifierView = magnifierView;
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        undoRedoListener = listener;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /**
     * The edited picture without the transparent border added on import, at the picture's size
     * (RemoveBackgroundActivity.cropWidth by cropHeight). Touches no view.
     */
    public Bitmap getFinalBitmap() {
        // The import border is 2 dp per side, scaled into bitmap pixels. Example: a 400 by 300
        // crop, a pad of 4 px and an 816 by 616 working copy give scales of 2 and a source
        // rectangle from 8,8 to 808,608.
        int pad = UiUtils.dpToPx(getContext(), 2);
        int width = RemoveBackgroundActivity.cropWidth, height = RemoveBackgroundActivity.cropHeight;
        float scaleX = (float) workingBitmap.getWidth() / (width + pad + pad);
        float scaleY = (float) workingBitmap.getHeight() / (height + pad + pad);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Rect from = new Rect(Math.round(pad * scaleX), Math.round(pad * scaleY),
                Math.round((width + pad) * scaleX), Math.round((height + pad) * scaleY));
        new Canvas(result).drawBitmap(workingBitmap, from, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** Clears inside (true) or outside (false) the closed lasso loop; nothing without one. */
    public void applyLassoCut(boolean inside) {
        if (!lassoClosed || currentPath == null) {
            return;
        }
        // The cut is drawn at once and then recorded; the loop path passes to the history, which
        // is why currentPath is dropped afterwards.
        Action action = new Action(3, 0, false, inside, 0, 0, 0);
        drawAction(workingBitmap, action, currentPath);
        addAction(action, currentPath);
        currentPath = null;
        lassoClosed = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false hands the gesture to the parent layout when in zoom mode, when drawing
        // is disabled or when there is no bitmap.
        if (!drawingEnabled || workingBitmap == null || mode == 0) {
            return false;
        }
        // Bitmap pixels per view pixel; touches come in the view's own (unzoomed) units.
        float ratio = getWidth() > 0 ? (float) workingBitmap.getWidth() / getWidth() : 1.0f;
        pointX = event.getX() * ratio;
        // The offset is a screen distance, so it shrinks with zoom: 75 at imageScale 1.5 moves the
        // point 50 view pixels above the finger.
        pointY = (event.getY() - offset / imageScale) * ratio;
        // Example: radius 20 at imageScale 2 and ratio 2 gives a stroke radius of 20 bitmap
        // pixels.
        float brushRadius = radius / imageScale * ratio;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                if (actionListener != null) {
                    actionListener.onPanelStateChanged(0);
                }
                currentPath = new Path();
                currentPath.moveTo(pointX, pointY);
                lassoClosed = false;
                if (mode == 1 || mode == 4) {
                    currentPath.lineTo(pointX, pointY);
                    currentAction = new Action(mode, brushRadius, roundBrush, false, 0, 0, 0);
                    drawAction(workingBitmap, currentAction, currentPath);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Auto mode ignores moves; lasso mode only extends the outline and leaves the
                // bitmap unchanged.
                if (currentPath != null && mode != 2) {
                    currentPath.lineTo(pointX, pointY);
                    if (currentAction != null && (mode == 1 || mode == 4)) {
                        drawAction(workingBitmap, currentAction, currentPath);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is committed just like a lift.
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                if (actionListener != null) {
                    actionListener.onPanelStateChanged(1);
                }
                if ((mode == 1 || mode == 4) && currentAction != null) {
                    addAction(currentAction, currentPath);
                    currentAction = null;
                    currentPath = null;
                } else if (mode == 2 && !taskRunning) {
                    taskRunning = true;
                    new AutoEraseTask(TASK_TAP).execute();
                } else if (mode == 3 && currentPath != null) {
                    // The loop is only closed here; nothing is erased until applyLassoCut chooses
                    // inside or outside.
                    currentPath.close();
                    lassoClosed = true;
                    if (actionListener != null) {
                        actionListener.onProgressStepChanged(5);
                    }
                }
                break;
        }
        updateMagnifier(event, ratio);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (workingBitmap == null) {
            return;
        }
        if (brushChanged) {
            brushChanged = false;
            float r = radius / imageScale;
            brushShape.reset();
            if (roundBrush) {
                brushShape.addCircle(0, 0, r, Path.Direction.CW);
            } else {
                brushShape.addRect(-r, -r, r, r, Path.Direction.CW);
            }
        }
        float ratio = getWidth() > 0 ? (float) workingBitmap.getWidth() / getWidth() : 1.0f;
        if (mode == 3 && currentPath != null) {
            canvas.save();
            // The path is in bitmap pixels, so the canvas is scaled by 1/ratio to draw it over the
            // view.
            canvas.scale(1 / ratio, 1 / ratio);
            canvas.drawPath(currentPath, outlinePaint);
            canvas.restore();
        } else if (isTouching && (mode == 1 || mode == 4)) {
            canvas.save();
            canvas.translate(pointX / ratio, pointY / ratio);
            canvas.drawPath(brushShape, outlinePaint);
            canvas.restore();
        }
    }

    /** Shows the spot under the working point in the loupe, on the side away from the finger. */
    private void updateMagnifier(MotionEvent event, float ratio) {
        if (magnifierView == null) {
            return;
        }
        magnifierView.showMagnifier = isTouching;
        if (isTouching) {
            // A finger on the right half of the screen puts the loupe on the left, and a finger on
            // the left half puts it on the right.
            magnifierView.magnifierOnLeft = event.getRawX() > magnifierView.viewWidth / 2f;
            float centerX = magnifierView.magnifierOnLeft ? magnifierView.halfSize : magnifierView.viewWidth - magnifierView.halfSize;
            // One bitmap pixel covers imageScale/ratio loupe pixels, the size it has on screen,
            // and the matrix moves the working point to the loupe's centre; for example, ratio 2
            // at imageScale 1 gives 0.5.
            float scale = imageScale / ratio;
            Matrix matrix = new Matrix();
            matrix.setTranslate(-pointX, -pointY);
            matrix.postScale(scale, scale);
            matrix.postTranslate(centerX, magnifierView.halfSize);
            BitmapShader shader = new BitmapShader(workingBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            magnifierView.magnifierPaint = paint;
            magnifierView.brushRadius = radius;
            magnifierView.squareShape = !roundBrush;
        }
        // This also runs on lift, when showMagnifier is false, so the loupe gets hidden.
        magnifierView.invalidate();
    }

    /** Drops the entries above currentIndex, appends this one and reports it. */
    private void addAction(Action action, Path path) {
        // A new action discards the redo stack. Example: with five entries and currentIndex 2,
        // entries 3 and 4 are removed and the new action becomes entry 3.
        while (historyActions.size() > currentIndex + 1) {
            historyActions.remove(historyActions.size() - 1);
            historyPaths.remove(historyPaths.size() - 1);
        }
        historyActions.add(action);
        historyPaths.add(path);
        currentIndex++;
        updateTaskMode();
        if (undoRedoListener != null) {
            undoRedoListener.updateUndo(true, currentIndex + 1);
            undoRedoListener.updateRedo(false, 0);
        }
        if (actionListener != null) {
            actionListener.onProgressStepChanged(action.mode);
        }
    }

    private void updateTaskMode() {
        // Called after every history change, so the threshold slider knows whether there is an
        // auto erase to redo.
        taskMode = currentIndex >= 0 && currentIndex < historyActions.size() && historyActions.get(currentIndex).mode == 2 ? TASK_RERUN : TASK_NONE;
    }

    /** Draws one entry: a cleared or restored stroke, a lasso cut, or an auto erase. */
    public static void drawAction(Bitmap target, Action action, Path path) {
        if (action.mode == 2) {
            // An auto erase ignores the path and redoes the fill from the stored point with the
            // stored threshold.
            floodErase(target, (int) action.x, (int) action.y, action.threshold);
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (action.mode == 3) {
            // The path is copied because setFillType would otherwise change the one held in the
            // history.
            path = new Path(path);
            // INVERSE_WINDING fills everything outside the loop, so when inside is false the
            // surroundings are cleared and the inside is kept.
            path.setFillType(action.inside ? Path.FillType.WINDING : Path.FillType.INVERSE_WINDING);
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(action.radius * 2);
            paint.setStrokeCap(action.round ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
            paint.setStrokeJoin(action.round ? Paint.Join.ROUND : Paint.Join.MITER);
        }
        if (action.mode == 4) {
            // Restore paints with RemoveBackgroundActivity.checkerShader in SRC mode, so the
            // pixels under the stroke are replaced by the shader's, alpha included.
            paint.setShader(RemoveBackgroundActivity.checkerShader);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        new Canvas(target).drawPath(path, paint);
    }

    /**
     * Clears the pixels connected to (x, y) whose red, green and blue each differ from the tapped
     * colour by at most threshold.
     */
    public static void floodErase(Bitmap target, int x, int y, int threshold) {
        int width = target.getWidth(), height = target.getHeight();
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        // Works on a full int copy of the pixels; a 1000 by 1000 bitmap needs two 4 MB arrays,
        // this one and the queue.
        int[] pixels = new int[width * height];
        target.getPixels(pixels, 0, width, 0, 0, width, height);
        int start = y * width + x;
        int color = pixels[start];
        if (Color.alpha(color) == 0) {
            return;
        }
        int red = Color.red(color), green = Color.green(color), blue = Color.blue(color);
        // The queue is large enough because each pixel is cleared as it is queued and cleared
        // pixels are rejected, so no pixel is queued twice.
        int[] queue = new int[width * height];
        int head = 0, tail = 0;
        queue[tail++] = start;
        pixels[start] = 0;
        while (head < tail) {
            int p = queue[head++];
            int px = p % width, py = p / width;
            for (int k = 0; k < 4; k++) {
                // k from 0 to 3 visits right, left, below and above; diagonals are not followed.
                int nx = px + (k == 0 ? 1 : k == 1 ? -1 : 0);
                int ny = py + (k == 2 ? 1 : k == 3 ? -1 : 0);
                if (nx < 0 || ny < 0 || nx >= width || ny >= height) {
                    continue;
                }
                int n = ny * width + nx;
                int c = pixels[n];
                // Neighbours are compared with the tapped colour, not with each other, so the fill
                // cannot drift along a gradual change; for example, tapped red 200 with threshold
                // 30 accepts red from 170 to 230.
                if (Color.alpha(c) != 0 && Math.abs(Color.red(c) - red) <= threshold
                        && Math.abs(Color.green(c) - green) <= threshold && Math.abs(Color.blue(c) - blue) <= threshold) {
                    pixels[n] = 0;
                    queue[tail++] = n;
                }
            }
        }
        target.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Runs an auto erase off the UI thread: TASK_TAP at the tapped point, TASK_RERUN redoes the auto
     * erase at currentIndex with the current threshold; taskRunning is cleared when it ends.
     */
    public class AutoEraseTask extends AsyncTask<Void, Void, Bitmap> {
        final int task;
        /**
         * These values are read on the UI thread when the task is made, so later touches and
         * slider moves do not affect this run.
         */
        final float x = pointX, y = pointY;
        final int taskThreshold = threshold;

        public AutoEraseTask(int task) {
            this.task = task;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            if (task == TASK_TAP) {
                // The fill runs on a copy, so the view keeps showing the old picture until
                // onPostExecute swaps the result in.
                Bitmap result = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
                floodErase(result, (int) x, (int) y, taskThreshold);
                return result;
            }
            if (task == TASK_RERUN && currentIndex >= 0 && historyActions.get(currentIndex).mode == 2) {
                // The picture is rebuilt from the source: the entries below currentIndex are
                // replayed, then the auto erase itself is redone with the new threshold.
                Bitmap result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                for (int i = 0; i < currentIndex; i++) {
                    drawAction(result, historyActions.get(i), historyPaths.get(i));
                }
                Action action = historyActions.get(currentIndex);
                floodErase(result, (int) action.x, (int) action.y, taskThreshold);
                return result;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The flag is cleared before the null check, so a run that produced nothing still lets
            // the next tap start a task.
            taskRunning = false;
            if (result == null) {
                return;
            }
            workingBitmap = result;
            // Calling the base setImageBitmap shows the result as it is, with no further copy and
            // with sourceBitmap unchanged.
            EraserView.super.setImageBitmap(workingBitmap);
            if (task == TASK_TAP) {
                Path point = new Path();
                point.moveTo(x, y);
                // The history path holds only the tapped point; replay uses the Action's x and y.
                addAction(new Action(2, 0, false, false, x, y, taskThreshold), point);
            } else {
                // A rerun replaces the bitmap and the entry's threshold but adds no history entry,
                // so the undo count stays the same.
                historyActions.get(currentIndex).threshold = taskThreshold;
            }
            invalidate();
        }
    }
}
