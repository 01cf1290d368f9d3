/*
 * Undoes one step of the eraser's edit history. It resets the eraser to its source bitmap, moves
 * currentIndex back by one, and calls redrawChanges, then reports the undo and redo counts to the
 * listener. Nothing happens when currentIndex is already below 0.
 */
package app.handlers;

import android.util.Log;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import app.eraser.EraserView;

public final class UndoRunnable implements Runnable {
    public final RemoveBackgroundActivity activity;

    @Override
    public final void run() {
        final EraserView eraserView = this.activity.eraserView;
        eraserView.isTouching = false;
        eraserView.setImageBitmap(eraserView.sourceBitmap);
        Log.i("testings", "Performing UNDO Curindx " + eraserView.currentIndex + "  " + eraserView.historyPaths.size());
        final int currentIndex = eraserView.currentIndex;
        if (currentIndex >= 0) {
            // Step back one history entry and redraw up to it
            eraserView.currentIndex = currentIndex - 1;
            eraserView.redrawChanges();
            Log.i("testings", " Curindx " + eraserView.currentIndex + "  " + eraserView.historyPaths.size());
            final EraserView.UndoRedoListener listener = eraserView.undoRedoListener;
            if (listener != null) {
                // Example: an index of 3 becomes 2, so the undo count is 3; with 5 actions in
                // history the redo count is 5 - 3 = 2.
                final int undoCount = eraserView.currentIndex + 1;
                ((UndoRedoButtonUpdater) listener).updateUndo(true, undoCount);
                final EraserView.UndoRedoListener redoListener = eraserView.undoRedoListener;
                final int redoCount = eraserView.historyActions.size() - (eraserView.currentIndex + 1);
                ((UndoRedoButtonUpdater) redoListener).updateRedo(true, redoCount);
            }
            final int newIndex = eraserView.currentIndex;
            // When the index has dropped from 0 to -1, undo is reported as disabled with a count
            // of 0.
            if (newIndex < 0) {
                final EraserView.UndoRedoListener undoListener = eraserView.undoRedoListener;
                if (undoListener != null) {
                    ((UndoRedoButtonUpdater) undoListener).updateUndo(false, newIndex + 1);
                }
            }
        }
    }

    public UndoRunnable(RemoveBackgroundActivity removeBackgroundActivity) {
        this.activity = removeBackgroundActivity;
    }
}
