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
     * Stores the tapped index on the enclosing activity before applyFrame runs.
     */
    @Override
    public final void onClick(View v) {
        // this$0 is the activity that encloses the adapter
        adapter.this$0.selectedFrame = position;
        // 8 is View.GONE, so the hidden list takes no layout space.
        EditBackgroundActivity.frameListView.setVisibility(8);
        adapter.this$0.applyFrame();
    }
}
