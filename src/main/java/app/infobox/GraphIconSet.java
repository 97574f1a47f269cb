package app.infobox;

/**
 * The info box art of one graph event type: its background and its icon (0 for none).
 */
public final class GraphIconSet {

    private final int backgroundResource;
    private final int imageResource;

    public GraphIconSet(int backgroundResource, int imageResource) {
        this.backgroundResource = backgroundResource;
        this.imageResource = imageResource;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public int getImageResource() {
        return imageResource;
    }
}
