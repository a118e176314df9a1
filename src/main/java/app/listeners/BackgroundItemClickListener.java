package app.listeners;

import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;

public final class BackgroundItemClickListener implements View.OnClickListener {

    public final EditBackgroundActivity.FrameAdapter adapter;
    public final int position;

    public BackgroundItemClickListener(EditBackgroundActivity.FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Stores the tapped index on the enclosing activity before loadFrame runs.
     */
    @Override
    public final void onClick(View v) {
        ((EditBackgroundActivity) adapter.activity).framePosition = position;
        // GONE: the hidden list takes no layout space.
        EditBackgroundActivity.overlayContainer.setVisibility(View.GONE);
        ((EditBackgroundActivity) adapter.activity).loadFrame();
    }
}
