/*
 * Opens an image picker fragment for choosing a background, then dismisses the dialog that held
 * the button. Every picker setting is passed as a fragment argument. These include camera and
 * gallery tiles, a three-column grid and a multi-select mode bounded so that exactly one image is
 * picked.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.jallevik.madurgaphotoEditor.R;
import com.jallevik.madurgaphotoEditor.activity.EditBackgroundActivity;

import imagepicker.ImagePickerFragment;
import imagepicker.Sizes;

public final class ImagePickerListener implements View.OnClickListener {
    
    public final EditBackgroundActivity activity;
    public final Dialog dialog;
    
    public ImagePickerListener(EditBackgroundActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        // The authority is the package name plus ".fileprovider", so for a package a.b it is
        // a.b.fileprovider.
        String authority = activity.getPackageName() + ".fileprovider";
        int peekHeight = Sizes.dpToPx(360);
        int gridSpacing = Sizes.dpToPx(2);
        Bundle bundle = new Bundle();
        bundle.putString("providerAuthority", authority);
        bundle.putString("tag", null);
        bundle.putBoolean("isMultiSelect", true);
        bundle.putBoolean("dismissOnSelect", true);
        // Integer.MAX_VALUE sets no practical cap on how many images the grid lists.
        bundle.putInt("maximumDisplayingImages", Integer.MAX_VALUE);
        // Setting both the minimum and the maximum to 1 in multi-select mode means a selection is
        // complete at exactly one image.
        bundle.putInt("minimumMultiSelectCount", 1);
        bundle.putInt("maximumMultiSelectCount", 1);
        bundle.putBoolean("showCameraTile", true);
        bundle.putBoolean("showGalleryTile", true);
        bundle.putInt("peekHeight", peekHeight);
        bundle.putInt("spanCount", 3);
        bundle.putInt("gridSpacing", gridSpacing);
        // These colour arguments are resource ids, not resolved colour values.
        bundle.putInt("multiSelectBarBgColor", android.R.color.white);
        bundle.putInt("multiSelectTextColor", R.color.colorPrimary);
        bundle.putInt("multiSelectDoneTextColor", R.color.colorAccent);
        bundle.putBoolean("showOverSelectMessage", true);
        bundle.putInt("overSelectTextColor", R.color.black);
        ImagePickerFragment picker = new ImagePickerFragment();
        picker.setArguments(bundle);
        picker.show(EditBackgroundActivity.fragmentManager, "picker");
        // The picker is shown on the activity's static fragment manager before the dialog is
        // closed.
        dialog.dismiss();
    }
}
