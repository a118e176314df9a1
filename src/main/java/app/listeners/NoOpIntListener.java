package app.listeners;

import android.app.Activity;

import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;

/**
 * Ignores its int argument. It holds no state, so one shared instance serves all callers.
 */
public final class NoOpIntListener implements a.e.a.e_2 {

    public static final NoOpIntListener instance = new NoOpIntListener();

    public NoOpIntListener() {
    }

    @Override
    public final void a(int value) {
        Activity activity = EditBackgroundActivity.activity;
    }

}
