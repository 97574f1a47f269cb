package app.callback;

import v2.ValueHolder;

public interface DataListener {
    /**
     * Marker type with no members; any class implementing it can be passed to handle.
     */
    interface Payload {}

    void handle(Payload payload);

    ValueHolder<String> fetchLabels();

    String getName();
}
