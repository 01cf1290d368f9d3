/*
 * Performs one redo on the eraser view, on the UI thread. It resets the view to its source bitmap,
 * advances currentIndex, replays the history up to that index, and reports the new undo and redo
 * counts to the listener.
 */
package app.handlers;

import android.util.Log;

import app.eraser.EraserView;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

// Steps the eraser history forward and updates the undo/redo buttons.
public final class RedoRunnable implements Runnable {
    /**
     * The activity whose eraserView holds the history.
     */
    public final RemoveBackgroundActivity activity;

    public RedoRunnable(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * Redo step. It acts only when currentIndex + 1 < historyPaths.size(). Otherwise nothing
     * changes.
     */
    @Override
    public final void run() {
        // Cleared on every run, even when there is nothing to redo.
        activity.eraserView.isTouching = false;
        // Logs whether the index is already at the end (true means nothing to redo), then the
        // index and the number of paths.
        Log.i("testings", (activity.eraserView.currentIndex + 1 >= activity.eraserView.historyPaths.size()) + " Curindx " + activity.eraserView.currentIndex + " " + activity.eraserView.historyPaths.size());

        // The base bitmap is restored first, then history is redrawn up to the new index.
        if (activity.eraserView.currentIndex + 1 < activity.eraserView.historyPaths.size()) {
            activity.eraserView.setImageBitmap(activity.eraserView.sourceBitmap);
            activity.eraserView.currentIndex = activity.eraserView.currentIndex + 1;
            activity.eraserView.redrawChanges();

            // undoRedoListener must be an UndoRedoButtonUpdater, because any other implementation
            // makes the casts throw ClassCastException; a null listener skips the counts.
            EraserView.UndoRedoListener listener = activity.eraserView.undoRedoListener;
            if (listener != null) {
                // With 5 actions and the index moving from 2 to 3, undo shows 4 and redo shows 1.
                int undoCount = activity.eraserView.currentIndex + 1;
                ((UndoRedoButtonUpdater) listener).updateUndo(true, undoCount);

                EraserView.UndoRedoListener redoListener = activity.eraserView.undoRedoListener;
                // The counts come from historyActions while the guards use historyPaths, so both
                // lists need one entry per step for the numbers to line up.
                int redoCount = activity.eraserView.historyActions.size() - (activity.eraserView.currentIndex + 1);
                ((UndoRedoButtonUpdater) redoListener).updateRedo(true, redoCount);
            }

            // At the last state, redo is switched off.
            if (activity.eraserView.currentIndex + 1 >= activity.eraserView.historyPaths.size()) {
                // At the end, for example with 5 entries and the index moving from 3 to 4, the
                // block above has already sent updateRedo(true, 0); this call follows it with
                // updateRedo(false, 0).
                EraserView.UndoRedoListener redoListener = activity.eraserView.undoRedoListener;
                if (redoListener != null) {
                    int redoCount = activity.eraserView.historyActions.size() - (activity.eraserView.currentIndex + 1);
                    ((UndoRedoButtonUpdater) redoListener).updateRedo(false, redoCount);
                }
            }
        }
    }
}
