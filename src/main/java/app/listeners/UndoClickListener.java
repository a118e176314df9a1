/*
 * Moves the most recent eraser stroke and its width from EraseActivity's stroke lists to its redo
 * lists, updates the undo and redo buttons, and redraws.
 */
package app.listeners;

import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.EraseActivity;

public final class UndoClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EraseActivity erase = this.activity;
        int size = erase.strokePaths.size();
        // strokeWidths is indexed with the strokePaths size, so the two lists must stay the same
        // length. At size 1 undo is disabled because this click removes the last stroke.
        if (size != 0) {
            if (size == 1) {
                erase.undoButton.setEnabled(false);
            }
            erase.redoPaths.add(erase.strokePaths.remove(size - 1));
            erase.redoWidths.add(erase.strokeWidths.remove(size - 1));
            // The stroke just moved can be redone, so redo is enabled again if it was off.
            if (!erase.redoButton.isEnabled()) {
                erase.redoButton.setEnabled(true);
            }
            // Redrawing is needed because the canvas still shows the removed stroke until the
            // remaining strokes are replayed.
            erase.redrawStrokes();
        }
    }

    public UndoClickListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }
}
