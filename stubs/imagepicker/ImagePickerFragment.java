// Stand-in for the image picker library's picker sheet, written from this app's calls only. A dialog with a grid of the device's pictures:
// MediaStore images newest first, then image files in the public Pictures folder and its direct
// subfolders. A tap hands a one-item list with that Uri, and the "tag" argument, to the host
// activity's ImagePickerListener and dismisses. Of the arguments only "tag" and "spanCount" are
// read; no multi-select, camera or gallery tiles.
package imagepicker;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * onCreateDialog fills the parallel lists uris and paths through loadImages before it builds the
 * grid, so one index names the same picture in both lists. The adapter decodes each cell from
 * paths into a square of three quarters of the screen width divided by the column count, and a tap
 * passes the Uri at that index. A path already added from MediaStore is not added again from the
 * Pictures folder.
 */
public class ImagePickerFragment extends DialogFragment {

    public interface ImagePickerListener {
        void onImagesSelected(List<Uri> uris, String tag);
    }

    private final List<Uri> uris = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String tag = args.getString("tag");
        int spanCount = Math.max(1, args.getInt("spanCount", 3));
        loadImages(context);

        final int cellSize = context.getResources().getDisplayMetrics().widthPixels * 3 / 4 / spanCount;
        GridView grid = new GridView(context);
        grid.setNumColumns(spanCount);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public Object getItem(int position) {
                return uris.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageBitmap(decodeThumbnail(paths.get(position), cellSize));
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getActivity() instanceof ImagePickerListener) {
                    ((ImagePickerListener) getActivity()).onImagesSelected(Collections.singletonList(uris.get(position)), tag);
                }
                dismiss();
            }
        });
        return new AlertDialog.Builder(context)
                .setTitle(uris.isEmpty() ? "No pictures found" : "Pictures")
                .setView(grid)
                .setNegativeButton("Cancel", null)
                .create();
    }

    private void loadImages(Context context) {
        uris.clear();
        paths.clear();
        Set<String> seen = new HashSet<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path != null && seen.add(path)) {
                    uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // No access to MediaStore: only the files below are listed.
        }
        List<File> files = new ArrayList<>();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] top = pictures.listFiles();
        for (File f : top != null ? top : new File[0]) {
            File[] inner = f.isDirectory() ? f.listFiles() : new File[]{f};
            files.addAll(Arrays.asList(inner != null ? inner : new File[0]));
        }
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File f : files) {
            String name = f.getName().toLowerCase();
            boolean image = name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg");
            if (f.isFile() && image && seen.add(f.getAbsolutePath())) {
                uris.add(Uri.fromFile(f));
                paths.add(f.getAbsolutePath());
            }
        }
    }

    private static android.graphics.Bitmap decodeThumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
