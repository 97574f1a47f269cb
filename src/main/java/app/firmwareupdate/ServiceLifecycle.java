package app.firmwareupdate;

/**
 * Four lifecycle calls; the shown code imposes no order on them.
 */
public interface ServiceLifecycle {
    void start();

    void stop();

    void pause();

    void resume();

    /**
     * Asks the backend for a manual upload of the pump's snapshot (sync to the cloud now).
     */
    void scheduleManualSnapshotUpload();
}
