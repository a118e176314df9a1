/*
 * Color-selection listener that discards the picked value; its single static instance fits any
 * place the picker demands a listener.
 */
package app.listeners;

import colorpicker.OnColorSelectedListener;

public final class NoOpIntListener implements OnColorSelectedListener {

    public static final NoOpIntListener instance = new NoOpIntListener();

    public NoOpIntListener() {
    }

    @Override
    public final void onColorSelected(int value) {
    }

}
