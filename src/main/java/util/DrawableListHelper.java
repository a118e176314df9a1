package util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.model.BackgroundFrameItem;

/**
 * Small static helpers shared by the screens, adapters and custom tab listeners.
 */
public class DrawableListHelper {

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder(s);
    }

    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static void addFrame(int resId, List<BackgroundFrameItem> list) {
        list.add(new BackgroundFrameItem(resId));
    }

    public static boolean isOrientation(Context context, int stringRes, String value) {
        return context.getResources().getString(stringRes).equals(value);
    }

    public static Intent putExtraAndCreateIntent(Intent intent, String key, boolean value, String action) {
        intent.putExtra(key, value);
        return new Intent(action);
    }

    public static void putBinderExtra(String key, IBinder binder, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putBinder(key, binder);
        intent.putExtras(bundle);
    }

    public static void putBooleanAndIntExtras(Intent intent, String key1, boolean value1, String key2, int value2) {
        intent.putExtra(key1, value1);
        intent.putExtra(key2, value2);
    }

    public static Bundle createIntAndParcelableBundle(String key1, int value1, String key2, Parcelable value2) {
        Bundle bundle = new Bundle();
        bundle.putInt(key1, value1);
        bundle.putParcelable(key2, value2);
        return bundle;
    }

    public static Bundle putExtraAndCreateBundle(Intent intent, String key, boolean value) {
        intent.putExtra(key, value);
        return new Bundle();
    }
}
