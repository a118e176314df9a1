/*
 * Applies the tapped font to an editor's text preview and records it as the selected font. The two
 * branches do the same steps and differ only in which activity's static textPreview receives the
 * typeface, picked by the adapter's type. For type 1 or 2 the steps run in this order: store the
 * position, build the typeface from "font/" plus the name, set it on the preview, then call
 * notifyDataSetChanged.
 */
package app.adapters;

import android.graphics.Typeface;
import android.view.View;

import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;
import com.jallevik.madurgaphotoEditor.activity.EditFrameActivity;

import app.common.SelectionState;
import util.DrawableListHelper;

public class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FontAdapter fontAdapter = this.adapter;
        if (fontAdapter.type == 1) {
            // The index is stored before the rebind is requested, so each row compares its
            // position against the new value.
            SelectionState.selectedFont = this.position;
            Typeface typeface = Typeface.createFromAsset(fontAdapter.activity.getAssets(), DrawableListHelper.newStringBuilder("font/").append(fontAdapter.fonts.get(this.position)).toString());
            // textPreview is a static field read at click time; if it has not been assigned yet,
            // this throws NullPointerException.
            EditFrameActivity.textPreview.setTypeface(typeface);
            // Rebinding every row is needed because both the old and the new highlighted row must
            // change.
            fontAdapter.notifyDataSetChanged();
        }
        if (fontAdapter.type == 2) {
            SelectionState.selectedFont = this.position;
            Typeface typeface = Typeface.createFromAsset(fontAdapter.activity.getAssets(), DrawableListHelper.newStringBuilder("font/").append(fontAdapter.fonts.get(this.position)).toString());
            EditBackgroundActivity.textPreview.setTypeface(typeface);
            fontAdapter.notifyDataSetChanged();
        }
    }

    public FontClickListener(FontAdapter fontAdapter, int i) {
        this.adapter = fontAdapter;
        this.position = i;
    }
}
