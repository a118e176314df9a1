package app.model;

/**
 * A frame, background or sticker drawable, held by its resource id.
 */
public class BackgroundFrameItem {
    public int path;

    public BackgroundFrameItem(int path) {
        this.path = path;
    }
}
