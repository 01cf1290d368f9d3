package app.handlers;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import app.eraser.EraserView;

/**
 * Updates the undo and redo buttons when their availability
 * changes in the EraserView.
 */
public class UndoRedoButtonUpdater implements EraserView.UndoRedoListener {

    public final RemoveBackgroundActivity activity;

    public UndoRedoButtonUpdater(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the icon depends on the state: white when enabled, amaranth when not. The text view, count
     * and flag pass through unchanged.
     */
    @Override
    public void updateRedo(boolean enabled, int count) {
        if (enabled) {
            activity.updateUndoRedoButton(activity.redoText, count, activity.redoImage, R.drawable.redo_white, enabled);
        } else {
            activity.updateUndoRedoButton(activity.redoText, count, activity.redoImage, R.drawable.redo_amaranth, enabled);
        }
    }

    /**
     * Same mapping as redo, using the undo views and icons.
     */
    @Override
    public void updateUndo(boolean enabled, int count) {
        if (enabled) {
            activity.updateUndoRedoButton(activity.undoText, count, activity.undoImage, R.drawable.undo_white, enabled);
        } else {
            activity.updateUndoRedoButton(activity.undoText, count, activity.undoImage, R.drawable.undo_amaranth, enabled);
        }
    }
}
