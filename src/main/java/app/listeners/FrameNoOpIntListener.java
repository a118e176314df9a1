package app.listeners;

/**
 * Ignores every int it receives; use the shared instance.
 */
public final class FrameNoOpIntListener implements colorpicker.OnColorSelectedListener {
    
    public static final FrameNoOpIntListener instance = new FrameNoOpIntListener();
    
    @Override
    public final void onColorSelected(int value) {}
}
