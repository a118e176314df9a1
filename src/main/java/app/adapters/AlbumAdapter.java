/*
 * Binds a list of AlbumItem entries to a RecyclerView, one image per row. Glide loads each item's
 * path as a bitmap into the row's image view, and tapping that view creates an AlbumClickListener
 * holding the row position. The activity and albums fields are public because the listener reads
 * them back at click time, so the list must still hold an item at that index when the user taps.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevik.madurgaphotoEditor.R;

import java.util.List;

import app.model.AlbumItem;
import util.DrawableListHelper;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
    public Activity activity;
    /**
     * The list is held by reference, not copied, so edits made by the caller change what this
     * adapter shows.
     */
    public List<AlbumItem> albums;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.img_frame);
        }
    }


    public AlbumAdapter(Activity activity, List<AlbumItem> list) {
        this.activity = activity;
        this.albums = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public AlbumAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AlbumAdapter.ViewHolder(DrawableListHelper.inflate(viewGroup, R.layout.raw_album_frame, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(AlbumAdapter.ViewHolder viewHolder, final int position) {
        // Glide is tied to the activity's lifecycle, and asBitmap makes it decode the path to a
        // Bitmap.
        com.bumptech.glide.Glide.with(this.activity).asBitmap().load(this.albums.get(position).path).into(viewHolder.imageView);
        viewHolder.imageView.setOnClickListener(new AlbumClickListener(this, position));
    }


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.albums.size();
    }
}
