/*
 * Shows one row per font file name, each drawn in its own typeface loaded from the assets font/
 * folder. The row at SelectionState.selectedFont gets the action_txt background and all other rows
 * get colorPrimary. Tapping a row goes through FontClickListener, which stores the new index,
 * applies the typeface to the editor preview chosen by type, and calls notifyDataSetChanged so
 * every row is rebound and the highlight moves. The type is only stored here and is read by that
 * listener.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevik.madurgaphotoEditor.R;

import java.util.List;

import app.common.SelectionState;
import util.DrawableListHelper;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {
    public Activity activity;
    public List<String> fonts;
    /**
     * A value of 1 targets EditFrameActivity's preview and 2 targets EditBackgroundActivity's;
     * with any other value, taps change nothing.
     */
    public int type;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.text_font_style);
            this.relativeLayout = view.findViewById(R.id.relative_back);
        }
    }

    public FontAdapter(Activity activity, List<String> list, int type) {
        this.activity = activity;
        this.fonts = list;
        this.type = type;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public FontAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FontAdapter.ViewHolder(DrawableListHelper.inflate(viewGroup, R.layout.graphics_fonts, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(FontAdapter.ViewHolder holder, int position) {
        // The selected font's row is marked; rows are recycled, so every other row is reset.
        holder.relativeLayout.setBackgroundColor(this.activity.getResources().getColor(position == SelectionState.selectedFont ? R.color.action_txt : R.color.colorPrimary));
        // The asset path is "font/" plus the list entry, so an entry "abc.ttf" becomes
        // "font/abc.ttf". A name with no matching asset makes createFromAsset throw while the row
        // is being bound. A new Typeface is built on every bind.
        Typeface createFromAsset = Typeface.createFromAsset(this.activity.getAssets(), DrawableListHelper.newStringBuilder("font/").append(this.fonts.get(position)).toString());
        holder.textView.setTypeface(createFromAsset);
        // A new listener is set on every bind so the captured position matches the row's current
        // data.
        holder.relativeLayout.setOnClickListener(new FontClickListener(this, position));
    }


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.fonts.size();
    }
}
