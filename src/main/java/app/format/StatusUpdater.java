package app.format;

/**
 * Updates status data sent by a pump
 */
public interface StatusUpdater {

    /**
     * Updates status data sent by a pump
     * @param type type of the update representing a pump status data
     */
    void update(PumpTimeStatusUpdater.UpdateType type);
}
