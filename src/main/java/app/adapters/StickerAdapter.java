/*
 * Shows drawable resource ids as tappable thumbnails. On tap, a StickerClickListener hands that
 * row's decoded bitmap to the editor chosen by type: 1 for EditFrameActivity, 2 for
 * EditBackgroundActivity. Rows at SelectionState.selectedIndex get a border drawable and all
 * others have their background cleared. Each bind decodes the resource with BitmapFactory, and
 * that one Bitmap is both displayed and captured by the listener, so a tap overlays the same image
 * the row shows.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevik.madurgaphotoEditor.R;

import java.util.List;

import app.common.SelectionState;
import util.DrawableListHelper;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    public Context context;
    /**
     * Each entry is a drawable resource id, passed both to Glide and to
     * BitmapFactory.decodeResource.
     */
    public List<Integer> drawables;
    public int type;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            this.relativeLayout = view.findViewById(R.id.l1);
            this.imageView = view.findViewById(R.id.img_thumb);
        }
    }

    public StickerAdapter(Context context, List<Integer> list, int type) {
        this.context = context;
        this.drawables = list;
        this.type = type;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public StickerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StickerAdapter.ViewHolder(DrawableListHelper.inflate(viewGroup, R.layout.graphics_sticker, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(StickerAdapter.ViewHolder viewHolder, int position) {
        // Border marks the selected item
        if (position == SelectionState.selectedIndex) {
            // selectedIndex is shared static state. The border only moves when rows are rebound.
            viewHolder.relativeLayout.setBackground(this.context.getResources().getDrawable(R.drawable.drawable_image_border));
        } else {
            // Recycled rows may still carry the border from an earlier bind, so a row that is not
            // selected must be cleared.
            viewHolder.relativeLayout.setBackground(null);
        }
        // When a new Glide request targets the same ImageView, the earlier request is cleared, so
        // the bitmap load below is what stays shown.
        com.bumptech.glide.Glide.with(this.context).load(this.drawables.get(position)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(viewHolder.imageView);
        // decodeResource returns null when the resource can't be decoded as a bitmap, such as a
        // vector drawable. That null then reaches both Glide and the listener.
        Bitmap decodeResource = BitmapFactory.decodeResource(this.context.getResources(), this.drawables.get(position).intValue());
        com.bumptech.glide.Glide.with(this.context).load(decodeResource).into(viewHolder.imageView);
        // The listener holds this row's decoded bitmap, not the resource id, so a click needs no
        // decoding.
        viewHolder.imageView.setOnClickListener(new StickerClickListener(this, decodeResource));
    }


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.drawables.size();
    }
}
