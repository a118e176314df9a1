package com.jallevik.madurgaphotoEditor;

import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/** Test setup: the public Pictures folder lies under the external storage root, as on a device. */
final class DeviceStorage {
    static void picturesUnderExternalStorage() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        // FileProvider keeps the roots it read in a static cache; each test has a new storage folder
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The app's folder under Pictures can't be made: its name is a link into a plain file. */
    static void appFolderCannotBeMade() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File folder = new File(pictures, "Madurga Photo Editor"), blocker = new File(pictures, "blocker");
        folder.renameTo(new File(pictures, "old"));
        blocker.createNewFile();
        Files.createSymbolicLink(folder.toPath(), new File(blocker, "x").toPath());
    }
}
