/*
 * Holds a media name that is set once at construction and only read.
 */
package pvs.vidplayer;

/**
 * A media item. The video grid card shows its name.
 */
public class MediaWrapper {
    private final String name;

    public MediaWrapper(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
