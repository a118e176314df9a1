/*
 * Moves the most recently undone eraser stroke and its width from EraseActivity's redo lists back
 * onto its stroke lists, updates the undo and redo buttons, and redraws.
 */
package app.listeners;

import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.EraseActivity;

public final class RedoClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EraseActivity erase = this.activity;
        int size = erase.redoPaths.size();
        // Both redo lists are indexed with the redoPaths size, so redoPaths and redoWidths must
        // stay the same length. At size 1 the redo button is disabled because this click empties
        // the list.
        if (size != 0) {
            if (size == 1) {
                erase.redoButton.setEnabled(false);
            }
            erase.strokePaths.add(erase.redoPaths.remove(size - 1));
            erase.strokeWidths.add(erase.redoWidths.remove(size - 1));
            // After a redo at least one stroke can be undone, so undo is enabled again.
            if (!erase.undoButton.isEnabled()) {
                erase.undoButton.setEnabled(true);
            }
            erase.redrawStrokes();
        }
    }

    public RedoClickListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }
}
