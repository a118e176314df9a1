/*
 * Dismisses the dialog it was constructed with. The clicked view is ignored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    
    public final Dialog dialog;
    
    public DismissDialogListener(Dialog dialog) { this.dialog = dialog; }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
