/*
 * Lists frame images in a RecyclerView, one card per BackgroundFrameItem, with Glide loading each
 * path into the card's image. Clicking a card starts EditBackgroundActivity for that frame through
 * an EditBackgroundFrameClickListener created with the row position. The activity and frames
 * fields stay public because that listener reads them on click. It shares the raw_frame layout
 * with BackgroundFrameAdapter and differs only in the screen a click opens.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevik.madurgaphotoEditor.R;

import java.util.ArrayList;

import app.model.BackgroundFrameItem;
import util.DrawableListHelper;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
    public Activity activity;
    public ArrayList<BackgroundFrameItem> frames;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            // Both views come from raw_frame; the card receives the click and the image receives
            // the picture.
            this.cardView = view.findViewById(R.id.cardview);
            this.imageView = view.findViewById(R.id.img_frame);
        }
    }

    public FrameAdapter(Activity activity, ArrayList<BackgroundFrameItem> arrayList) {
        this.activity = activity;
        this.frames = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public FrameAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FrameAdapter.ViewHolder(DrawableListHelper.inflate(viewGroup, R.layout.raw_frame, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final FrameAdapter.ViewHolder viewHolder, final int position) {
        com.bumptech.glide.Glide.with(this.activity).load(this.frames.get(position).path).into(viewHolder.imageView);
        // The position is fixed when the row is bound; the frame path is looked up from it only
        // when the card is clicked.
        viewHolder.cardView.setOnClickListener(new EditBackgroundFrameClickListener(this, position));
    }


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.frames.size();
    }
}
