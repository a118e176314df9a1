/*
 * Dialog button handler that does nothing. It holds no state, so one shared instance serves every
 * caller.
 */
package app.listeners;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    
    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
