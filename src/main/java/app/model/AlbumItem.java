package app.model;

/**
 * A saved image: its file path and its name.
 */
public class AlbumItem {
    public String path;
    public String name;

    public AlbumItem(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
